package app.question.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.obvadex.ui.main.home.DisplayQuestionFragment
import app.campaign.MultiCallback
import app.dispatch.SyncRetryTask

// mode 0 retries a fragment item click, mode 1 runs an upload attempt
class RetryRunnable private constructor(
    private val mode: Int,
    private val owner: Any,
    private val token: Any,
    private val attempt: Int,
    private val payload: Any
) : Runnable {

    /**
     * Item-click retry. run passes attempt + 1, so each repost counts one more try.
     */
    constructor(owner: DisplayQuestionFragment, token: String, payload: View, attempt: Int) : this(0, owner, token, attempt, payload)

    constructor(owner: v1.f_2, request: o1.j_2, attempt: Int, payload: Runnable) : this(1, owner, request, attempt, payload)

    override fun run() {
        when (mode) {
            0 -> {
                val fragment = owner as DisplayQuestionFragment
                fragment.onItemClick(token as String, payload as View, attempt + 1)
            }
            else -> {
                val request = token as o1.j_2
                var requestAttempt = attempt
                val done = payload as Runnable
                val worker = owner as v1.f_2
                val scheduler = worker.f
                try {
                    (scheduler as w1.h_2).m(MultiCallback(worker.c, 4))
                    val connectivityManager = worker.a.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    // With no connected network, the request is rescheduled as a SyncRetryTask
                    // with the same attempt count. Otherwise it runs right away.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        scheduler.m(SyncRetryTask(worker, request, requestAttempt))
                    } else {
                        worker.a(request, requestAttempt)
                    }
                } catch (e: SynchronizationException) {
                    worker.d.a(request, requestAttempt + 1, false)
                } finally {
                    // done runs whether the request ran, was rescheduled or failed. Any other
                    // exception still propagates after it.
                    done.run()
                }
            }
        }
    }
}
