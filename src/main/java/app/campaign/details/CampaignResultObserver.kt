/*
 * Waits for the completion post to settle and shows its outcome once, either the completion screen
 * or an error snackbar.
 */
package app.campaign.details

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import java.io.IOException

class CampaignResultObserver(
    private val source: LiveData<out Result<*>>,
    private val fragment: CampaignQuestionFragment
) : Observer<Result<*>> {

    override fun onChanged(result: Result<*>) {
        // Loading results are skipped. The first other result detaches this observer, so later
        // emissions go unhandled, including any result type that is neither Success nor Error.
        if (result !is Result.Loading) {
            source.removeObserver(this)
            val message : String
            if (result is Result.Success<*>) {
                fragment.showCompletion()
            } else if (result is Result.Error) {
                // An IOException shows two strings joined by a period and a space. Other errors
                // show their message, or a fallback string when the message is null or empty.
                message = if (result.exception is IOException) {
                    fragment.getString(2132017200) + ". " + fragment.getString(2132017201)
                } else {
                    if (TextUtils.isEmpty(result.exception.message)) {
                        fragment.getString(2132017277)
                    } else {
                        result.exception.message!!
                    }
                }
                Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_LONG).show()
            }
        }
    }

}
