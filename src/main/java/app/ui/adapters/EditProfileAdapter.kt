/*
 * Drives a RecyclerView form for editing profile fields held in a ProfileEditViewModel. The rows
 * are a leading text row, one editable row per schema, a trailing text row and a final search row
 * bound to the view model. Each editable row's holder acts as its own lifecycle owner: it moves to
 * STARTED when attached and to CREATED when detached, so LiveData observers added during binding
 * deliver only while the row is on screen. Binding a form row first clears that holder's observers
 * and text watcher, then wires new ones for its schema. The email and phone fields are read at
 * bind time.
 */
package app.ui.adapters

import app.ui.listeners.ActionViewHolder
import app.ui.listeners.EditProfileTextWatcher
import app.ui.listeners.EditProfileViewHolder
import app.explore.questions.FooterViewHolder
import app.binding2.EditProfileBinding
import app.binding2.SearchFieldBinding
import app.binding2.TextFieldBinding
import utils.InternalUtils
import app.viewmodel.ProfileEditViewModel
import com.obvadex.R
import com.obvadex.ui.dialogFragment.EditProfileListener
import com.obvadex.ui.dialogFragment.schema.EditProfileSchema

import android.graphics.Color
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

class EditProfileAdapter constructor(
    val viewModel: ProfileEditViewModel,
    val callback: EditProfileListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes. FOOTER is shared by both plain text rows, and onBindViewHolder tells them
     * apart by position.
     */
    companion object {
        const val FORM = 1
        const val FOOTER = 0
        const val SEARCH = 2
    }

    /**
     * Null means the list has no rows at all. A null entry still produces a form row, but that row
     * only gets the view model and holder links, with no per-field setup.
     */
    var schemas: MutableList<EditProfileSchema?>? = null
    /**
     * When non-null, this replaces the schema value shown in the email row; phone does the same
     * for the phone row.
     */
    var email: String? = null
    var phone: String? = null

    init {
        setHasStableIds(true)
    }

    // A text row precedes the form rows and another follows them; the last row is the search row.
    override fun getItemViewType(position: Int): Int {
        // Example: with 3 schemas, positions 0 and 4 are text rows, 1 to 3 are form rows and 5 is
        // the search row.
        val count = schemas?.size ?: 0
        return when {
            position == 0 -> FOOTER
            position <= count -> FORM
            position == count + 1 -> FOOTER
            else -> SEARCH
        }
    }

    override fun getItemCount(): Int =
        if (schemas == null) {
            0
        } else {
            // Three extra rows are added: the two text rows and the search row. The null check
            // above makes the !! hold.
            schemas!!.size + 3
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FOOTER -> {
                val binding = DataBindingUtil.inflate<TextFieldBinding>(LayoutInflater.from(parent.context), R.layout.cell_edit_profile_header, parent, false)
                FooterViewHolder(binding.root)
            }
            SEARCH -> {
                val binding = DataBindingUtil.inflate<SearchFieldBinding>(LayoutInflater.from(parent.context), R.layout.cell_edit_profile_bio_field, parent, false)
                ActionViewHolder(binding.root)
            }
            else -> {
                val binding = DataBindingUtil.inflate<EditProfileBinding>(LayoutInflater.from(parent.context), R.layout.cell_edit_profile_field, parent, false)
                EditProfileViewHolder(binding)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is EditProfileViewHolder) {
            // LiveData delivers only to observers whose owner is at least STARTED, so attached
            // rows receive updates and detached rows stop receiving them.
            holder.lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is EditProfileViewHolder) {
            holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            FOOTER -> {
                val footerHolder = holder as FooterViewHolder
                val schemasAll = schemas?.size ?: 0
                // Among the text rows, only position 0 is at or below the schema count, so the
                // leading row gets the first string and the trailing row gets the second.
                if (position <= schemasAll) {
                    val binding = DataBindingUtil.getBinding<TextFieldBinding>(footerHolder.itemView)
                    binding?.value = footerHolder.itemView.context.getString(R.string.settings_logout_buttonText)
                } else {
                    val binding = DataBindingUtil.getBinding<TextFieldBinding>(footerHolder.itemView)
                    binding?.value = footerHolder.itemView.context.getString(R.string.settings_games_subText)
                }
            }

            SEARCH -> {
                val binding = DataBindingUtil.getBinding<SearchFieldBinding>((holder as ActionViewHolder).itemView)
                binding?.setSearchQuery(viewModel)
            }

            else -> {
                val holder = holder as EditProfileViewHolder
                // Subtract one for the leading text row, so position 1 maps to the first schema.
                val schema = schemas!![position - 1]
                val email = this.email
                val phone = this.phone
                holder.formData = viewModel
                holder.schema = schema
                holder.adapter = callback
                holder.binding.profile = holder
                holder.binding.schema = schema
                // A rebound row drops the observers that its earlier binding added.
                viewModel.isValidating.removeObservers(holder)
                viewModel.countryFlag.removeObservers(holder)
                if (schema != null) {
                    val phoneFieldLabel: TextView =
                        holder.binding.errorText
                    val key = schema.key
                    phoneFieldLabel.text = InternalUtils.resolveHintString(
                        phoneFieldLabel.context.resources,
                        key
                    )
                    val editInput: TextInputEditText = holder.binding.nameInput
                    val textW: EditProfileTextWatcher? = holder.textWatcher
                    // Detaching the old watcher first keeps the setText calls below from reaching
                    // the watcher of the schema this holder showed before.
                    if (textW != null) {
                        editInput.removeTextChangedListener(textW)
                    }
                    editInput.setText(schema.value)
                    editInput.isEnabled = true
                    if (schema.key == "birthday") {
                        // The birthday row stays editable unless hasField is true for all three of
                        // the holder's day, month and year keys.
                        editInput.isEnabled =
                            !(
                                viewModel.hasField(holder.dayKey) && viewModel.hasField(holder.monthKey) &&
                                viewModel.hasField(holder.yearKey)
                            )
                    }
                    if (schema.key == "gender") {
                        editInput.isEnabled = !viewModel.hasField("gender")
                    }
                    // Type 0 shows the soft keyboard on focus; every other type suppresses the
                    // keyboard, the cursor and the selection highlight.
                    when (schema.type) {
                        0 -> {
                            editInput.setShowSoftInputOnFocus(true)
                        }

                        1, 2, 3 -> {
                            editInput.highlightColor = Color.TRANSPARENT
                            editInput.setShowSoftInputOnFocus(false)
                            editInput.isCursorVisible = false
                        }

                        else -> {
                            editInput.setHighlightColor(Color.TRANSPARENT)
                            editInput.setShowSoftInputOnFocus(false)
                            editInput.isCursorVisible = false
                        }
                    }

                    val isEmail = TextUtils.equals(schema.key, "email")
                    val isPhone = TextUtils.equals(schema.key, "phone")
                    val isValidating = viewModel.isValidating
                    val countryFlag = viewModel.countryFlag
                    // On email and phone rows, the button is enabled only while isValidating is
                    // false.
                    if (isEmail || isPhone) {
                        isValidating.observe(holder) { isV ->
                            holder.enableButton(!isV)
                        }
                    }

                    val action = holder.binding.saveButton
                    val cancelBtn = holder.binding.cancelButton
                    if (isPhone) {
                        cancelBtn.setVisibility(View.VISIBLE)
                        cancelBtn.setText(holder.binding.getRoot().getContext().getString(R.string.phone_cancel_action))
                        countryFlag.observe(holder) { cc ->
                            action.text = cc
                        }
                    } else {
                        cancelBtn.setText(
                            holder.binding.getRoot().getContext().getString(R.string.cancel_button_text)
                        )
                    }

                    // The new watcher is attached after setText(schema.value), so that text is not
                    // reported to it, while the stored phone or email set further down is
                    // reported.
                    holder.textWatcher = EditProfileTextWatcher(
                        isPhone = isPhone,
                        formData = viewModel,
                        editText = editInput,
                        schema = schema,
                        viewHolder = holder
                    )
                    editInput.addTextChangedListener(holder.textWatcher)

                    if (isPhone) {
                        isValidating.observe(holder) { isV: Boolean ->
                            holder.enableButton2(!isV)
                        }
                        countryFlag.observe(holder) { cc: String? ->
                            action.text = cc
                        }
                        editInput.setSelectAllOnFocus(false)
                        // Only digits, plus, parentheses, dash and space can be typed.
                        editInput.setKeyListener(
                            DigitsKeyListener.getInstance("+0123456789()- ")
                        )
                        // The raw type keeps the key listener above.
                        editInput.setRawInputType(InputType.TYPE_CLASS_PHONE)
                        // The phone and email values were copied to locals above; a null one
                        // leaves the schema value in place.
                        if (phone != null) {
                            editInput.setText(phone)
                        }
                    } else if (isEmail) {
                        isValidating.observe(holder) { isV: Boolean ->
                            holder.enableButton3(!isV)
                        }
                        editInput.setSelectAllOnFocus(true)
                        editInput.inputType = 33
                        if (email != null) {
                            editInput.setText(email)
                        }
                    } else if (schema.key == "gender" || schema.key == "ethnicity") {
                        editInput.inputType = 1
                        // The stored value is used as a key and replaced by its resolved text; a
                        // null value is looked up as an empty string.
                        editInput.setText(
                            InternalUtils.resolveHintString(
                                editInput
                                    .context.resources,
                                schema.value ?: ""
                            )
                        )
                    } else {
                        editInput.setSelectAllOnFocus(true)
                        editInput.inputType = 97
                    }
                }
            }
        }
    }
}
