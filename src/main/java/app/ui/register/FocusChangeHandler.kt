/*
 * Reacts to focus changes on form fields by branching on kind, casting host and extra to the types
 * that kind expects, so a mismatched pair fails with ClassCastException when focus changes. Kind 0
 * shows the keyboard for a username field after a delay, kind 1 swaps a bank account field's hint,
 * and kinds 2 and 3 open a birthday date picker and a gender choice dialog. Any other kind serves
 * a question row, where the row schema's type chooses the keyboard, a single-choice dialog, a
 * multi-choice dialog or a date picker.
 */
package app.ui.register

import android.os.Build
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.binding2.WalletBankSetupBinding
import app.campaign.details.ItemViewHolder
import app.campaign.details.QuestionAdapter3
import app.dependency.DialogStyler
import app.explore.campaign.DispatchLambda
import app.question.callbacks.DispatchingDialogClickListener
import app.ui.common.CampaignDialogLauncher
import app.ui.listeners.ChoiceDialogClickListener
import app.ui.listeners.DialogChoiceClickListener
import app.ui.listeners.EditTextDismissListener
import app.ui.listeners.ItemCheckedListener
import app.ui.listeners.PositiveButtonListener
import app.ui.support.DatePickerFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.R
import com.obvadex.core.util.pojo.AnswerFieldHelper
import com.obvadex.ui.common.ProUserBirthdayFragment
import com.obvadex.ui.common.ProUserGenderFragment
import com.obvadex.ui.main.explore.item.CampaignSchema
import com.obvadex.ui.user.RegisterUsernameFragment
import com.obvadex.ui.wallet.WalletBankSetupFragment

/**
 * FocusChangeHandler.kt
 * A OnFocusChangeListener implementation that handles different fragment types.
 */

class FocusChangeHandler(
    val kind: Int,
    val host: Any,
    val extra: Any?
) : View.OnFocusChangeListener {

    /**
     * Builds the gender-dialog handler: kind 3, with the fragment as host and the edit text as
     * extra, matching the casts in the kind 3 branch.
     */
    constructor(editText: EditText, fragment: ProUserGenderFragment) : this(3, fragment, editText)

    override fun onFocusChange(v: View, hasFocus: Boolean) {

        when (kind) {
            0 -> {
                val editText = extra as EditText
                val fragment = host as RegisterUsernameFragment

                // Shows the keyboard 100 ms later; the runnable receives hasFocus as it is now, so
                // a focus change in the meantime does not alter what it does.
                v.postDelayed(
                    ShowKeyboardRunnable(hasFocus, fragment, editText),
                    100
                )
            }

            1 -> {
                val binding = extra as WalletBankSetupBinding
                val fragment = host as WalletBankSetupFragment

                // Returns early when the fragment has no context, before getString needs one.
                if (fragment.context == null) return

                val viewModel = fragment.viewModel
                val bankInfo = viewModel?.bankInfo

                val account = bankInfo?.account
                val accountHint = binding.accountLayout

                // Without focus the hint shows the saved account value if there is one, otherwise
                // the label; with focus it always shows the label. Example: focus lost and account
                // null gives the label.
                if (!hasFocus) {
                    accountHint.hint = account
                        ?: fragment.getString(R.string.wallet_setup_user_account_label)
                } else {
                    accountHint.hint = fragment.getString(R.string.wallet_setup_user_account_label)
                }
            }

            2 -> {
                val editText = extra as EditText
                val fragment = host as ProUserBirthdayFragment

                if (!hasFocus) return

                // On API 26 and above the adult picker factory is used, below it the legacy one;
                // the builder is then titled and built the same way.
                val datePickerBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DatePickerFactory.createAdultDatePicker(null)
                } else {
                    DatePickerFactory.createLegacyDatePicker(null)
                }

// Set the title text
                datePickerBuilder.setTitleText(R.string.birthdate_title)

// Build the date picker
                val datePicker = datePickerBuilder.build()

                // The positive-button and dismiss listeners both receive the edit text.
                datePicker.addOnPositiveButtonClickListener(
                    PositiveButtonListener(DispatchLambda(21, fragment, editText), 2)
                )
                datePicker.addOnDismissListener(
                    EditTextDismissListener(editText, 4)
                )
                // requireActivity throws if the fragment is detached when the picker is shown.
                datePicker.show(fragment.requireActivity().supportFragmentManager, null)
            }

            3 -> {
                val editText = extra as EditText
                val fragment = host as ProUserGenderFragment

                if (!hasFocus) return

                // Turning off soft input on focus means gaining focus opens only the dialog.
                editText.showSoftInputOnFocus = false

                val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
                val fieldsSchemas =
                    AnswerFieldHelper.getBasicFieldSchema(fragment.requireContext())
                // The gender schema is the first basic field named "gender"; if there is none, or
                // the helper returns null, CampaignSchema receives null.
                val schema = CampaignSchema(
                    fieldsSchemas?.firstOrNull { it.field == "gender" },
                    fragment.requireContext()
                )

                dialog.setTitle(R.string.gender)
                    .setItems(
                        schema.choices,
                        DispatchingDialogClickListener(8, fragment, schema)
                    )
                    .setOnDismissListener(
                        EditTextDismissListener(editText, 5)
                    )
                    .show()
            }

            else -> {
                // Here the edit text is the focused view itself and the schema comes from the
                // row's binding, where !! throws if none is set; these casts run before the
                // hasFocus check, so they also run on focus loss.
                val holder = host as ItemViewHolder
                val adapter = extra as QuestionAdapter3
                val editText = v as EditText
                val schema = holder.binding.mCampaignSchema!!

                if (!hasFocus) return

                // Type 0 is free text: the keyboard is allowed and no dialog opens.
                if (schema.type == 0) {
                    editText.showSoftInputOnFocus = true
                    return
                }

                // Type 1 opens a single-choice list titled with the schema title, and its click
                // listener gets the edit text, schema and adapter.
                if (schema.type == 1) {
                    editText.showSoftInputOnFocus = false
                    val items = schema.choices
                    val builder = DialogStyler.style(
                        MaterialAlertDialogBuilder(holder.itemView.context),
                        editText.context,
                        schema.title
                    )
                    builder.setItems(
                        items,
                        DialogChoiceClickListener(editText, schema, adapter)
                    )
                        .setOnDismissListener(
                            EditTextDismissListener(editText, 6)
                        )
                        .show()

                    return
                }

                if (schema.type == 2) {
                    editText.showSoftInputOnFocus = false

                    // The dialog gets a fresh copy of the current selection. Example: three
                    // choices and no saved selection give [false, false, false], which is stored
                    // in schema.selectedItems, while a separate array with the same values goes to
                    // the dialog.
                    val tempChoice: MutableList<Boolean> = ArrayList()
                    if (schema.selectedItems != null) {
                        for (existingChoice in schema.selectedItems) {
                            tempChoice.add(existingChoice)
                        }
                    } else {
                        for (choice in schema.choices) {
                            tempChoice.add(false)
                        }
                        schema.selectedItems = tempChoice.toBooleanArray()
                    }

                    val multiSelectedItems =
                        tempChoice.toBooleanArray()

                    // The checked-item listener and the OK listener share multiSelectedItems; only
                    // a positive button is set.
                    DialogStyler.style(
                        MaterialAlertDialogBuilder(holder.itemView.context),
                        editText.context,
                        schema.title
                    )
                        .setMultiChoiceItems(
                            schema.choices,
                            multiSelectedItems,
                            ItemCheckedListener(multiSelectedItems, 1)
                        )
                        .setPositiveButton(
                            R.string.ok,
                            ChoiceDialogClickListener(
                                schema,
                                editText,
                                multiSelectedItems,
                                adapter,
                                1
                            )
                        )
                        .setOnDismissListener(
                            EditTextDismissListener(editText, 7)
                        )
                        .show()
                    return
                }

                // Type 3 opens a date picker; any other type returns with no action.
                if (schema.type != 3) return

                editText.showSoftInputOnFocus = false
                // The row's context must be a FragmentActivity to reach its fragment manager; any
                // other context type makes this cast throw.
                val fragmentManager =
                    (holder.itemView.context as FragmentActivity).supportFragmentManager
                val datePickerBuilder2 =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DatePickerFactory.createAdultDatePicker(null)
                    } else {
                        DatePickerFactory.createLegacyDatePicker(null)
                    }

                // Set the title text
                datePickerBuilder2.setTitleText(
                    schema.title
                )

                // Build the date picker
                val datePicker = datePickerBuilder2.build()

                datePicker.addOnPositiveButtonClickListener(
                    PositiveButtonListener(
                        CampaignDialogLauncher(
                            holder,
                            adapter,
                            8,
                            editText
                        ), 3
                    )
                )
                datePicker.addOnDismissListener(
                    EditTextDismissListener(editText, 8)
                )
                datePicker.show(fragmentManager, null)
            }
        }
    }
}
