/*
 * Base binding for the question title details dialog. A subclass passes in the eleven views it
 * mapped, and the other five are looked up by id on the root. The question is held in mQuestion
 * for getQuestion, while setting it is left to the subclass's setQuestion.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.obvadex.R;
import com.obvadex.ui.main.explore.DisplayQuestion;
import com.obvadex.util.ui.widget.TagableTextView;

/** The abstract binding of dialog_question_title_details; its one variable is the question (id 21). */
public abstract class QuestionTitleDetailsBinding extends ViewDataBinding {
    public final MaterialCardView questionCard;
    public final MotionLayout motionLayout;
    public final TextView dateView;
    public final Button deleteButton;
    public final TagableTextView subjectView;
    public final View reportDivider;
    public final View deleteDivider;
    public final ImageView avatarView;
    public final TextView authorView;
    public final Button reportButton;
    public final Button shareButton;
    public final View closeButton;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView footerText;
    public final View moreButton;
    protected DisplayQuestion mQuestion;

    protected QuestionTitleDetailsBinding(Object _bindingComponent, View _root, MaterialCardView questionCard,
            MotionLayout motionLayout, TextView dateView, Button deleteButton, TagableTextView subjectView,
            View reportDivider, View deleteDivider, ImageView avatarView, TextView authorView,
            Button reportButton, Button shareButton) {
        // Zero local fields means this binding observes no observable objects, so no field change
        // can trigger a rebind on its own.
        super(_bindingComponent, _root, 0);
        this.questionCard = questionCard;
        this.motionLayout = motionLayout;
        this.dateView = dateView;
        this.deleteButton = deleteButton;
        this.subjectView = subjectView;
        this.reportDivider = reportDivider;
        this.deleteDivider = deleteDivider;
        this.avatarView = avatarView;
        this.authorView = authorView;
        this.reportButton = reportButton;
        this.shareButton = shareButton;
        // These five are not passed in but found by id on each construction. Where the root lacks
        // the id, findViewById leaves the field null.
        this.closeButton = _root.findViewById(R.id.closeButton);
        this.titleText = _root.findViewById(R.id.titleText);
        this.bodyText = _root.findViewById(R.id.bodyText);
        this.footerText = _root.findViewById(R.id.footerText);
        this.moreButton = _root.findViewById(R.id.moreButton);
    }

    public DisplayQuestion getQuestion() {
        return mQuestion;
    }

    /**
     * mQuestion is never assigned in this class, so getQuestion returns null until a subclass
     * stores a question here.
     */
    public abstract void setQuestion(DisplayQuestion question);
}
