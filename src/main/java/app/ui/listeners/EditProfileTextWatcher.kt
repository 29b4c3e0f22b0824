/*
 * Keeps a profile edit form in step with one text field as the user types. For a phone field it
 * keeps a single leading '+', splits the number into country code and national number in formData,
 * and rewrites the text into PhoneNumUtil's full form while keeping the cursor after the digits
 * already typed. For any other field it stores the raw text under the schema key and updates the
 * view holder's cancel button. Each edit made to the Editable fires afterTextChanged again, so
 * most branches return right after editing and let the next call go on.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.viewmodel.ProfileEditViewModel
import com.obvadex.core.util.manager.PhoneNumUtil
import com.obvadex.ui.dialogFragment.schema.EditProfileSchema

class EditProfileTextWatcher(
    private val isPhone: Boolean,
    private val formData: ProfileEditViewModel?,
    private val editText: EditText,
    private val schema: EditProfileSchema?,
    private val viewHolder: EditProfileViewHolder
) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (isPhone) {
            // A missing '+' is added first, e.g. "44" becomes "+44", and the repeat call handles
            // the rest.
            if (!s.toString().startsWith("+")) {
                s.insert(0, "+")
                return
            }

            // Only a leading '+' is allowed
            val plusIndex = s.toString().lastIndexOf("+")
            // A later '+', e.g. the second one in "+4+4", is deleted one at a time, each deletion
            // causing another pass.
            if (plusIndex > 0) {
                s.delete(plusIndex, plusIndex + 1)
                return
            }

            val text = s.toString()
            val nationNumber = PhoneNumUtil.getNationNumber(text)
            // With no national part yet, the whole text is kept as the country code and any
            // earlier phone number is removed, with the map assigned back to fields.value after
            // the removal.
            if (TextUtils.isEmpty(nationNumber)) {
                formData!!.setField("phone[country_code]", text)
                val fields = formData.fields
                val value = fields.value
                if (value != null) {
                    value.remove("phone[phone_number]")
                    fields.value = value
                }
                return
            }

            formData!!.setField("phone[country_code]", PhoneNumUtil.getCountryCode(text))
            formData.setField("phone[phone_number]", PhoneNumUtil.getNationNumber(text))

            val fullNumber = PhoneNumUtil.getFullNumber(text)
            if (!TextUtils.equals(s.toString(), fullNumber)) {
                val selectionStart = editText.selectionStart
                if (selectionStart == text.length) {
                    s.replace(0, s.length, fullNumber)
                    return
                }

                // prefix holds only the digits left of the cursor, e.g. "+1 23|4" gives "123", so
                // the cursor can be placed after those same digits in the reformatted text.
                val prefix = text.substring(0, selectionStart).replace("\\D".toRegex(), "")
                if (TextUtils.isEmpty(prefix)) {
                    s.replace(0, s.length, fullNumber)
                    if (fullNumber != null && editText.text != null && fullNumber.length <= editText.text!!.length) {
                        editText.setSelection(fullNumber.length)
                    }
                    return
                }

                // Work out where the cursor belongs in the reformatted number
                val parts = prefix.chunked(1)
                // Each digit is fed to the finder in turn, starting from position 0, and the
                // returned position carries into the next call.
                val positionFinder = CursorPositionFinder(fullNumber, 0)
                var position = 0
                for (part in parts) {
                    position = positionFinder.invoke(position, part) as Int
                }

                s.replace(0, s.length, fullNumber)
                if (editText.text != null && position <= editText.text!!.length) {
                    editText.setSelection(position)
                }
            }
        } else {
            // Non-basic fields go under an extras key, e.g. key "job" becomes "extras[job]".
            if (schema!!.isBasic) {
                formData!!.setField(schema.key, s.toString())
            } else {
                formData!!.setField(String.format("extras[%s]", schema.key), s.toString())
            }

            val holder = viewHolder
            val binding = holder.binding
            val schema = holder.schema
            if (schema != null && binding != null) {
                val cancelButton = binding.cancelButton
                val verifiedValue = schema.value
                // Pending shows the cancel button; a verified field hides it only while the input
                // still matches the verified value; in any other state its visibility is left as
                // it was.
                if (schema.isPending) {
                    cancelButton.visibility = View.VISIBLE
                } else if (schema.verified) {
                    if (verifiedValue == binding.nameInput.text.toString()) {
                        cancelButton.visibility = View.GONE
                    } else {
                        cancelButton.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
