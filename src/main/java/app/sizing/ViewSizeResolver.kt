/*
 * Resolves the size of a view, returning at once when CommonUtils.measureLayout yields one and
 * otherwise suspending until a pre-draw listener resumes the coroutine. The listener is added to
 * the view's ViewTreeObserver and removed if the coroutine is cancelled. Two resolvers are equal
 * when they share both the view and the subtractPadding flag.
 */
package app.sizing

import android.view.View
import android.view.ViewTreeObserver
import app.util.CommonUtils
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeResolver(val view: View, val subtractPadding: Boolean) : SizeResolver {
    override suspend fun getSize(): Size2 {
        // When this returns null, the size comes from the pre-draw listener instead.
        var measureLayout = CommonUtils.measureLayout(this)
        if (measureLayout == null) {
            // Suspend until the pre-draw listener reports a size
            measureLayout = suspendCancellableCoroutine<Size2> { continuation ->
                val viewTreeObserver: ViewTreeObserver = view.viewTreeObserver
                val preDrawListener = SizePreDrawListener(this, viewTreeObserver, continuation)
                viewTreeObserver.addOnPreDrawListener(preDrawListener)
                // Cancellation removes the listener so it does not stay registered after the
                // request is abandoned.
                continuation.invokeOnCancellation {
                    // A dead observer can no longer be used, so fall back to the view's current one
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                    } else {
                        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                    }
                }
            }
        }
        return measureLayout
    }

    override fun equals(other:Any?): Boolean {
        if (this === other) {
            return true
        }
        val ret: Boolean = if (other !is ViewSizeResolver) {
            false
        } else {
            this.view == (other as ViewSizeResolver).view && this.subtractPadding == other.subtractPadding
        }
        return ret
    }

    override fun hashCode(): Int {
        return (this.view.hashCode() * 31) + this.subtractPadding.hashCode()
    }
}
