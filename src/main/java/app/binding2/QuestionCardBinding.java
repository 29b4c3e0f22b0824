/*
 * Binds a DisplayQuestion and a QuestionViewHolder2 onto a question card. The constructor collects
 * the views with mapBindings, clears their tags, creates two ClickListener callbacks (ids 1 and 2)
 * that route back to onClick, and ends with invalidateAll so the first pass fills everything.
 * setQuestion sets bit 0, setExploreItemViewModel bit 1, and invalidateAll bit 2. executeBindings
 * recomputes texts, visibility and enablement when bit 0 or 2 is set, and rebinds the click
 * handlers when bit 1 or 2 is set. Button clicks call openQuestionDetails or openComments on the
 * holder with the current question.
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

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.explore.questions.QuestionViewHolder2;

import com.google.android.material.card.MaterialCardView;
import com.obvadex.restful.pojo.QuestionType;
import com.obvadex.restful.pojo.UserProfileData;
import com.obvadex.ui.main.explore.DisplayQuestion;
import com.obvadex.util.ui.widget.TagableTextView;

import app.util.CommonUtils;

public final class QuestionCardBinding extends ExploreItemBinding2 implements ClickHandler {
    public static final SparseIntArray viewIdMap;
    /**
     * Callback id 1: attached to shareButton, and onClick maps it to openQuestionDetails.
     */
    public final ClickListener voteClickListener;
    /**
     * Created on first need with argument 2, then reused on later passes, with only its handler
     * field pointed at the current holder.
     */
    public QuestionClickHandler creatorClickHandler;
    /**
     * Callback id 2: attached to likeButton, and onClick maps it to openComments.
     */
    public final ClickListener discussClickListener;
    /**
     * Bits 0 to 2 are set by the setters and invalidateAll; higher bits are only added to the
     * local copy inside executeBindings.
     */
    public long dirtyFlags;
    public QuestionClickHandler statsClickHandler;

    static {
        viewIdMap = new SparseIntArray();
        QuestionCardBinding.viewIdMap.put(2131362077, 10);
        QuestionCardBinding.viewIdMap.put(2131362274, 11);
        QuestionCardBinding.viewIdMap.put(2131362404, 12);
    }

    public QuestionCardBinding(final View view, final DataBindingComponent dataBindingComponent) {
        // 13 is the size of the bindings array; views found through viewIdMap land at indexes 10
        // to 12, and the rest come from their layout tags.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, null, QuestionCardBinding.viewIdMap));
    }

    private QuestionCardBinding(final View view, final DataBindingComponent dataBindingComponent, final Object[] mapBindings) {
        super(dataBindingComponent, view, (MaterialCardView) mapBindings[0], (Button) mapBindings[9], (ConstraintLayout) mapBindings[10], (TextView) mapBindings[4], (TagableTextView) mapBindings[5], (ImageView) mapBindings[6], (ImageView) mapBindings[2], (TextView) mapBindings[3], (RecyclerView) mapBindings[7], (Button) mapBindings[8], (View) mapBindings[1]);
        // All bits set, so hasPendingBindings reports true until invalidateAll below replaces this
        // with bit 2 alone.
        this.dirtyFlags = -1L;
        // Clears the binding tags the layout placed on these views, now that mapBindings has read
        // them.
        this.cardView.setTag((Object) null);
        this.likeButton.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.descriptionText.setTag((Object) null);
        this.avatarImage.setTag((Object) null);
        this.mediaImage.setTag((Object) null);
        this.timeText.setTag((Object) null);
        this.commentList.setTag((Object) null);
        this.shareButton.setTag((Object) null);
        this.footerView.setTag((Object) null);
        // Links this binding to its root view so DataBindingUtil.getBinding can find it later.
        this.setRootTag(view);
        this.voteClickListener = new ClickListener(this, 1);
        this.discussClickListener = new ClickListener(this, 2);
        // Runs after both listeners exist, because the bit-2 pass in executeBindings attaches them
        // to the buttons.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // bit 0: question changed, bit 1: listener changed, bit 2: full rebind
        final DisplayQuestion mData = this.mQuestion;
        final QuestionViewHolder2 mListener = this.mExploreItemViewModel;
        // 0x5 is bits 0 and 2, so both a new question and a full invalidation recompute the
        // question-derived values.
        final long questionDirty = dirtyFlags & 0x5L;
        boolean showOptions = true;
        int totalNumberOfVotes;
        int totalNumberOfDiscussions;
        Spanned subject;
        boolean isAnonymousQuestion;
        QuestionType questionType;
        boolean isPoll;
        boolean noVotes;
        boolean noDiscussions;
        String date;
        boolean enableStatistic;
        String background;
        float alpha;
        if (questionDirty != 0L) {
            if (mData != null) {
                questionType = mData.getQuestionType();
                date = mData.getDate();
                totalNumberOfVotes = mData.getTotalNumberOfVotes();
                totalNumberOfDiscussions = mData.getTotalNumberOfDiscussions();
                subject = mData.getSubject(this.getRoot().getContext());
                enableStatistic = mData.getEnableStatistic();
                isAnonymousQuestion = mData.isAnonymousQuestion();
                background = mData.getBackground();
            }
            else {
                subject = null;
                questionType = null;
                date = null;
                totalNumberOfVotes = 0;
                totalNumberOfDiscussions = 0;
                enableStatistic = false;
                isAnonymousQuestion = false;
                background = null;
            }
            if (questionDirty != 0L) {
                if (enableStatistic) {
                    // Branch bits ORed in here gate later lookups. For example, a non-anonymous
                    // question adds 0x20008, which lets the creator's name and picture be read
                    // below; an anonymous one adds 0x40010 and skips that lookup.
                    dirtyFlags |= 0x500L;
                }
                else {
                    dirtyFlags |= 0x280L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (isAnonymousQuestion) {
                    dirtyFlags |= 0x40010L;
                }
                else {
                    dirtyFlags |= 0x20008L;
                }
            }
            // isPoll, noVotes and noDiscussions each pick a bit that decides below whether a count
            // is turned into text and whether the type check runs.
            isPoll = (questionType == QuestionType.VOTE);
            noVotes = (totalNumberOfVotes == 0);
            noDiscussions = (totalNumberOfDiscussions == 0);
            if (enableStatistic) {
                // Full opacity when statistics are on and half when off; it is applied to
                // shareButton together with setEnabled.
                alpha = 1.0f;
            }
            else {
                alpha = 0.5f;
            }
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (isPoll) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (noVotes) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (noDiscussions) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        else {
            // These defaults are never applied, because every question-driven view update below
            // sits under the same 0x5 check.
            alpha = 0.0f;
            isPoll = false;
            subject = null;
            questionType = null;
            totalNumberOfVotes = 0;
            totalNumberOfDiscussions = 0;
            isAnonymousQuestion = false;
            noVotes = false;
            noDiscussions = false;
            date = null;
            enableStatistic = false;
            background = null;
        }
        QuestionClickHandler questionClickHandler2;
        QuestionClickHandler creatorClickHandler;
        // Handlers are built only when bit 1 or 2 is set and a holder exists. With a null holder
        // they stay null, and the listener block below then clears the clicks on the picture, name
        // and footer.
        if ((dirtyFlags & 0x6L) != 0x0L && mListener != null) {
            questionClickHandler2 = this.statsClickHandler;
            if (questionClickHandler2 == null) {
                questionClickHandler2 = new QuestionClickHandler(3);
                this.statsClickHandler = questionClickHandler2;
            }
            // Reassigned on every pass, so a recycled card always points at its current holder.
            questionClickHandler2.handler = mListener;
            creatorClickHandler = this.creatorClickHandler;
            if (creatorClickHandler == null) {
                creatorClickHandler = new QuestionClickHandler(2);
                this.creatorClickHandler = creatorClickHandler;
            }
            creatorClickHandler.handler = mListener;
        }
        else {
            questionClickHandler2 = null;
            creatorClickHandler = null;
        }
        // Example: 12 votes sets bit 0x8000 and yields "12". Zero votes leaves null here, and a
        // resource string replaces it below.
        String votesText = (dirtyFlags & 0x8000L) != 0x0L ? String.valueOf(totalNumberOfVotes) : null;
        // True only on the non-poll branch when the type is TEXT_ONLY; it feeds showOptions below.
        final boolean isTextOnly = (dirtyFlags & 0x800L) != 0x0L && questionType == QuestionType.TEXT_ONLY;
        String userName;
        String profilePic;
        // Only the non-anonymous branch (0x20008) reads the creator at all.
        if ((dirtyFlags & 0x20008L) != 0x0L) {
            UserProfileData creator;
            if (mData != null) {
                creator = mData.getCreator();
            }
            else {
                creator = null;
            }
            userName = (dirtyFlags & 0x20000L) != 0x0L && creator != null ? creator.getUserName() : null;
            profilePic = (dirtyFlags & 0x8L) != 0x0L && creator != null ? creator.getProfilePic() : null;
        }
        else {
            profilePic = null;
            userName = null;
        }
        String discussionsText = (dirtyFlags & 0x2000L) != 0x0L ? String.valueOf(totalNumberOfDiscussions) : null;
        int optionsVisibility;
        if ((dirtyFlags & 0x5L) != 0x0L) {
            if (isAnonymousQuestion) {
                // An anonymous question passes no picture, and its name is replaced with a
                // resource string a few lines down.
                profilePic = null;
            }
            if (!isPoll) {
                // Example: VOTE keeps the options shown, TEXT_ONLY shows them, and any other type
                // hides them.
                showOptions = isTextOnly;
            }
            if (noDiscussions) {
                discussionsText = this.likeButton.getResources().getString(2132017762);
            }
            if (noVotes) {
                votesText = this.shareButton.getResources().getString(2132017763);
            }
            if (isAnonymousQuestion) {
                userName = this.timeText.getResources().getString(2132017760);
            }
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (showOptions) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            optionsVisibility = showOptions ? 0 : 8;
        }
        else {
            profilePic = null;
            votesText = null;
            optionsVisibility = 0;
            userName = null;
            discussionsText = null;
        }
        // Bit 2 alone attaches these; the listeners are final fields, so setQuestion has no need
        // to reattach them.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.likeButton.setOnClickListener(this.discussClickListener);
            this.shareButton.setOnClickListener(this.voteClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.likeButton, discussionsText);
            TextViewBindingAdapter.setText(this.titleText, date);
            TextViewBindingAdapter.setText(this.descriptionText, subject);
            // The question's background image loads into avatarImage, and the creator's picture
            // goes to mediaImage with a drawable fallback.
            CommonUtils.loadImageOrResource(this.avatarImage, background, false, null);
            final ImageView profileImage = this.mediaImage;
            CommonUtils.setCircularImage(profileImage, profilePic, AppCompatResources.getDrawable(profileImage.getContext(), 2131231147));
            TextViewBindingAdapter.setText(this.timeText, userName);
            this.commentList.setVisibility(optionsVisibility);
            this.shareButton.setEnabled(enableStatistic);
            TextViewBindingAdapter.setText(this.shareButton, votesText);
            // setAlpha needs API level 11, hence the guard.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.shareButton.setAlpha(alpha);
            }
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            this.mediaImage.setOnClickListener((View.OnClickListener)creatorClickHandler);
            this.timeText.setOnClickListener((View.OnClickListener)creatorClickHandler);
            this.footerView.setOnClickListener((View.OnClickListener)questionClickHandler2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void onClick(final int n, final View view) {
        // Reads the fields at click time, so the call uses the latest question even before a
        // rebind. A null holder or any other id does nothing.
        if (n != 1) {
            if (n == 2) {
                final DisplayQuestion mData = this.mQuestion;
                final QuestionViewHolder2 mListener = this.mExploreItemViewModel;
                if (mListener != null) {
                    mListener.openComments(mData);
                    return;
                }
            }
        }
        else {
            final DisplayQuestion mData2 = this.mQuestion;
            final QuestionViewHolder2 mListener2 = this.mExploreItemViewModel;
            if (mListener2 != null) {
                mListener2.openQuestionDetails(mData2);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits 0 and 1; that loses nothing, because bit 2 passes both the
            // 0x5 and the 0x6 checks.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void setExploreItemViewModel(final QuestionViewHolder2 viewModel) {
        this.mExploreItemViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // Id 28 matches the id setVariable routes here.
        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setQuestion(final DisplayQuestion question) {
        this.mQuestion = question;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Id 21 sets the question and 28 the holder; any other id returns false.
        if (21 == n) {
            this.setQuestion((DisplayQuestion)o);
        }
        else {
            if (28 != n) {
                return false;
            }
            this.setExploreItemViewModel((QuestionViewHolder2)o);
        }
        return true;
    }
}
