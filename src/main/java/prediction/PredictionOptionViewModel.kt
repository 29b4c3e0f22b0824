/*
 * Combines two option lists into mergedList, which is recomputed whenever either source LiveData
 * changes. The observers registered in init call merge with the changed list and the other list's
 * current value, so mergedList stays null until both sources hold values. isEmptyLive follows
 * mergedList. appendOptions and replaceQuestion edit the first list in place and republish it,
 * which triggers a new merge.
 */
package prediction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import answer.voice.ItemActions
import app.question.callbacks.FunctionObserver
import app.filter.NonNullFilter
import com.obvadex.ui.main.explore.DisplayQuestion

class PredictionOptionViewModel : ViewModel() {
    /**
     * When true, merge appends every remaining secondList entry instead of just one;
     * ResultSuccessObserver sets it.
     */
    @JvmField var showAllOptions: Boolean = false
    /** The first page loads 25 * mode predictions. */
    var mode: Int = 1
    @JvmField val firstList: MutableLiveData<MutableList<Any?>?> = MutableLiveData<MutableList<Any?>?>()
    @JvmField
    val secondList: MutableLiveData<MutableList<Any?>?> = MutableLiveData<MutableList<Any?>?>()
    val mergedList: MediatorLiveData<MutableList<Any?>?> = MediatorLiveData<MutableList<Any?>?>()
    private val idx = 1
    /**
     * Starts false; a ViewModelSourceObserver whose kind is neither 0 nor 1 sets it from whether a
     * Result is Loading.
     */
    @JvmField val isLoading: MediatorLiveData<Boolean>
    @JvmField val isEmptyLive: LiveData<Boolean?> = mergedList.map(EmptyListPredicate.instance)

    companion object {
        // Adds the secondList entry at the index given by the filtered count; the rest only when showAllOptions is set.
        @JvmStatic
        fun merge(viewModel: PredictionOptionViewModel, firstList: List<Any?>?, secondList: List<Any?>?) {
            val result = viewModel.mergedList
            // A missing list on either side publishes null, so nothing shows until both have
            // loaded.
            if (firstList == null || secondList == null) {
                result.setValue(null)
            } else if (firstList.isEmpty()) {
                result.setValue(ArrayList<Any?>(secondList))
            } else if (secondList.isEmpty()) {
                result.setValue(ArrayList<Any?>(firstList))
            } else {
                val merged = ArrayList<Any?>()
                val action = ItemActions(merged, 14)
                for (item in firstList) {
                    action.invoke(item)
                }
                var count = merged.count(NonNullFilter(21))
                // With count 3 and a secondList of 5, entry 3 is added and count becomes 4, and
                // entry 4 follows only if showAllOptions is set; with 3 or fewer entries nothing
                // from secondList is added.
                if (secondList.size > count) {
                    merged.add(secondList.get(count))
                    count += 1
                    if (viewModel.showAllOptions && count < secondList.size) {
                        merged.addAll(secondList.subList(count, secondList.size))
                    }
                }
                // setValue must run on the main thread, so merge must be called there.
                result.setValue(merged)
            }
        }
    }

    init {
        this.isLoading = MediatorLiveData<Boolean>()
        // Created and initialised like isLoading, but never kept
        val detachedState = MediatorLiveData<Boolean>()
        this.isLoading.setValue(false)
        detachedState.setValue(false)
        // Kind 0 treats changes as the first list; idx (1) makes the second observer treat them as
        // secondList.
        mergedList.addSource(firstList, FunctionObserver(ViewModelSourceObserver(0, this), 2))
        mergedList.addSource(secondList, FunctionObserver(ViewModelSourceObserver(idx, this), 2))
    }

    /**
     * Appends to the current list, or to a new one if none exists, then republishes it with
     * setValue; this must run on the main thread.
     */
    fun appendOptions(options: ArrayList<Any?>) {
        val list = firstList
        var mutable: MutableList<Any?>? = ((list.getValue() as? MutableList<Any?>) ?: ArrayList<Any?>())
        mutable!!.addAll(options)
        list.setValue(mutable)
    }

    /**
     * Replaces the first entry whose id equals question.id at the same position; does nothing if
     * the list is absent or no id matches.
     */
    fun replaceQuestion(question: DisplayQuestion) {
        val list = firstList
        val current = (list.getValue() as? MutableList<Any?>) ?: return
        val match = QuestionMatchPredicate(question, 0)
        val index = current.firstOrNull { match(it) as Boolean } as DisplayQuestion?
        if (index != null) {
            var i = current.indexOf(index)
            current.set(i, question)
            // postValue hands delivery to the main thread, so this may be called from any thread.
            list.postValue(current)
        }
    }
}
