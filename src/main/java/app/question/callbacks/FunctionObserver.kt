package app.question.callbacks

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** Wraps a lambda on a LiveData object. */
class FunctionObserver<T>(val function: (T) -> Unit, val kind: Int) :
    Observer<T>, FunctionAdapter {

    override fun onChanged(result: T) {
        function(result)
    }

    // Equal to any observer adapting an equal function
    override fun equals(other: Any?): Boolean {
        // Only the wrapped function is compared and kind is ignored. So removeObserver with a
        // different adapter of the same lambda still finds this one.
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Hashes the function, matching equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function

}
