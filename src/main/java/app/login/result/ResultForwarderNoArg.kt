/*
 * Same forwarding as ResultForwarder, but it dispatches to the owner with a null listener.
 */
package app.login.result

import android.content.Intent
import app.callback.IntentResultListener

class ResultForwarderNoArg(
    val owner: LoginResultDispatcher,
) : IntentResultListener {
    override fun onResult(resultCode: Int, result: Intent?) = owner.dispatch(resultCode, result, null)
}
