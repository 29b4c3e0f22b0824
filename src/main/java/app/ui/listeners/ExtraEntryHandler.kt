/*
 * Updates one indexed entry of an extras list in formData: mode 0 removes the entry, any other
 * mode stores the string given as second argument. The key is "extras[<schema key>][<index>]",
 * e.g. key "lang" and index 2 give "extras[lang][2]"; Locale.US keeps the index in ASCII digits.
 */
package app.ui.listeners

import app.viewmodel.ProfileEditViewModel
import com.obvadex.ui.dialogFragment.schema.EditProfileSchema
import java.util.Locale

class ExtraEntryHandler(
    private val mode: Int,
    private val formData: ProfileEditViewModel?,
    private val schema: EditProfileSchema?
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val index = (p1 as Number).toInt()
        val key: String
        if (mode == 0) {
            val text = p2 as CharSequence
            key = String.format(Locale.US, "extras[%s][%d]", schema!!.key, index)
            val fields = formData!!.fields
            val value = fields.value
            if (value != null) {
                value.remove(key)
                fields.value = value
            }
        } else {
            val str = p2 as String
            key = String.format(Locale.US, "extras[%s][%d]", schema!!.key, index)
            formData!!.setField(key, str)
        }
    }
}
