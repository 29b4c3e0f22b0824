/*
 * Holds the data for a question or campaign comment screen and the flags that drive its UI.
 * Loading and submitting start false, enabled starts true, and isAnonymousOwner is derived once
 * from the question in the constructor. resultMediator and lastError start with no value, and the
 * flags are plain LiveData that callers update after construction.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvadex.restful.pojo.AnonymousEmoji;
import com.obvadex.restful.pojo.UserProfileData;
import com.obvadex.ui.main.explore.DisplayQuestion;
import com.obvadex.ui.main.explore.item.CampaignItem;

import java.util.List;

public final class QuestionDetailViewModel extends ViewModel {
    // Built from CommentFragmentArgs by CampaignViewModelFactory3: questionId holds the comment type
    // ("QUESTION" or "CAMPAIGN"), questionIndex the theme color, profile the user (me) and options
    // the anonymous emojis.
    public final String questionId;
    public final int questionIndex;
    public final DisplayQuestion question;
    public final CampaignItem campaign;
    public final UserProfileData profile;
    public final List<AnonymousEmoji> options;
    public final MediatorLiveData<Boolean> isLoading;
    public final MediatorLiveData<Boolean> isSubmitting;
    public final MutableLiveData<Boolean> isAnonymousOwner;
    public final MutableLiveData<Boolean> isEnabled;
    public final MediatorLiveData<String> resultMediator;
    public final MutableLiveData lastError = new MutableLiveData();

    public QuestionDetailViewModel(String questionId, int questionIndex, DisplayQuestion question, CampaignItem campaign, UserProfileData profile, List options) {
        this.questionId = questionId;
        this.questionIndex = questionIndex;
        this.question = question;
        this.campaign = campaign;
        this.profile = profile;
        this.options = options;
        this.isLoading = new MediatorLiveData();
        this.isSubmitting = new MediatorLiveData();
        this.isAnonymousOwner = new MutableLiveData();
        this.isEnabled = new MutableLiveData();
        this.resultMediator = new MediatorLiveData();
        // setValue needs the main thread, so this constructor must run there.
        this.isLoading.setValue(Boolean.FALSE);
        this.isEnabled.setValue(true);
        this.isSubmitting.setValue(Boolean.FALSE);
        MutableLiveData anonymousOwner = this.isAnonymousOwner;
        Boolean value = false;
        // isAnonymousOwner is true only for an anonymous question that the user owns. A null
        // question or a non-anonymous one leaves it false. For example, an anonymous question
        // whose isOwner() is false goes through ownerFlag set to false and also ends false.
        if (question != null) {
            Boolean ownerFlag = true;
            if (question.isAnonymousQuestion()) {
                if (!question.isOwner()) {
                    ownerFlag = false;
                }

                value = ownerFlag;
            }

        }

        anonymousOwner.setValue(value);
    }
}
