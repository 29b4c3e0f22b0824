/*
 * Applies a single-choice dialog pick by showing the label at index which in editText and storing
 * the matching choice key. The public constructors fix the variant: 0 is profile editing through
 * ProfileEditViewModel.setField, and 1 is a campaign question through putAnswer on
 * QuestionAdapter3's view model.
 */
package app.ui.listeners

import android.content.DialogInterface
import android.widget.EditText
import app.campaign.details.QuestionAdapter3
import app.viewmodel.ProfileEditViewModel
import com.obvadex.ui.dialogFragment.schema.EditProfileSchema
import com.obvadex.ui.main.explore.item.CampaignSchema

class DialogChoiceClickListener private constructor(
    private val variant: Int,
    private val editText: EditText,
    private val schema: Any,
    private val viewModel: Any
) : DialogInterface.OnClickListener {

    constructor(schema: EditProfileSchema, editText: EditText, viewModel: ProfileEditViewModel) :
            this(0, editText, schema, viewModel)

    constructor(editText: EditText, schema: CampaignSchema, viewModel: QuestionAdapter3) :
            this(1, editText, schema, viewModel)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (variant) {
            0 -> {
                val eps = schema as EditProfileSchema
                val vm = viewModel as ProfileEditViewModel

                // Label and key are each written only when their array is non-null and long enough
                // for which; the key also needs a non-null schema key.
                eps.choices?.let { items ->
                    if (which < items.size)
                        editText.setText(items[which].toString())
                }

                eps.choiceKeys?.let { keys ->
                    if (eps.key != null && which < keys.size) {
                        // Basic fields use the key as is, while others are nested, so key "city"
                        // becomes "extras[city]".
                        val fieldKey =
                            if (eps.isBasic) eps.key
                            else String.format("extras[%s]", eps.key)
                        vm.setField(fieldKey!!, keys[which])
                    }
                }
            }
            else -> {
                val cs = schema as CampaignSchema
                val qa = viewModel as QuestionAdapter3

                // Here which must be a valid index into both choices and choiceKeys.
                editText.setText(cs.choices[which].toString())

                val key =
                    if (cs.isBasic) cs.key
                    else "extras[" + cs.key + "]"

                qa.viewModel.putAnswer(Pair(key, cs.choiceKeys[which]))
            }
        }
    }
}
