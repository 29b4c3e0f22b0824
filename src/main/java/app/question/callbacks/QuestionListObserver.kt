/*
 * Function observer that handles one load of a question list for DisplayQuestionFragment2. Loading
 * values are ignored. The first other value removes the observers of the fragment's view lifecycle
 * owner from data. A success maps each item through DispatchAdapter and appends the results to the
 * prediction view model; an error shows a long Snackbar. Exceptions from mapping or showing the
 * Snackbar go to Crashlytics instead of being thrown.
 */
package app.question.callbacks

import androidx.lifecycle.LiveData

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.home.DisplayQuestionFragment2

import app.dispatch.DispatchAdapter
import app.explore.campaign.DispatchLambda
import com.annimon.stream.Stream

import java.io.IOException
import java.util.ArrayList

class QuestionListObserver(
    val data: LiveData<*>,
    val fragment: DisplayQuestionFragment2
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (result) {
            is Result.Loading -> {
            }
            else -> {
                fragment.run {
                    // This removes every observer of this LiveData registered with the view
                    // lifecycle owner, not only this one, so each registration handles just one
                    // result.
                    data.removeObservers(viewLifecycleOwner)
                    when (result) {
                        is Result.Success<*> -> {
                            // A null list leaves the view model untouched, while an empty list
                            // still calls appendOptions with an empty ArrayList.
                            val cachedQuestions = result.data as List<*>?
                            when {
                                cachedQuestions == null -> {
                                }
                                cachedQuestions.isEmpty() -> {
                                    getPredictionViewModel().appendOptions(ArrayList())
                                }
                                else -> {
                                    // Items are mapped only when a user profile is loaded; without
                                    // one, the successful result is dropped.
                                    getQuestionViewModel().userProfile.value?.let {
                                        try {
                                            // Each cached item is mapped in order through
                                            // DispatchAdapter::apply, and the list is copied into
                                            // an ArrayList before it is appended.
                                            val questions = Stream.of(cachedQuestions)
                                                .map(
                                                    DispatchAdapter(
                                                        DispatchLambda(
                                                            fragment,
                                                            it,
                                                            3
                                                        ),
                                                        13
                                                    )::apply
                                                ).toList()
                                            getPredictionViewModel().appendOptions(ArrayList(questions))
                                        } catch (e: IllegalStateException) {
                                            FirebaseCrashlytics.getInstance().recordException(e)
                                        }
                                    }
                                }
                            }
                        }
                        is Result.Error -> {
                            val exception = result.exception
                            // The message is chosen as in FollowResultObserver: network text for
                            // IOException, otherwise the exception message or the general
                            // server-error string.
                            val s = when (exception) {
                                is IOException -> getString(R.string.networkError) + ". " + getString(
                                    R.string.please_try_aga
                                )
                                else -> {
                                    exception.message?.toString() ?: getString(R.string.messageGeneralServerError)
                                }
                            }
                            // requireView throws when the fragment has no view; the catch reports
                            // that instead of crashing.
                            try {
                                Snackbar.make(requireView(), s, Snackbar.LENGTH_LONG).show()
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                }
            }
        }
    }
}
