/*
 * RecyclerView adapter for the tutorial pager that inflates one data-bound cell per tutorial page
 * and binds each page's image resource by position.
 */
package app.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ImageResourceBinding
import app.viewmodel.TutorialViewModel
import com.obvadex.R

/** Shows the image of each of the view model's tutorial pages (cell_tutorial). */
class TutorialPagerAdapter(private val viewModel: TutorialViewModel) :
    RecyclerView.Adapter<TutorialPagerAdapter.Holder>() {

    class Holder(val binding: ImageResourceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.cell_tutorial, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * The position indexes tutorialPages directly, and getItemCount reports that list's size,
         * so every bound position is in range.
         */
        holder.binding.setImageResId(viewModel.tutorialPages[position].image)
        /**
         * Applies the binding at once rather than on the next frame, so a recycled cell never
         * shows the previous page's image.
         */
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = viewModel.tutorialPages.size
}
