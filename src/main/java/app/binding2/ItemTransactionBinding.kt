/*
 * Binds a DisplayOption and a selected flag to an explore item row. The item's id becomes
 * titleText, its picture loads into iconView, and its rank fills subtitleText with a font size
 * that depends on whether a rank exists. The selected flag toggles markerView. setSelected,
 * setItem and invalidateAll raise separate bits in mDirtyFlags under a lock; executeBindings takes
 * and clears them and updates only the views whose bits are set.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.emoji.widget.EmojiTextView
import app.campaign.DisplayOption
import app.util.CommonUtils

class ItemTransactionBinding private constructor(
        bindingComponent: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
) : ExploreItemBinding(
        bindingComponent,
        view,
        bindings[0] as ConstraintLayout?,
        bindings[2] as TextView?,
        bindings[6] as ImageView?,
        bindings[1] as ImageView?,
        bindings[5] as EmojiTextView?,
        bindings[3] as TextView?,
        bindings[7] as LinearLayout?
) {

    /**
     * Starts with every bit set, but init replaces it with 0x4 through invalidateAll, so the first
     * pass is a full refresh.
     */
    var mDirtyFlags: Long = -1L
    val markerView: ImageView

    /**
     * Tags are cleared on the mapped views after mapBindings has found them. markerView is cast
     * without a null check, so the layout must supply an ImageView at slot 4.
     */
    init {
        rootLayout.setTag(null)
        titleText.setTag(null)
        iconView.setTag(null)
        markerView = bindings[4] as ImageView
        markerView.setTag(null)
        subtitleText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * mapBindings fills 8 slots, and views whose ids appear in sViewsWithIds go to slots 5 to 7.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
            bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds))

    override fun setSelected(selected: Boolean?) {
        this.selected = selected
        // Bit 0x1 marks the selected flag; setItem uses 0x2 and invalidateAll 0x4, so the masks 5
        // and 6 in executeBindings each pick out one variable plus a full refresh.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    override fun setItem(item: DisplayOption?) {
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val selected = this.selected
        val item = this.item
        val selectedFlags = dirtyFlags and 5L
        var markerVisibility = 0
        if (selectedFlags != 0L) {
            // safeUnbox turns a null flag into false, so a row with no selection shows markerView
            // (0) and only a true flag hides it (8, View.GONE).
            val isSelected = ViewDataBinding.safeUnbox(selected)
            if (selectedFlags != 0L) {
                dirtyFlags = dirtyFlags or if (isSelected) 1024L else 512L
            }
            markerVisibility = if (isSelected) 8 else 0
        }
        val itemFlags = dirtyFlags and 6L
        var itemScore: Int? = null
        var itemImageUrl: String? = null
        var hasScore = false
        var optionIdText: String? = null
        var scoreTextSize = 0
        // Example: rank 3 and id 42 add bits 0x100 and 0x40 (320), giving subtitle "3" at 19sp and
        // title "42". A null rank adds 0xA0 (160) instead and leaves 0x40 clear, so the subtitle
        // becomes "-" at 28sp. A null item gives title "0" and "-".
        if (itemFlags != 0L) {
            var itemOptionId = 0
            if (item != null) {
                itemScore = item.rank
                itemOptionId = item.id
                itemImageUrl = item.picture
            }
            hasScore = itemScore != null
            optionIdText = itemOptionId.toString()
            if (itemFlags != 0L) {
                dirtyFlags = dirtyFlags or if (hasScore) 320L else 160L
            }
            scoreTextSize = if (hasScore) 19 else 28
        }
        if ((dirtyFlags and 4L) != 0L) {
            dirtyFlags = dirtyFlags or 8L
        }
        // Bit 0x40 is raised only on the has-score branch, so the rank is unboxed only when it is
        // non-null. Otherwise the text becomes "-" or null below.
        var scoreText: String? = if ((dirtyFlags and 0x40L) != 0L) ViewDataBinding.safeUnbox(itemScore).toString() else null
        val textFlags = 6L and dirtyFlags
        if (textFlags != 0L) {
            if (!hasScore) {
                scoreText = "-"
            }
        } else {
            scoreText = null
        }
        if (textFlags != 0L) {
            TextViewBindingAdapter.setText(titleText, optionIdText)
            CommonUtils.loadImageOrResource(iconView, itemImageUrl, false, null)
            TextViewBindingAdapter.setText(subtitleText, scoreText)
            // size in sp
            subtitleText.setTextSize(2, scoreTextSize.toFloat())
        }
        // Only a full refresh hides titleText, so it is hidden once at construction, and setItem
        // alone never changes its visibility.
        if ((dirtyFlags and 4L) != 0L) {
            titleText.setVisibility(8)
        }
        if ((dirtyFlags and 5L) != 0L) {
            markerView.setVisibility(markerVisibility)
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
     * Assigns 0x4, which passes every mask executeBindings checks (5, 6 and 4).
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Ids 5 and 18 match those notified by setSelected and setItem; any other id returns false
        // and changes nothing.
        if (5 == variableId) {
            setSelected(variable as Boolean?)
        } else if (18 == variableId) {
            setItem(variable as DisplayOption?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131362331, 5)
            sViewsWithIds.put(2131362290, 6)
            sViewsWithIds.put(2131362570, 7)
        }
    }

}
