/*
 * Binds one row of the profile edit list and turns focus on its input into the right picker for
 * the row's schema type. The adapter hands in formData and schema; onFieldFocus does nothing until
 * both are set, then opens a single-choice dialog for type 1, a multi-choice dialog for type 2 or
 * a date picker for type 3, and the chosen values go back into formData and the EditText. A birth
 * date is stored as three separate day, month and year fields. The holder is its own
 * LifecycleOwner through lifecycleRegistry and offers small toggles for the row's buttons and
 * input.
 */
package app.ui.listeners

import android.os.Build
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import app.binding2.EditProfileBinding
import app.ui.support.DatePickerFactory
import app.viewmodel.ProfileEditViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.R
import com.obvadex.ui.dialogFragment.EditProfileListener
import com.obvadex.ui.dialogFragment.schema.EditProfileSchema
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale

class EditProfileViewHolder(val binding: EditProfileBinding) : RecyclerView.ViewHolder(binding.root),
    LifecycleOwner {

    @JvmField
    var adapter: EditProfileListener? = null
    /**
     * Both formData and schema must be non-null before onFieldFocus reacts to a focus change.
     */
    var formData: ProfileEditViewModel? = null
    @JvmField
    var schema: EditProfileSchema? = null
    var textWatcher: EditProfileTextWatcher? = null

    /**
     * Field keys for the birth date; each value is a number kept as an unpadded string, e.g. "5",
     * "3", "2001".
     */
    val dayKey = "date_of_birth[day]"
    val monthKey = "date_of_birth[month]"
    val yearKey = "date_of_birth[year]"

    /**
     * The registry is set to INITIALIZED in init and nothing in this class moves it further, so
     * observers bound to this owner stay inactive until other code advances the state.
     */
    val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    // While a request validates, the adapter turns off the row's verify button (email and phone),
    // the phone row's country code button, and the email row's input.
    fun enableButton(enabled: Boolean) {
        binding.cancelButton.isEnabled = enabled
    }

    fun enableButton2(enabled: Boolean) {
        binding.saveButton.isEnabled = enabled
    }

    fun enableButton3(enabled: Boolean) {
        binding.nameInput.isEnabled = enabled
    }

    /**
     * z is the new focus state; pickers open only when the field gains focus, and every dialog's
     * dismiss listener receives the EditText.
     */
    fun onFieldFocus(v: View, z: Boolean) {
        val editText = v as EditText
        schema?.let { schema ->
            formData?.let { formData ->
                if (z) {
                    val type = schema.type
                    if (type == 1) {
                        // Single choice: DialogChoiceClickListener receives the schema, the field
                        // and formData for the picked item.
                        MaterialAlertDialogBuilder(itemView.context)
                            .setTitle(schema.title)
                            .setItems(schema.choices, DialogChoiceClickListener(schema, editText, formData))
                            .setOnDismissListener(EditTextDismissListener(editText, 0))
                            .show()
                    } else if (type == 2) {
                        val choices = schema.choices
                        if (choices == null) return@let

                        // Work on a copy of the current checked items, or start with none checked
                        val checkedItems = schema.selectedItems?.clone() ?: BooleanArray(choices.size)

                        MaterialAlertDialogBuilder(itemView.context)
                            .setTitle(schema.title)
                            .setMultiChoiceItems(choices, checkedItems, ItemCheckedListener(checkedItems, 0))
                            .setPositiveButton(R.string.close, ChoiceDialogClickListener(schema, editText, checkedItems, formData, 0))
                            .setOnDismissListener(EditTextDismissListener(editText, 1))
                            .show()
                    } else if (type == 3) {
                        if (Build.VERSION.SDK_INT >= 26) {
                            // Use LocalDate for API 26+
                            var currentLocalDate: LocalDate?
                            if (formData.hasField(dayKey) && formData.hasField(monthKey) && formData.hasField(yearKey)) {
                                currentLocalDate = if (formData.getField(yearKey) != null && formData.getField(monthKey) != null && formData.getField(dayKey) != null) {
                                    LocalDate.of(
                                        formData.getField(yearKey)?.toInt() ?: 2000,
                                        formData.getField(monthKey)?.toInt() ?: 1,
                                        formData.getField(dayKey)?.toInt() ?: 1
                                    )
                                } else {
                                    val year = formData.getField(yearKey)?.toIntOrNull()
                                    val month = formData.getField(monthKey)?.toIntOrNull()
                                    val day = formData.getField(dayKey)?.toIntOrNull()
                                    if (year != null && month != null && day != null) {
                                        LocalDate.of(year, month, day)
                                    } else {
                                        LocalDate.now()
                                    }
                                }
                            } else {
                                currentLocalDate = null
                            }

                            val datePicker = DatePickerFactory.createAdultDatePicker(currentLocalDate)
                                .setTitleText(schema.title)
                                .build()

                            datePicker.addOnPositiveButtonClickListener(PositiveButtonListener({ selection: Any? ->
                                val localDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(selection as Long), ZoneOffset.UTC).toLocalDate()
                                // A date later than twelve years before today shows the age alert
                                // and stores nothing; a date exactly twelve years back passes.
                                if (localDate.isAfter(LocalDate.now().minusYears(12))) {
                                    MaterialAlertDialogBuilder(itemView.context)
                                        .setMessage(R.string.min_age_alert)
                                        .setPositiveButton(R.string.close, null)
                                        .show()
                                } else {
                                    // Day, month and year are stored unpadded and the field shows
                                    // a medium localized date; clearing focus lets the next tap
                                    // gain focus and open the picker again.
                                    formData.setField(dayKey, localDate.dayOfMonth.toString())
                                    formData.setField(monthKey, localDate.monthValue.toString())
                                    formData.setField(yearKey, localDate.year.toString())
                                    editText.setText(localDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)))
                                    editText.clearFocus()
                                }
                            }, 0))
                            datePicker.addOnDismissListener(EditTextDismissListener(editText, 2))
                            datePicker.show((itemView.context as FragmentActivity).supportFragmentManager, null)
                        } else {
                            // Fallback for older APIs using SimpleDateFormat
                            try {
                                // Stored parts are parsed as local time with the "yyyy-M-d"
                                // pattern, e.g. "2001-3-5"; as in the branch above, missing keys
                                // leave parsedDate null.
                                val simpleDateFormat = SimpleDateFormat("yyyy-M-d", Locale.getDefault())
                                var parsedDate: Long? = null

                                if (formData.hasField(dayKey) && formData.hasField(monthKey) && formData.hasField(yearKey)) {
                                    if (formData.getField(yearKey) != null && formData.getField(monthKey) != null && formData.getField(dayKey) != null) {
                                        val year = formData.getField(yearKey)?.toInt() ?: 2000
                                        val month = formData.getField(monthKey)?.toInt() ?: 1
                                        val day = formData.getField(dayKey)?.toInt() ?: 1
                                        parsedDate = simpleDateFormat.parse("$year-$month-$day")?.time
                                    } else {
                                        val year = formData.getField(yearKey)?.toIntOrNull()
                                        val month = formData.getField(monthKey)?.toIntOrNull()
                                        val day = formData.getField(dayKey)?.toIntOrNull()
                                        if (year != null && month != null && day != null) {
                                            parsedDate = simpleDateFormat.parse("$year-$month-$day")?.time
                                        } else {
                                            parsedDate = Date().time
                                        }
                                    }
                                }

                                val datePicker = DatePickerFactory.createLegacyDatePicker(parsedDate)
                                    .setTitleText(schema.title)
                                    .build()

                                datePicker.addOnPositiveButtonClickListener(PositiveButtonListener({ selection: Any? ->
                                    val timeMs = selection as Long?
                                    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                    // Parsing 1970-01-01 in the default zone gives that zone's
                                    // offset at the epoch, e.g. -7200000 at UTC+2; adding it moves
                                    // the selection to the same day's local midnight.
                                    val baseDate = formatter.parse("1970-01-01")
                                    if (baseDate != null && timeMs != null) {
                                        val selectedTime = timeMs + baseDate.time

                                        // Twelve years are counted as 12 × 365 days,
                                        // 378,432,000,000 ms, with no leap days, so this limit
                                        // lies about three days later than twelve calendar years.
                                        val twelveYearsAgo = Date().time - 365L * 24 * 60 * 60 * 1000 * 12
                                        if (selectedTime > twelveYearsAgo) {
                                            MaterialAlertDialogBuilder(itemView.context)
                                                .setMessage(R.string.min_age_alert)
                                                .setPositiveButton(R.string.close, null)
                                                .show()
                                        } else {
                                            // The parts are formatted back from local time, e.g. 5
                                            // March 2001 gives "5", "3" and "2001", the same form
                                            // as the API 26+ branch, while the field text uses
                                            // yyyy-MM-dd.
                                            formData?.setField(dayKey, SimpleDateFormat("d", Locale.getDefault()).format(selectedTime))
                                            formData?.setField(monthKey, SimpleDateFormat("M", Locale.getDefault()).format(selectedTime))
                                            formData?.setField(yearKey, SimpleDateFormat("yyyy", Locale.getDefault()).format(selectedTime))
                                            editText.setText(formatter.format(selectedTime))
                                            editText.clearFocus()
                                        }
                                    } else {
                                        // A missing selection or base date only clears focus.
                                        editText.clearFocus()
                                    }
                                }, 1))
                                datePicker.addOnDismissListener(EditTextDismissListener(editText, 3))
                                datePicker.show((itemView.context as FragmentActivity).supportFragmentManager, null)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }
}
