/*
 * Keeps a phone-number field in a "+"-prefixed form while the user types, and mirrors the raw text
 * into the fragment view model's countSource. Each afterTextChanged call makes at most one edit.
 * Editing the Editable calls the watcher again, so the passes run in turn: add a missing leading
 * "+", drop a later "+", then swap in PhoneNumUtil's full number and restore the cursor.
 */
package app.ui.register

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import app.ui.listeners.TextComposable
import com.obvadex.core.util.manager.PhoneNumUtil
import com.obvadex.ui.user.ForgotUserNameFragment
import java.util.regex.Pattern

class PhoneNumberTextWatcher(private val fragment: ForgotUserNameFragment, private val editText: EditText) :
    TextWatcher {
    override fun afterTextChanged(s: Editable) {
        fragment.viewModel!!.countSource.value = s.toString()
        if (!s.toString().startsWith("+", false)) {
            s.insert(0, "+")
        } else {
            // Only a leading "+" is allowed
            val plusIndex = s.toString().lastIndexOf("+")
            // A lone leading "+" gives 0, so nothing is deleted; "+12+3" gives 3 and becomes
            // "+123".
            if (plusIndex > 0) {
                s.delete(plusIndex, plusIndex + 1)
            } else {
                val text = s.toString()
                val nationNumber = PhoneNumUtil.getNationNumber(text)
                if (!TextUtils.isEmpty(nationNumber)) {
                    val fullNumber = PhoneNumUtil.getFullNumber(text)!!
                    if (!TextUtils.equals(s.toString(), fullNumber)) {
                        val selectionStart = editText.selectionStart
                        if (selectionStart == text.length) {
                            s.replace(0, s.length, fullNumber)
                            return
                        }
                        val substring = text.substring(0, selectionStart)
                        // Keeps only the digits left of the cursor; with the cursor after "+1 2",
                        // this gives "12".
                        val digits = Pattern.compile("\\D").matcher(substring).replaceAll("")
                        if (TextUtils.isEmpty(digits)) {
                            s.replace(0, s.length, fullNumber)
                            editText.setSelection(fullNumber.length)
                            return
                        }
                        // The lookahead splits between characters, so "12" becomes ["1", "2"];
                        // folding these through TextComposable from 0 yields the new cursor index.
                        val location = Pattern.compile("(?!^)").split(digits)
                        val selection = location.fold<String, Any?>(
                            0,
                            TextComposable(fullNumber, 1)
                        ) as Int
                        s.replace(0, s.length, fullNumber)
                        editText.setSelection(selection)
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }
}
