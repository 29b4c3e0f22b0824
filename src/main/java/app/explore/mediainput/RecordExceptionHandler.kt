/*
 * Reports a failed Coil image load to Firebase Crashlytics as a non-fatal exception, using the
 * throwable from the error result.
 */
package app.explore.mediainput

import coil.compose.AsyncImagePainter
import com.google.firebase.crashlytics.FirebaseCrashlytics

object RecordExceptionHandler : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(error: AsyncImagePainter.State.Error) {
        FirebaseCrashlytics.getInstance().recordException(error.result.throwable)
    }

}
