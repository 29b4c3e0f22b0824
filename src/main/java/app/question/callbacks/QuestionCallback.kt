/*
 * Retrofit callback that turns a fetched question into a DisplayQuestion and replaces the current
 * one in the fragment's prediction view model. Mode 0 is silent: it builds only when a user
 * profile is cached, reports IllegalStateException to Crashlytics and ignores every error
 * callback. Any other mode builds even with a null profile and shows the fragment's error snackbar
 * on client, server, network or unexpected errors.
 */
package app.question.callbacks

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.home.DisplayQuestionFragment2

import java.io.IOException

import retrofit2.Response

class QuestionCallback(val fragment: DisplayQuestionFragment2, val mode: Int) :
    MyCallback<Any?> {
    override fun success(response: Response<Any?>) {
        when (mode) {
            0 -> {
            (response.body() as GeneralGetResponse<Question>?)?.data?.let {
                // Without a cached user profile, no question is built and the view model is left
                // unchanged.
                fragment.getQuestionViewModel().userProfile.value?.let { profile ->
                    try {
                        val question = DisplayQuestion(
                            fragment.requireContext(),
                            it,
                            profile
                        )
                        fragment.getPredictionViewModel().replaceQuestion(question)
                    } catch (e: IllegalStateException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            }
            else -> {
                (response.body() as GeneralGetResponse<Question>?)?.data?.let {
                    // Unlike mode 0, nothing is caught here; a detached fragment has no context,
                    // so the result is dropped.
                    val context = fragment.context ?: return@let
                    val question = DisplayQuestion(
                        context,
                        it,
                        fragment.getQuestionViewModel().userProfile.value
                    )
                    fragment.getPredictionViewModel().replaceQuestion(question)
                }
            }
        }
    }

    override fun clientError(response: Response<*>) {
        when (mode) {
            0 -> {
            }
            else -> {
                fragment.showErrorSnackbar()
            }
        }
    }

    override fun serverError(response: Response<*>) {
        when (mode) {
            0 -> {
            }
            else -> {
                fragment.showErrorSnackbar()
            }
        }
    }

    override fun networkError(e: IOException) {
        when (mode) {
            0 -> {
            }
            else -> {
                fragment.showErrorSnackbar()
            }
        }
    }

    override fun unexpectedError(e: Throwable) {
        when (mode) {
            0 -> {
            }
            else -> {
                fragment.showErrorSnackbar()
            }
        }
    }
}
