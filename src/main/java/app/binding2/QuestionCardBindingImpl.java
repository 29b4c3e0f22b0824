/*
 * Binds a DisplayQuestion and the QuestionViewHolder2 that handles its clicks to a question card.
 * The setters store the new value, set dirty bit 1 for the question or bit 2 for the holder, and
 * request a rebind; invalidateAll sets bit 4. executeBindings reads and clears those bits, derives
 * texts, visibility and enabled state from the question, and ORs helper bits into its local flags
 * so later steps know which branch a value came from. Clicks return either through the two
 * ClickListener fields into onClick, or through two reusable QuestionClickHandler objects that
 * point at the current holder.
 */
package app.binding2;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListener;
import app.callback.ClickHandler;

import app.explore.questions.QuestionViewHolder2;
import app.util.CommonUtils;

import com.google.android.material.card.MaterialCardView;
import com.obvadex.restful.pojo.QuestionType;
import com.obvadex.restful.pojo.UserProfileData;
import com.obvadex.ui.main.explore.DisplayQuestion;
import com.obvadex.util.ui.widget.TagableTextView;

public final class QuestionCardBindingImpl extends ExploreItemBinding2 implements ClickHandler {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * Carries source id 1, which onClick sends to openQuestionDetails; discussListener carries
     * id 2, which goes to openComments.
     */
    public final ClickListener voteListener;
    public final ClickListener discussListener;

    /**
     * These are created lazily in executeBindings and then kept, so later rebinds only repoint
     * their handler field instead of allocating new listeners.
     */
    public QuestionClickHandler profileClickHandler;
    public QuestionClickHandler statsClickHandler;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362077, 10);
        sparseIntArray.put(2131362274, 11);
        sparseIntArray.put(2131362404, 12);
    }

    public QuestionCardBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    private QuestionCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialCardView) bindings[0], (Button) bindings[9], (ConstraintLayout) bindings[10], (TextView) bindings[4], (TagableTextView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[7], (Button) bindings[8], (View) bindings[1]);
        this.mDirtyFlags = -1L;
        Space space = (Space) bindings[11];
        ImageButton imageButton = (ImageButton) bindings[12];
        this.cardView.setTag(null);
        this.likeButton.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.avatarImage.setTag(null);
        this.mediaImage.setTag(null);
        this.timeText.setTag(null);
        this.commentList.setTag(null);
        this.shareButton.setTag(null);
        this.footerView.setTag(null);
        setRootTag(view);
        // Both listeners are created before invalidateAll, so they already exist whenever the
        // first executeBindings attaches them.
        this.voteListener = new ClickListener(this, 1);
        this.discussListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override // app.callback.ClickHandler
    public final void onClick(int sourceId, View view) {
        // Reads mQuestion and mExploreItemViewModel at click time, so a click uses whatever
        // question and holder are bound at that moment. With no holder the click does nothing,
        // while a null question is still passed on.
        if (sourceId != 1) {
            if (sourceId == 2) {
                DisplayQuestion displayQuestion = mQuestion;
                QuestionViewHolder2 questionVH = mExploreItemViewModel;
                if (questionVH != null) {
                    questionVH.openComments(displayQuestion);
                }
            }
        } else {
            DisplayQuestion displayQuestion = mQuestion;
            QuestionViewHolder2 questionVH = mExploreItemViewModel;
            if (questionVH != null) {
                questionVH.openQuestionDetails(displayQuestion);
            }
        }
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        boolean isVote;
        boolean noDiscussions;
        boolean anonymous;
        boolean noVotes;
        Spanned subject;
        boolean enableStatistic;
        int discussions;
        int votes;
        float alpha;
        String date;
        QuestionType questionType;
        String background;
        int commentListVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both variables are read once, outside the lock. A setter that runs after this point sets
        // its bit again and causes another pass.
        DisplayQuestion displayQuestion = mQuestion;
        QuestionViewHolder2 questionVH = mExploreItemViewModel;
        // Mask 5 is the question bit plus the full-rebind bit. A holder-only change (flags 2)
        // skips every question read and leaves the question views untouched.
        if ((dirtyFlags & 5) != 0) {
            if (displayQuestion != null) {
                questionType = displayQuestion.getQuestionType();
                date = displayQuestion.getDate();
                votes = displayQuestion.getTotalNumberOfVotes();
                discussions = displayQuestion.getTotalNumberOfDiscussions();
                subject = displayQuestion.getSubject(getRoot().getContext());
                enableStatistic = displayQuestion.getEnableStatistic();
                anonymous = displayQuestion.isAnonymousQuestion();
                background = displayQuestion.getBackground();
            } else {
                questionType = null;
                date = null;
                subject = null;
                votes = 0;
                discussions = 0;
                enableStatistic = false;
                anonymous = false;
                background = null;
            }
            if ((dirtyFlags & 5) != 0) {
                // Each pair of helper bits records one boolean outcome: 1280 or 640 for statistics
                // on or off, 262160 or 131080 for anonymous or not, 4096 or 2048 for vote or not,
                // 65536 or 32768 for no votes or some, and 16384 or 8192 for no discussions or
                // some. Later single-bit tests such as 32768 or 131072 depend on these exact
                // values.
                dirtyFlags = enableStatistic ? dirtyFlags | 1280 : dirtyFlags | 640;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = anonymous ? dirtyFlags | 262160 : dirtyFlags | 131080;
            }
            isVote = questionType == QuestionType.VOTE;
            noVotes = votes == 0;
            noDiscussions = discussions == 0;
            alpha = enableStatistic ? 1.0f : 0.5f;
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = isVote ? dirtyFlags | 4096 : dirtyFlags | 2048;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = noVotes ? dirtyFlags | 65536 : dirtyFlags | 32768;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = noDiscussions ? dirtyFlags | 16384 : dirtyFlags | 8192;
            }
        } else {
            isVote = false;
            anonymous = false;
            noDiscussions = false;
            noVotes = false;
            subject = null;
            enableStatistic = false;
            discussions = 0;
            votes = 0;
            alpha = 0.0f;
            date = null;
            questionType = null;
            background = null;
        }
        QuestionClickHandler statsHandler;
        QuestionClickHandler profileHandler;
        // Mask 6 is the holder bit plus the full-rebind bit. With no holder both listeners become
        // null, which clears the click listeners on mediaImage, timeText and footerView.
        if ((dirtyFlags & 6) != 0 && questionVH != null) {
            statsHandler = statsClickHandler;
            if (statsHandler == null) {
                // The two objects differ only in the action code. Code 1 sends footerView clicks
                // to showTitleDetails, and code 0 sends mediaImage and timeText clicks to
                // openCreatorProfile.
                statsHandler = new QuestionClickHandler(1);
                this.statsClickHandler = statsHandler;
            }
            statsHandler.handler = questionVH;
            profileHandler = profileClickHandler;
            if (profileHandler == null) {
                profileHandler = new QuestionClickHandler(0);
                this.profileClickHandler = profileHandler;
            }
            profileHandler.handler = questionVH;
        } else {
            statsHandler = null;
            profileHandler = null;
        }
        // Bit 32768 is set only when the question has votes, so the count text exists only then.
        // With no votes it stays null until the resource text replaces it below.
        String votesText = (dirtyFlags & 32768) != 0 ? String.valueOf(votes) : null;
        // For a question that is not a vote, the comment list shows only when the type is
        // TEXT_ONLY. A vote question is switched on further down instead.
        boolean showCommentList = (dirtyFlags & 2048) != 0 && questionType == QuestionType.TEXT_ONLY;
        String creatorName;
        String profilePic;
        // 131080 carries both non-anonymous bits, so the creator is read only for named questions:
        // bit 131072 gates the user name and bit 8 gates the profile picture.
        if ((dirtyFlags & 131080) != 0) {
            UserProfileData userProfileData;
            if (displayQuestion != null) {
                userProfileData = displayQuestion.getCreator();
            } else {
                userProfileData = null;
            }
            creatorName = ((dirtyFlags & 131072) == 0 || userProfileData == null) ? null : userProfileData.getUserName();
            profilePic = ((dirtyFlags & 8) == 0 || userProfileData == null) ? null : userProfileData.getProfilePic();
        } else {
            profilePic = null;
            creatorName = null;
        }
        String discussionsText = (dirtyFlags & 8192) != 0 ? String.valueOf(discussions) : null;
        // Example: a non-anonymous TEXT_ONLY question with 0 votes, 3 discussions and statistics
        // off gives likeButton the text "3". shareButton gets the no-votes resource text and is
        // disabled at alpha 0.5. The views also get the creator's name and picture, and a visible
        // comment list.
        if ((dirtyFlags & 5) != 0) {
            // Anonymous questions drop the picture and show a resource text in place of the
            // creator's name.
            if (anonymous) {
                profilePic = null;
            }
            if (isVote) {
                showCommentList = true;
            }
            if (noDiscussions) {
                discussionsText = this.likeButton.getResources().getString(2132017762);
            }
            if (noVotes) {
                votesText = this.shareButton.getResources().getString(2132017763);
            }
            if (anonymous) {
                creatorName = this.timeText.getResources().getString(2132017760);
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= showCommentList ? 64 : 32;
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            commentListVisibility = showCommentList ? 0 : 8;
        } else {
            profilePic = null;
            votesText = null;
            commentListVisibility = 0;
            creatorName = null;
            discussionsText = null;
        }
        // These click listeners depend on no variable, so only a full rebind (bit 4) attaches
        // them. likeButton opens the comments and shareButton opens the question details.
        if ((4 & dirtyFlags) != 0) {
            this.likeButton.setOnClickListener(this.discussListener);
            this.shareButton.setOnClickListener(this.voteListener);
        }
        if ((dirtyFlags & 5) != 0) {
            // The pairs set here are: discussion count to likeButton, date to titleText, subject
            // to descriptionText, background to avatarImage, creator name to timeText and vote
            // count to shareButton.
            TextViewBindingAdapter.setText(this.likeButton, discussionsText);
            TextViewBindingAdapter.setText(this.titleText, date);
            TextViewBindingAdapter.setText(this.descriptionText, subject);
            CommonUtils.loadImageOrResource(this.avatarImage, background, false, null);
            // Passes a drawable resource along with the picture URL, which is null for anonymous
            // questions.
            CommonUtils.setCircularImage(this.mediaImage, profilePic, AppCompatResources.getDrawable(this.mediaImage.getContext(), 2131231147));
            TextViewBindingAdapter.setText(this.timeText, creatorName);
            this.commentList.setVisibility(commentListVisibility);
            this.shareButton.setEnabled(enableStatistic);
            TextViewBindingAdapter.setText(this.shareButton, votesText);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.shareButton.setAlpha(alpha);
            }
        }
        if ((dirtyFlags & 6) != 0) {
            this.mediaImage.setOnClickListener(profileHandler);
            this.timeText.setOnClickListener(profileHandler);
            this.footerView.setOnClickListener(statsHandler);
        }
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        // Bit 4 alone reaches every block in executeBindings, because masks 5 and 6 both include
        // it.
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Id 21 is the question and id 28 the view holder, the same ids the setters notify. Any
        // other id is rejected.
        if (21 == variableId) {
            setQuestion((DisplayQuestion) variable);
            return true;
        } else if (28 != variableId) {
            return false;
        } else {
            setExploreItemViewModel((QuestionViewHolder2) variable);
            return true;
        }
    }

    @Override
    public final void setQuestion(DisplayQuestion displayQuestion) {
        this.mQuestion = displayQuestion;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void setExploreItemViewModel(QuestionViewHolder2 exploreItemViewHolder) {
        this.mExploreItemViewModel = exploreItemViewHolder;
        synchronized (this) {
            // OR-ing keeps bits that are already pending. Setting both variables right after
            // construction, before any pass, therefore leaves flags 7.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
}
