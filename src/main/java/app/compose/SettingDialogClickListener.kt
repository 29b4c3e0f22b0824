/*
 * Handles the positive button of two settings confirmation dialogs, chosen by mode. Mode 0 clears
 * the friend lists, revokes tokens, ends the session and navigates to login. Any other mode opens
 * a second dialog that asks for the password and hands the EditText to a
 * DispatchingDialogClickListener.
 */
package app.compose

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import app.question.callbacks.DispatchingDialogClickListener
import app.viewmodel.LogoutViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.util.manager.SessionManager
import com.obvadex.ui.main.profile.setting.MySettingFragment

class SettingDialogClickListener(val settingFragment: MySettingFragment, val mode :Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when(mode){
            // The friend lists are cleared before the try block, so they are emptied even if token
            // revocation, logout or navigation then throws; such exceptions are recorded to
            // Crashlytics rather than propagated.
            0 -> {
                settingFragment.profileViewModel.clearFriendLists()
                try {
                    LogoutViewModel.revokeTokens(settingFragment.requireContext())
                    SessionManager.logout(settingFragment.requireContext())
                    settingFragment.findNavController().navigate(R.id.action_mySettingFragment_to_loginFragment)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            else -> {
                var context: Context? = null
                // requireContext throws when the fragment is not attached; the exception is
                // swallowed, and the null context then skips the password dialog entirely.
                try {
                    context = settingFragment.requireContext()
                } catch (e: Exception) {
                }
                if (context != null) {
                    val linearLayout = LinearLayout(context)
                    // The padding values are raw pixels, so the visible spacing scales with screen
                    // density.
                    linearLayout.setPadding(60, 50, 60, 50)
                    linearLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    linearLayout.orientation = LinearLayout.VERTICAL

                    val text = TextView(settingFragment.requireContext())
                    text.maxLines = 10
                    text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    text.isSingleLine = false
                    text.textSize = 22f
                    text.setText(R.string.enter_your_password)
                    linearLayout.addView(text)

                    val password = EditText(settingFragment.requireContext())
                    linearLayout.addView(password)

                    val dialog = MaterialAlertDialogBuilder(settingFragment.requireContext())
                        .setView(linearLayout)
                        .setPositiveButton(R.string.auth_page_ok,DispatchingDialogClickListener(4, password, settingFragment))
                        .setNegativeButton(R.string.auth_page_cancel, null)
                        .create()

                    dialog.show()

                    // getButton returns the button only after show() has created the dialog's
                    // views, so the recoloring must come after show().
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED)
                    // The field is still empty when masking is applied, so every character the
                    // user types is hidden.
                    password.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
        }
    }
}
