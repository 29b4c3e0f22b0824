/*
 * Binds one DisplayOption to an explore card, filling the thumbnail, avatar visibility,
 * description and time views from its picture, vote flag, formatted text and vote percentage.
 * setItem and invalidateAll only raise bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits and does all view work in that one pass.
 */
package app.binding2

import android.content.Context
import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.emoji.widget.EmojiTextView
import app.campaign.DisplayOption
import app.util.CommonUtils

class ItemInfoBinding(_bindingComponent: DataBindingComponent?,
                      root: View?,
                      rootLayout: ConstraintLayout?,
                      avatarView: ImageView?,
                      thumbnailView: ImageView?,
                      descriptionText: EmojiTextView?,
                      titleText: TextView?,
                      actionContainer: LinearLayout?,
                      countText: TextView?,
                      timeText: TextView?) : ExploreCardBinding(_bindingComponent, root, rootLayout, avatarView, thumbnailView, descriptionText, titleText, actionContainer, countText, timeText) {

    /**
     * Pending-change bits: 0x1 means a new item was set and 0x2 means a full refresh. It starts at
     * 0, so nothing is pending until a setter or invalidateAll runs.
     */
    @JvmField
    var mDirtyFlags: Long = 0L

    override fun setItem(item: DisplayOption?) {
        // The item is stored before its bit is raised, so a pass that sees 0x1 also reads the new
        // item.
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Copying and zeroing the bits in one locked step means a setter that runs while views
            // are updating raises its bit again and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = this.item
        val itemFlags = dirtyFlags and 3L
        var itemImageUrl: String? = null
        var itemDescription: Spanned? = null
        var itemTimeLabel: String? = null
        var avatarVisibility = 0
        if (itemFlags != 0L) {
            var itemShowIcon = false
            // With a null item every value stays null and the flag stays false, so the thumbnail
            // loads with no url, both texts are cleared and the avatar is hidden.
            if (item != null) {
                itemImageUrl = item.picture
                itemShowIcon = item.voted
                val context: Context = getRoot().getContext()
                itemDescription = item.formatTextInContext(context, null)
                itemTimeLabel = item.votePercentage
            }
            if (itemFlags != 0L) {
                dirtyFlags = dirtyFlags or if (itemShowIcon) 8L else 4L
            }
            // A voted item gives 0 (View.VISIBLE); an unvoted one gives 8 (View.GONE), which
            // removes the avatar from the layout.
            avatarVisibility = if (!itemShowIcon) 8 else 0
        }
        if ((dirtyFlags and 3L) != 0L) {
            avatarView.setVisibility(avatarVisibility)
            CommonUtils.loadImageOrResource(thumbnailView, itemImageUrl, false, null)
            TextViewBindingAdapter.setText(descriptionText, itemDescription)
            TextViewBindingAdapter.setText(timeText, itemTimeLabel)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns rather than ORs, because 0x2 alone already makes executeBindings refresh every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only id 18, the one setItem notifies, is accepted; a value that is neither null nor a
     * DisplayOption fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (18 == variableId) {
            setItem(variable as DisplayOption?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131362496, 5)
            sViewsWithIds.put(2131362494, 6)
            sViewsWithIds.put(2131362497, 7)
        }
    }

}
