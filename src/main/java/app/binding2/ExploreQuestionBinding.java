/*
 * Declares the view handles and bound variables for an open-ended question cell, whose layout is
 * inflated from cell_open_end_question through DataBindingUtil. Three included comment cells are
 * held as DiscussionBinding children. The 3 passed to ViewDataBinding is the number of observed
 * local fields, one for each cell. The question and a list are set through abstract setters that
 * ExploreQuestionBindingImpl implements and turns into view state.
 */
package app.binding2;

import com.obvadex.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ui.main.explore.DisplayQuestion;
import com.obvadex.util.ui.widget.TagableTextView;

import java.util.List;

public abstract class ExploreQuestionBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final DiscussionBinding firstCommentCell;

    public final DiscussionBinding secondCommentCell;

    public final DiscussionBinding thirdCommentCell;

    public final View divider;

    public final Button answerButton;

    public final Group answerGroup;

    public final ConstraintLayout questionLayout;

    public final TextView dateText;

    public final TagableTextView questionText;

    public final ImageView avatarImage;

    public final TextView nameText;

    public final View separatorView;

    /**
     * The implementation reads the entries as AnonymousEmoji values, and each comment's pseudonym
     * picks the one it shows.
     */
    @Nullable
    public List discussions;

    /**
     * Drives the author row, the date, the answer button and up to three comment cells; a null
     * question binds empty values.
     */
    @Nullable
    public DisplayQuestion question;

    /**
     * Argument order decides the view mapping: the three DiscussionBinding arguments are the first,
     * second and third comment cells.
     */
    public ExploreQuestionBinding(DataBindingComponent dataBindingComponent, View view, DiscussionBinding answerContext, DiscussionBinding answerContext2, DiscussionBinding answerContext3, View view2, Button button, Group group, ConstraintLayout constraintLayout, TextView textView, TagableTextView tagableTextView, ImageView imageView, TextView textView2, View view3) {
        // The count of 3 lines up with onFieldChange in the implementation, where indices 0 to 2
        // are the first, second and third comment cells.
        super((Object) dataBindingComponent, view, 3);
        this.firstCommentCell = answerContext;
        this.secondCommentCell = answerContext2;
        this.thirdCommentCell = answerContext3;
        this.divider = view2;
        this.answerButton = button;
        this.answerGroup = group;
        this.questionLayout = constraintLayout;
        this.dateText = textView;
        this.questionText = tagableTextView;
        this.avatarImage = imageView;
        this.nameText = textView2;
        this.separatorView = view3;
    }

    public abstract void setDiscussions(@Nullable List list);

    public abstract void setQuestion(@Nullable DisplayQuestion displayQuestion);

    /**
     * Returns the generated binding for the layout; with attachToRoot false the view gets root's
     * layout params but is not added to root.
     */
    public static ExploreQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.cell_open_end_question, root, attachToRoot);
    }
}
