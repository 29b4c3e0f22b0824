/*
 * Adapts a Kotlin function to a LiveData Observer, passing each value straight to that function.
 */
package app.question.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver<T>(private val delegate: Function1<T, *>, private val kind: Int) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return delegate
    }

    override fun onChanged(value: T) {
        delegate.invoke(value)
    }

    /**
     * Equality and hashing follow the wrapped function. Any other Observer that is also a
     * FunctionAdapter and wraps the same function counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>
                && other is FunctionAdapter
                && delegate == other.getFunctionDelegate())
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
