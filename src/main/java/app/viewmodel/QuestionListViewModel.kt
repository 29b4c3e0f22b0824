package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.explore.questions.ComposeLambda
import app.question.callbacks.FunctionObserver
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.main.explore.DisplayQuestion
import prediction.QuestionMatchPredicate

class QuestionListViewModel : ViewModel() {

    val questions = MutableLiveData<MutableList<DisplayQuestion>?>()
    // Campaign cards (BannerFeedItem, CursorHolderB) waiting to be put between the questions.
    val pendingQuestions = MutableLiveData<MutableList<Any>?>()
    val mergedQuestions = MediatorLiveData<MutableList<Any>?>()
    // True while the merged list is null or empty.
    val isMappedQuestions: LiveData<Boolean?> = mergedQuestions.map { FieldValidators.EMPTY_LIST_CHECK(it) as Boolean? }
    val isLoadingMore = MediatorLiveData<Boolean>()
    val isLoading = MediatorLiveData<Boolean>()
    val errorEvent = MutableLiveData<Boolean>()

    val pageSize = 1
    var pageIndex = 0

    // Whether the rest of the pending list is appended after the inserted pending question
    var keepRemainder = false

    var showEmptyState = false

    var searchQuery: String? = null

    var profile: UserProfileData? = null

    init {
        isLoadingMore.value = false
        isLoading.value = false
        // Each source's observer reads the other source's current value, so a change to either one
        // rebuilds the merged list.
        mergedQuestions.addSource(questions, FunctionObserver({ q ->
            mergeQuestions(this, q, pendingQuestions.value)
        }, 7))
        mergedQuestions.addSource(pendingQuestions, FunctionObserver({ q ->
            mergeQuestions(this, questions.value, q)
        }, 7))
    }

    fun addQuestion(question: DisplayQuestion) {
        // Does nothing until a list has been published. The question is added in place, then a new
        // list is set so observers are notified.
        val sourceList = questions.value ?: return
        sourceList.add(question)
        // Sorted by negated id, so the newest question comes first.
        questions.value = sourceList.sortedBy { CallbackDispatcher(3).apply(it) as Int }.toMutableList()
    }

    // Puts back a question removed ahead of a server call that then failed; addQuestion's sort
    // returns it to its place. The failure arrives on the network thread, so the list is changed on
    // the main thread.
    fun revertQuestion(question: DisplayQuestion?) {
        if (question != null) android.os.Handler(android.os.Looper.getMainLooper()).post { addQuestion(question) }
    }

    fun appendQuestions(newQuestions: ArrayList<DisplayQuestion>) {
        // Creates the list on the first append. The same list instance is set back on the LiveData
        // to notify observers.
        val sourceList = questions.value ?: arrayListOf()
        sourceList.addAll(newQuestions)
        questions.value = sourceList
    }

    fun addToPending(questionList: List<*>?) {
        // Once a pending list exists, an empty input is ignored. On the first call the pending
        // list is created even when nothing is added.
        if (pendingQuestions.value != null && questionList.isNullOrEmpty()) {
            return
        }

        val workingList = if (pendingQuestions.value == null) {
            arrayListOf<Any>()
        } else {
            // Works on a copy so the list already published is not changed in place.
            ArrayList(pendingQuestions.value!!)
        }
        // The callers hand the page's feed items (banners, facts) as one list, which is added whole.
        val newQuestions = questionList?.let { ArrayList(it) }
        if (newQuestions is ArrayList<*>) {
            workingList.addAll(newQuestions as ArrayList<Any>)
        }
        pendingQuestions.value = workingList
    }

    fun replaceQuestion(question: DisplayQuestion) {
        val sourceList = questions.value ?: return
        val match = QuestionMatchPredicate(question, 1)
        val targetQuestion = sourceList.firstOrNull { match(it) as Boolean } ?: return
        // Replaces the match at its existing position. postValue notifies observers later, with
        // the same list instance.
        sourceList[sourceList.indexOf(targetQuestion)] = question
        questions.postValue(sourceList)
    }

    companion object {
        @JvmStatic
        fun mergeQuestions(viewModel: QuestionListViewModel, list: MutableList<DisplayQuestion>?, pendingList: MutableList<Any>?) {
            val liveData = viewModel.mergedQuestions
            // Stays null until both sources have a list.
            if (list == null || pendingList == null) {
                liveData.value = null
                return
            }
            // When one side is empty, a copy of the other side is published.
            if (list.isEmpty()) {
                liveData.value = ArrayList(pendingList)
                return
            }
            if (pendingList.isEmpty()) {
                liveData.value = ArrayList(list)
                return
            }

            val newList = ArrayList<Any>()
            val composeLambda = ComposeLambda(4, pendingList, newList)
            // walk the current list with its index
            list.forEachIndexed { index, question -> composeLambda.invoke(index, question) }
            // Example: with pendingList size 3 and insertIndex 1, pendingList[1] is appended, and
            // pendingList[2] too when keepRemainder is set.
            // The number of entries already inserted from pendingList.
            val insertIndex = newList.count { CallbackDispatcher(2).test(it) }
            // When pendingList has no element at insertIndex, nothing from pendingList is
            // appended.
            if (pendingList.size > insertIndex) {
                newList.add(pendingList[insertIndex])
                val nextFreshIndex = insertIndex + 1
                if (viewModel.keepRemainder && nextFreshIndex < pendingList.size) {
                    newList.addAll(pendingList.subList(nextFreshIndex, pendingList.size))
                }
            }
            liveData.value = newList
        }
    }
}
