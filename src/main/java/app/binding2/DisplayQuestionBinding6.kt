/*
 * Binds a question pager layout to a fragment and a question list view model, pushing header
 * visibility, the pager adapter, the swipe-refresh listener and refreshing state, and the icon's
 * click listener into the views. Setters and LiveData change callbacks OR bits into dirtyFlags and
 * request a rebind. executeBindings then snapshots and clears that mask under a lock, and reads
 * only the inputs whose bits are set. The three LiveData slots are re-registered on each relevant
 * pass, so a new view model replaces the old observations. Icon clicks come back through onClick,
 * which navigates up from the bound fragment.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.callback.ClickHandler
import app.callback.ClickListener
import app.viewmodel.QuestionListViewModel
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.ui.main.home.DisplayQuestionFragment
import com.obvadex.ui.main.home.adapter.QuestionAdapter
import com.obvadex.util.ui.CustomSwipeRefreshLayout

/**
 * Each slot of the array filled by mapBindings is cast to its view type and passed to the
 * superclass; an empty slot passes null.
 */
class DisplayQuestionBinding6 private constructor(
    _bindingComponent: DataBindingComponent?, _root: View, bindings: Array<Any?>
) : DisplayQuestionPagerBinding(
    _bindingComponent, _root, (bindings[1]?.let {
        it as ImageView
    }),
    (bindings[8]?.let {
        it as TextView
    }),
    (bindings[9]?.let {
        it as MaterialCardView
    }),
    (bindings[10]?.let {
        it as TextView
    }),
    (bindings[2]?.let {
        it as ConstraintLayout
    }),
    (bindings[4]?.let {
        it as ViewPager2
    }),
    (bindings[3]?.let {
        it as CustomSwipeRefreshLayout
    }),
    (bindings[7]?.let {
        it as TextView
    }),
    (bindings[5]?.let {
        it as ConstraintLayout
    }),
), ClickHandler {
    // Created on the first bind that has a fragment, then reused, with its fragment reassigned on
    // each such bind.
    @JvmField
    var refreshListener: DisplayQuestionRefreshListener? = null
    // Bit mask of pending changes: 0x1 isMappedQuestions, 0x2 isLoadingMore, 0x4 isLoading, 0x8
    // fragment, 0x10 viewModel, 0x20 full rebind; the starting -1 sets every bit until init's
    // invalidateAll replaces it with 0x20.
    @JvmField
    var dirtyFlags: Long = -1L
    // Made once in init with this binding as handler and 1 as id; onClick below ignores the id.
    @JvmField
    val navigateUpListener: ClickListener
    // Maps 14 view slots under the root with no include layouts, using sViewsWithIds for views
    // that carry no expressions.
    constructor(_root: View, _bindingComponent: DataBindingComponent?) : this(
        _bindingComponent,
        _root,
        ViewDataBinding.mapBindings(
            _bindingComponent, _root, 14, null,
            sViewsWithIds
        )
    )

    // Clearing the bound views' tags and tagging the root ties this binding to its root, and
    // invalidateAll queues the first full bind.
    init {
        this.icon.setTag(null)
        (bindings[0]?.let {
            it as ConstraintLayout
        })?.setTag(null)
        this.header.setTag(null)
        this.pager.setTag(null)
        this.swipeRefresh.setTag(null)
        setRootTag(_root)
        // listeners
        navigateUpListener = ClickListener(this, 1)
        invalidateAll()
    }

    // With no fragment set the click does nothing; a fragment outside a navigation host raises
    // IllegalStateException, which is recorded.
    override fun onClick(sourceId: Int, view: View?) {
        val fragment = this.mFragment
        if (fragment != null) {
            try {
                NavHostFragment.findNavController(fragment).navigateUp()
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // 0x20 replaces any pending bits, and every mask executeBindings tests on entry includes it,
    // so the next pass rebinds everything.
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    // Variable id 10 is the fragment and 30 the view model; any other id returns false to report
    // it was not handled.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (10 == variableId) {
            setFragment(variable as DisplayQuestionFragment?)
        } else if (30 == variableId) {
            setViewModel(variable as QuestionListViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    // Sets bit 0x8, so the next pass resets the pager adapter and refresh listener from this
    // fragment.
    override fun setFragment(Fragment: DisplayQuestionFragment?) {
        this.mFragment = Fragment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    // Bit 0x10 falls in both LiveData masks, so the next pass re-registers and rereads the new
    // view model's LiveData.
    override fun setViewModel(ViewModel: QuestionListViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(30)
        super.requestRebind()
    }

    // localFieldId is the slot passed to updateLiveDataRegistration: 0 isMappedQuestions, 1
    // isLoadingMore, 2 isLoading; true asks for a rebind and unknown slots return false.
    override fun onFieldChange(localFieldId: Int, _hasLeakedLifeData: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 ->
                return onChangeViewModelIsMappedQuestions(_hasLeakedLifeData as LiveData<Boolean>?, fieldId)
            1 ->
                return onChangeViewModelIsLoadingMore(_hasLeakedLifeData as LiveData<Boolean>?, fieldId)
            2 ->
                return onChangeViewModelIsLoading(_hasLeakedLifeData as LiveData<Boolean>?, fieldId)
        }
        return false
    }

    // Only fieldId 0 sets bit 0x1; any other field id is reported as not handled.
    private fun onChangeViewModelIsMappedQuestions(
        ViewModelIsMappedQuestions: LiveData<Boolean>?, fieldId: Int
    ): Boolean = when (fieldId) {
        0 -> {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            true
        }
        else -> false
    }

    // Same pattern with bit 0x2.
    private fun onChangeViewModelIsLoadingMore(
        ViewModelIsLoadingMore: LiveData<Boolean>?, fieldId: Int
    ): Boolean = when (fieldId) {
        0 -> {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            true
        }
        else -> false
    }

    // Same pattern with bit 0x4.
    private fun onChangeViewModelIsLoading(
        ViewModelIsLoading: LiveData<Boolean>?, fieldId: Int
    ): Boolean = when (fieldId) {
        0 -> {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            true
        }
        else -> false

    }

    public override fun executeBindings() {
        // The mask is copied and cleared under the lock, so a change arriving while views are
        // updated sets a fresh bit for another pass instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var fragmentAdapter: QuestionAdapter? = null
        var viewModelGetValueViewModelIsMappedQuestions = 0
        val fragment = this.mFragment
        var viewModelIsLoadingMoreGetValue = false
        val viewModel = this.mViewModel
        var fragmentOnRefreshSwipeRefreshLayout: DisplayQuestionRefreshListener? = null
        var viewModelIsLoadingGet = false
        // 0x28 is fragment (0x8) or full rebind (0x20); with no fragment the adapter and listener
        // stay null and are cleared from the views below.
        if ((dirtyFlags and 0x28L) != 0L) {
            if (fragment != null) {
                // read fragment.onRefresh
                fragmentOnRefreshSwipeRefreshLayout = refreshListener
                if (fragmentOnRefreshSwipeRefreshLayout == null) {
                    fragmentOnRefreshSwipeRefreshLayout = DisplayQuestionRefreshListener()
                    this.refreshListener = fragmentOnRefreshSwipeRefreshLayout
                }
                fragmentOnRefreshSwipeRefreshLayout!!.fragment = fragment


                // read fragment.adapter
                fragmentAdapter = fragment.adapter!!
            }
        }
        if ((dirtyFlags and 0x37L) != 0L) {

            if ((dirtyFlags and 0x31L) != 0L) {
                // read viewModel.isMappedQuestions
                val viewModelIsMappedQuestions = viewModel?.isMappedQuestions
                // Registering slot 0 moves observation to the current LiveData; a null view model
                // registers null and stops watching the old one.
                updateLiveDataRegistration(0, viewModelIsMappedQuestions)

                // safeUnbox turns null into false, so a missing view model or value hides the
                // header with GONE.
                val viewModelIsMappedQuestionsGetValue = ViewDataBinding.safeUnbox(viewModelIsMappedQuestions?.getValue())
                if ((dirtyFlags and 0x31L) != 0L) {
                    if (viewModelIsMappedQuestionsGetValue) {
                        dirtyFlags = dirtyFlags or 0x200L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                }
                if (viewModelIsMappedQuestionsGetValue) {
                    viewModelGetValueViewModelIsMappedQuestions = android.view.View.VISIBLE
                } else {
                    viewModelGetValueViewModelIsMappedQuestions = android.view.View.GONE
                }
            }
            // 0x36 covers isLoadingMore, isLoading, viewModel and full rebind.
            if ((dirtyFlags and 0x36L) != 0L) {

                // read viewModel.isLoadingMore
                val viewModelIsLoadingMore = viewModel?.isLoadingMore
                updateLiveDataRegistration(1, viewModelIsLoadingMore)

                viewModelIsLoadingMoreGetValue = ViewDataBinding.safeUnbox(viewModelIsLoadingMore?.getValue())
                if ((dirtyFlags and 0x36L) != 0L) {
                    // A false isLoadingMore sets 0x40, which is the only way the isLoading read
                    // below runs.
                    if (viewModelIsLoadingMoreGetValue) {
                        dirtyFlags = dirtyFlags or 0x80L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                }
            }
        }

        // isLoading is read and registered only when isLoadingMore is false: loadingMore true
        // gives refreshing true without reading it, loadingMore false with loading true gives
        // true, and both false give false.
        if ((dirtyFlags and 0x40L) != 0L) {

            // read viewModel.isLoading
            val viewModelIsLoading = viewModel?.isLoading
            updateLiveDataRegistration(2, viewModelIsLoading)

            viewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoading?.getValue())
        }
        val viewModelIsLoadingGet7: Boolean
        if ((dirtyFlags and 0x36L) != 0L) {

            // read viewModelIsLoadingMoreGetValue ? true : viewModelIsLoadingGet
            if (viewModelIsLoadingMoreGetValue) {
                viewModelIsLoadingGet7 = true
            } else {
                viewModelIsLoadingGet7 = viewModelIsLoadingGet
            }
        } else {
            viewModelIsLoadingGet7 = false
        }
        // navigateUpListener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags and 0x20L) != 0L) {
            this.icon.setOnClickListener(navigateUpListener)
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            this.header.setVisibility(viewModelGetValueViewModelIsMappedQuestions)
        }
        if ((dirtyFlags and 0x28L) != 0L) {
            this.pager.setAdapter(fragmentAdapter)
            this.swipeRefresh.setOnRefreshListener(fragmentOnRefreshSwipeRefreshLayout)
        }
        if ((dirtyFlags and 0x36L) != 0L) {
            this.swipeRefresh.setRefreshing(viewModelIsLoadingGet7)
        }
    }

    companion object {
        /**
         * Maps view ids with no binding expressions to slots 5 to 13 of the 14-slot array that
         * mapBindings fills.
         */
        val sViewsWithIds: SparseIntArray
        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.icon, 5)
            sViewsWithIds.put(R.id.header, 6)
            sViewsWithIds.put(R.id.pager, 7)
            sViewsWithIds.put(R.id.fab, 8)
            sViewsWithIds.put(R.id.main_add_post_fab, 9)
            sViewsWithIds.put(R.id.main_add_feed_fab, 10)
            sViewsWithIds.put(R.id.pages_tab_home_user_launch_group, 11)
            sViewsWithIds.put(R.id.top_bar, 12)
            sViewsWithIds.put(R.id.header_title, 13)
        }
    }
}
