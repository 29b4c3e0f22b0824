/*
 * Applies view model updates to the question fragment, and the kind fixed at construction decides
 * how each value is read. Kind 0 toggles buttons and the spinner, and kinds 1 and 2 react to
 * navigation checks. Kind 3 and every other kind feed the latest completion and submission flags
 * into the fragment's error message. Each call returns Unit.
 */
package app.campaign.details

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.viewmodel.UriHandler
import com.obvadex.core.repository.CampaignRepository
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment

class CampaignQuestionObserver(
    private val fragment: CampaignQuestionFragment,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val loading = p1 as Boolean
                // While loading, skip and next are hidden but keep their space, and the spinner
                // shows. Otherwise the spinner leaves the layout.
                fragment.binding.skipButton.visibility = if (loading) View.INVISIBLE else View.VISIBLE
                fragment.binding.nextButton.visibility = if (!loading) View.VISIBLE else View.INVISIBLE
                fragment.binding.questionRequestLoading.visibility = if (!loading) View.GONE else View.VISIBLE
            }
            1 -> {
                val noMatch = p1 as Int?
                if (noMatch == 0) {
                    fragment.viewModel.isSubmitted.value?.also {
                        if (it) {
                            // Submit the completed campaign and wait for the result
                            val viewModel = fragment.viewModel
                            val data = CampaignRepository.postComplete(viewModel.campaign.token)
                            // isSubmitting follows every result of the post. The observer below
                            // reacts only once a non-loading result arrives.
                            viewModel.isSubmitting.addSource(data, UriHandler(viewModel, 2))
                            // The result observer is bound to the view lifecycle, so it stops if
                            // the view is destroyed before a result arrives.
                            data.observe(fragment.viewLifecycleOwner, CampaignResultObserver(data, fragment))
                        } else {
                            fragment.moveToNextQuestion()
                        }
                    }
                } else if (noMatch == 1) {
                    MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(2132017188)
                        .setMessage(2132017277)
                        .setPositiveButton(2132017184, null)
                        .show()
                }
            }
            2 -> {
                // A value of 0 goes back one question and passes true. A value of 1 shows the same
                // dialog as kind 1.
                when (p1 as Int?) {
                    0 -> {
                        fragment.moveToPreviousQuestion(true)
                    }
                    1 -> {
                        MaterialAlertDialogBuilder(fragment.requireContext())
                            .setTitle(2132017188)
                            .setMessage(2132017277)
                            .setPositiveButton(2132017184, null)
                            .show()
                    }
                }
            }
            3 -> {
                fragment.viewModel.isSubmitted.value?.also {
                    // Here the incoming value fills the first argument. The else branch fills the
                    // second, so either update recomputes the message. Nothing happens while the
                    // stored value is null.
                    CampaignQuestionFragment.updateErrorMessage(fragment, p1 as Boolean, it)
                }
            }
            else -> {
                fragment.viewModel.questionCompleted.value?.also {
                    CampaignQuestionFragment.updateErrorMessage(fragment, it, p1 as Boolean)
                }
            }
        }
        return Unit
    }

}
