package app.ui.common

import android.widget.EditText
import app.campaign.details.ItemViewHolder
import app.campaign.details.QuestionAdapter3
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Lambda

/**
 * Kind 8: the date picked for a date field of the campaign form (epoch millis, UTC) is written
 * into the field and stored as the field's answer.
 */
class CampaignDialogLauncher(
    private val holder: ItemViewHolder,
    private val adapter: QuestionAdapter3,
    private val kind: Int,
    private val editText: EditText,
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(selection: Any?) {
        val millis = selection as Long? ?: return
        val schema = holder.binding.mCampaignSchema ?: return
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val date = format.format(Date(millis))
        editText.setText(date)
        val key = if (schema.isBasic == true) schema.key else "extras[" + schema.key + "]"
        adapter.viewModel.putAnswer(Pair(key, date))
        editText.clearFocus()
    }
}
