package app.ui.listeners

import app.viewmodel.ProfileEditViewModel
import com.obvadex.ui.dialogFragment.schema.EditProfileSchema

/**
 * One slot extras[key][index] of a multi-choice profile field: built as (schema, viewModel) it
 * clears the slot, built as (viewModel, schema) it stores the given choice key there.
 */
class IndexedChoiceAction private constructor(
    private val schema: EditProfileSchema,
    private val viewModel: ProfileEditViewModel,
    private val store: Boolean
) {
    constructor(schema: EditProfileSchema, viewModel: ProfileEditViewModel) : this(schema, viewModel, false)

    constructor(viewModel: ProfileEditViewModel, schema: EditProfileSchema) : this(schema, viewModel, true)

    operator fun invoke(index: Int, item: Any?) {
        val key = "extras[${schema.key}][$index]"
        if (store) viewModel.setField(key, item as String)
        else if (viewModel.hasField(key)) viewModel.setField(key, null)
    }
}
