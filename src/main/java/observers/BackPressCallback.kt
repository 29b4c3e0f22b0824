package observers

import android.text.TextUtils
import app.binding2.AbstractResetPasswordBinding

/**
 * Kind 20: on each change of the reset screen's typed user name, the submit button is enabled
 * only for a non-empty name.
 */
class BackPressCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            else -> (target as AbstractResetPasswordBinding).button.isEnabled = !TextUtils.isEmpty(arg as String?)
        }
    }
}
