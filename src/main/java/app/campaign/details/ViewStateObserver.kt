/*
 * Applies a one-shot result from liveData to a QuestionInputViewHolder, chosen by requestType.
 * Codes 0 and 1 treat the value as a nullable Boolean and set a pass or fail icon, with 0 also
 * showing a toast. Any other code treats it as a UserProfile and fills the holder's text and image
 * views. Every branch removes the observer on the first value it gets.
 */
package app.campaign.details

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.util.CommonUtils
import spotify.models.UserProfile

internal class ViewStateObserver(private val liveData: MutableLiveData<Any?>, private val viewHolder: QuestionInputViewHolder, private val requestType: Int) :
    Observer<Any?> {
    override fun onChanged(state: Any?) {
        when (requestType) {
            0 -> {
                // A value that is neither Boolean nor null makes this cast throw before the
                // observer is removed.
                val isPassed = state as Boolean?
                liveData.removeObserver(this@ViewStateObserver)
                // A null value removes the observer but leaves the icon unchanged and shows no
                // toast.
                if (isPassed == true) {
                    viewHolder.binding.image.setImageResource(com.obvadex.R.drawable.ic_check_circle_black)
                    Toast.makeText(
                        viewHolder.itemView.context, com.obvadex.R.string.toast_validation_pass,
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (isPassed == false) {
                    viewHolder.binding.image.setImageResource(com.obvadex.R.drawable.ic_error_black)
                    Toast.makeText(
                        viewHolder.itemView.context, com.obvadex.R.string.toast_validation_fail,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            1 -> {
                val isPassed = state as Boolean?
                liveData.removeObserver(this@ViewStateObserver)
                if (isPassed == true) {
                    viewHolder.binding.image.setImageResource(com.obvadex.R.drawable.ic_check_circle_black)
                } else if (isPassed == false) {
                    viewHolder.binding.image.setImageResource(com.obvadex.R.drawable.ic_error_black)
                }
            }

            else -> {
                // A null profile sets the text views fed directly from it to null.
                val userProfile =
                    state as UserProfile?
                liveData.removeObserver(this)
                // The holder's focusListener and questionType are set before the views, since
                // questionType is read back below for the discussion text.
                viewHolder.focusListener = userProfile
                viewHolder.questionType = userProfile?.owner?.name
                viewHolder.binding.run {

                    countText.text = userProfile?.summary
                    votesText.text = userProfile
                        ?.items
                        ?.joinToString(", ", transform = { it.name.orEmpty() })
                    subjectText.text = userProfile?.owner?.name
                    statusText.text = userProfile?.summary
                    dateText.text = userProfile?.items
                        ?.joinToString(", ", transform = { it.name.orEmpty() })
                    val subjectKey = viewHolder.questionType
                    val discussionTextView = discussionsText

                    val discussionText = viewHolder.questionId
                    // With questionType "Jazz" and questionId "Q1" the text is "Jazz . Q1"; with
                    // both null, the previous text stays.
                    if (subjectKey != null && discussionText != null) {
                        discussionTextView.text = "$subjectKey . $discussionText"
                    } else if (discussionText != null) {
                        discussionTextView.text = discussionText
                    } else if (subjectKey != null) {
                        discussionTextView.text = subjectKey
                    }
                    // Image load failures are swallowed; with no owner image URL, neither
                    // thumbnail nor badge is loaded and both keep what they showed.
                    try {
                        val image = userProfile?.owner?.images?.firstOrNull()?.url
                        if (image != null) {
                            CommonUtils.loadImageOrResource(thumbnail, image, false, null)
                            CommonUtils.loadImageOrResource(badge, image, false, null)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }
}
