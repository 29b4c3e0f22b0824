/*
 * Observer callback that takes a question index, reads CampaignViewModel2.questions and writes one
 * Boolean into a MediatorLiveData, with mode choosing the test. Each branch asserts that the index
 * and the list are non-null, so a null index or unset list throws.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.obvadex.ui.main.explore.DisplayQuestion

/**
 * Maps a question index to a flag about that question, chosen by [mode],
 * and writes it into [result].
 */
class QuestionStateMapper(
    private val result: MediatorLiveData<Boolean?>,
    private val viewModel: CampaignViewModel2,
    private val mode: Int
) : (Int?) -> Unit {

    /**
     * The modes are: 0 answerAfterWatching, 1 non-empty audio, 2 non-null mediaFile, 3
     * hasNoDependents, 4 optional with null read as false, 5 completion, and any other non-empty
     * video.
     */
    override fun invoke(hasValuePosition: Int?) = when (mode) {
        0 -> {
            hasValuePosition!!
            result.value =
                    viewModel.questions.value!![hasValuePosition].answerAfterWatching
        }
        1 -> {
            hasValuePosition!!
            result.value =
                    viewModel.questions.value!![hasValuePosition].audio.isNullOrEmpty()
                            .not()
        }
        2 -> {
            hasValuePosition!!
            result.value = viewModel.questions.value!![hasValuePosition].mediaFile != null
        }
        3 -> {
            hasValuePosition!!
            // Mode 3 passes the index itself rather than the question.
            result.value = viewModel.hasNoDependents(hasValuePosition)
        }
        4 -> {
            hasValuePosition!!
            result.value = viewModel.questions.value!![hasValuePosition].optional ?: false
        }
        5 -> {
            hasValuePosition!!
            result.value = viewModel.isQuestionCompleted(viewModel.questions.value!![hasValuePosition])
        }
        else -> {
            hasValuePosition!!
            result.value =
                    viewModel.questions.value!![hasValuePosition].video.isNullOrEmpty()
                            .not()
        }
    }

}
