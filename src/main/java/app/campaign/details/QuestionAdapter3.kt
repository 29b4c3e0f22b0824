/*
 * Turns a list of campaign schemas into form rows: each row inflates cell_pro_user_field through
 * data binding, and each bind pushes the schema and its hint into that binding, then rewires the
 * text field. The holder's itemState carries the TextChangeWatcher from one bind to the next so it
 * can be detached first. The last row gets its own IME option and an editor action handler.
 */
package app.campaign.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CampaignFormBinding
import app.binding2.CampaignFormBindingImpl
import app.viewmodel.CampaignViewModel
import com.obvadex.R
import com.obvadex.ui.main.explore.item.CampaignSchema

class QuestionAdapter3(
    val viewModel: CampaignViewModel,
    val schemas: ArrayList<CampaignSchema>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = schemas.size

    /**
     * A row's id is its index in schemas, so the same position always yields the same id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = viewHolder as ItemViewHolder
        val schema = schemas[position]
        val isLast = position == schemas.size - 1
        val binding = itemViewHolder.binding as CampaignFormBindingImpl
        binding.mCampaignSchema = schema
        binding.textInputLayout.hint = schema.hint
        
        val inputWatcher = itemViewHolder.itemState
        val textInput = binding.textInput
        // The watcher from an earlier bind is detached first, so a recycled row stops sending
        // edits to the schema it showed before; rows whose type isn't 0 get no new watcher.
        textInput.removeTextChangedListener(inputWatcher)
        
        if (schema.type == 0) {
            val newWatcher = TextChangeWatcher(schema, itemViewHolder.owner, 0, textInput)
            itemViewHolder.itemState = newWatcher
            textInput.addTextChangedListener(newWatcher)
            textInput.inputType = if (schema.key == "email") 33 else 97
        }
        
        textInput.onFocusChangeListener = itemViewHolder.handler
        // isLast holds only for position schemas.size - 1; with 4 schemas, position 3 gets 6 and
        // positions 0 to 2 get 5.
        textInput.imeOptions = if (isLast) 6 else 5
        
        if (isLast) {
            textInput.setOnEditorActionListener(EditorActionHandler(textInput, itemViewHolder))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = DataBindingUtil.inflate<CampaignFormBinding>(
            inflater, 
            R.layout.cell_pro_user_field, 
            viewGroup, 
            false
        )
        return ItemViewHolder(this, binding)
    }
}
