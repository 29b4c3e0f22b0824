/*
 * Adapts one target object to four callback interfaces. Each override casts target to the type it
 * needs, so an instance works only for the callback that matches what was passed in, and any other
 * call throws ClassCastException.
 */
package app.campaign

import androidx.arch.core.util.Function
import app.update.handler.UpdateResultHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.ui.main.explore.DisplayQuestion
import org.apache.commons.lang3.function.FailableCallable
import org.apache.commons.lang3.function.FailableSupplier
import updater.AppUpdater

class MultiCallback(
    val target: Any?,
    private val kind: Int,
) : Function<Any?, Any?>, FailableSupplier<Any?, Throwable>,
    OnCompleteListener<Any?>, OnSuccessListener<Any?>
{

    override fun apply(input: Any?): Any? {
        // Kind 1 maps a campaign question into a DisplayQuestion (target: DisplayQuestionMapper)
        @Suppress("UNCHECKED_CAST")
        return (target as (Any?) -> Any?).invoke(input) as DisplayQuestion
    }

    /**
     * Runs the wrapped FailableCallable and passes its result, or its exception, straight through.
     */
    override fun get(): Any? {
        return (target as FailableCallable<*, *>).call()
    }

    override fun onComplete(task: Task<Any?>) {
        val updater = target as AppUpdater
        val exception = task.exception
        // A failed task is only reported to Crashlytics, and the updater is not called.
        if (exception != null) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        } else {
            // On success the result is cast to AppUpdateInfo, and only its available version code
            // reaches the updater.
            updater.handleTaskResult((task.result as AppUpdateInfo).availableVersionCode())
        }
    }

    override fun onSuccess(input: Any?) {
        (target as UpdateResultHandler).invoke(input)
    }

}
