/*
 * Adapts an IntentResultListener to the owner's dispatch call, passing the captured ResultListener
 * along with the result code and data.
 */
package app.login.result

import android.content.Intent
import app.auth.ResultListener
import app.callback.IntentResultListener

class ResultForwarder(
    val owner: LoginResultDispatcher,
    val callback: ResultListener,
) : IntentResultListener {
    override fun onResult(resultCode: Int, result: Intent?) =
        owner.dispatch(resultCode, result, callback)
}
