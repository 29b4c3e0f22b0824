/*
 * Applies a confirmed multi-choice dialog, with the form chosen by variant: 0 pairs an
 * EditProfileSchema with ProfileEditViewModel, and any other value pairs a CampaignSchema with the
 * answers of QuestionAdapter3's view model. Each form first passes over every choice, then stores
 * the keys whose index is true in clonedItems. It then shows the matching labels joined by ", " in
 * editText and hands the checked array back to the schema.
 */
package app.ui.listeners

import adapters.LambdaAdapter
import android.content.DialogInterface
import android.widget.EditText
import app.campaign.details.QuestionAdapter3
import app.viewmodel.ProfileEditViewModel
import com.obvadex.ui.dialogFragment.schema.EditProfileSchema
import com.obvadex.ui.main.explore.item.CampaignSchema
import com.annimon.stream.Stream

class ChoiceDialogClickListener(
    private val owner: Any,
    private val editText: EditText,
    private val clonedItems: BooleanArray,
    private val schemaOwner: Any,
    private val variant: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (variant) {
        0 -> {
        val schema = owner as EditProfileSchema
        val et = editText
        val checked = clonedItems
        val vm = schemaOwner as ProfileEditViewModel

        // Clear all entries and set updated
        var i = 0
        // Each choice is passed with its running index to an IndexedChoiceAction built with schema
        // first; the later pass builds one with vm first.
        val choiceIterator = Stream.of(*schema.choices).iterator()
        val clearField = IndexedChoiceAction(schema, vm)
        while (choiceIterator.hasNext()) {
            clearField.invoke(i, choiceIterator.next())
            i++
        }
        // SelectedIndexPredicate over checked keeps only keys at true positions, and j counts the
        // kept keys from zero.
        val keyFilter = LambdaAdapter(SelectedIndexPredicate(checked, 0), 22)
        val selectedKeys = Stream.of(schema.choiceKeys).filterIndexed(keyFilter).iterator()
        val setField = IndexedChoiceAction(vm, schema)
        var j = 0
        while (selectedKeys.hasNext()) {
            setField.invoke(j, selectedKeys.next())
            j++
        }
        // The same checked array filters the labels, so labels match keys only when choices and
        // choiceKeys share their order.
        val choiceFilter = LambdaAdapter(SelectedIndexPredicate(checked, 1), 21)
        val selectedChoices = Stream.of(*schema.choices).filterIndexed(choiceFilter).iterator()
        val builder = StringBuilder()
        while (selectedChoices.hasNext()) {
            val choice = selectedChoices.next() as CharSequence
            // The separator goes before every label but the first, so no trailing comma is left.
            if (builder.isNotEmpty()) builder.append(", ")
            builder.append(choice)
        }
        et.setText(builder.toString())
        schema.setSelectedItems(checked)
    }
        else -> {
        val schema = owner as CampaignSchema
        val et = editText
        val checked = clonedItems
        val vm = schemaOwner as QuestionAdapter3
        val answers = vm.viewModel.answers

        // Clear all entries and set updated
        var j = 0
        // Removes extras[key][0] through extras[key][n-1] for n choices, writing the map back
        // after each removal; nothing changes while answers.value is null.
        for (x in 0 until schema.choices.size) {
            val choiceKey = "extras[${schema.key}][${j++}]"
            val current = answers.value
            if (current != null && current.containsKey(choiceKey)) {
                current.remove(choiceKey)
                answers.value = current
            }
        }
        val itemSelectedList = ArrayList<String>()
        var i = 0
        // i advances only while it is inside checked, so keys past the array's end are never
        // selected; keys [a,b,c] with checked [true,false,true] give [a,c].
        for (x in schema.choiceKeys) {
            if (i < checked.size && checked[i++]) itemSelectedList.add(x)
        }
        var j0 = 0
        // Selected keys are packed from index 0, so [a,c] becomes extras[key][0]=a and
        // extras[key][1]=c.
        for (x in itemSelectedList) {
            val choiceKey = "extras[${schema.key}][${j0++}]"
            val current = answers.value
            if (current != null) {
                current[choiceKey] = x
                answers.value = current
            }
        }
        var sb = ""
        i = 0
        for (x in schema.choices) {
            if (i < checked.size && checked[i++]) sb += "$x, "
        }
        // Cuts the trailing ", ": "a, c, " has lastIndex 5, so substring(0, 4) gives "a, c".
        if (!sb.isNullOrEmpty())
            sb = sb.substring(0, sb.lastIndex - 1)
        et.setText(sb)
        schema.setSelectedItems(checked)
    }
    }
    }
}
