/*
 * Abstract binding for one question card cell: it keeps the card, Compose view, divider, like and
 * share buttons and question text view as final fields. It exposes the bound question and view
 * holder, and builds instances by inflating the question cell layout through DataBindingUtil.
 */
package app.binding2;

import com.obvadex.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.obvadex.ui.main.explore.DisplayQuestion;
import com.obvadex.util.ui.widget.TagableTextView;

import app.explore.questions.ComposeQuestionViewHolder;

public abstract class DisplayQuestionBindingBase extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final MaterialCardView card;
    public final ComposeView composeView;
    public final View divider;
    public final Button likeButton;
    public final TagableTextView questionText;
    public final Button shareButton;
    /**
     * Null until the subclass setters assign them; the getters below return whatever is current.
     */
    public DisplayQuestion mQuestion;
    public ComposeQuestionViewHolder mViewModel;

    public abstract void setQuestion(DisplayQuestion displayQuestion);

    public abstract void setViewModel(ComposeQuestionViewHolder composeQuestionViewHolder);

    public DisplayQuestionBindingBase(DataBindingComponent bindingComponent, View root, MaterialCardView card2, Button likeButton2, TagableTextView questionText2, ComposeView composeView2, Button shareButton2, View divider2) {
        // Zero observable local fields are passed, so the binding tracks no LiveData or observable
        // through this base.
        super((Object) bindingComponent, root, 0);
        this.card = card2;
        this.likeButton = likeButton2;
        this.questionText = questionText2;
        this.composeView = composeView2;
        this.shareButton = shareButton2;
        this.divider = divider2;
    }

    public DisplayQuestion getQuestion() {
        return mQuestion;
    }

    public ComposeQuestionViewHolder getViewModel() {
        return mViewModel;
    }

    /**
     * DataBindingUtil picks the generated binding class for this layout. With attachToRoot false,
     * the root only supplies layout parameters, and the result is returned as this base type.
     */
    public static DisplayQuestionBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.cell_question2, root, attachToRoot);
    }
}
