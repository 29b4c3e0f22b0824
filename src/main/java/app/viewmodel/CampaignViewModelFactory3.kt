/*
 * Builds a QuestionDetailViewModel from the values it was constructed with, cast to the requested
 * type.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvadex.restful.pojo.AnonymousEmoji
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.item.CampaignItem

class CampaignViewModelFactory3(private val title: String?, private val seedQuestion: Int, private val selectedQuestion: DisplayQuestion?, private val campaignItem: CampaignItem?, private val profileData: UserProfileData, private val userResultData: MutableList<AnonymousEmoji>?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments pass through unchanged, in constructor order; title, selectedQuestion,
        // campaignItem and userResultData may be null, and only profileData is required.
        return QuestionDetailViewModel(title, seedQuestion, selectedQuestion, campaignItem, profileData, userResultData) as T
    }
}
