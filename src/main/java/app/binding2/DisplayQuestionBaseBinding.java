/*
 * Declares the views and bound variables of the open-ended question cell: deny and invite buttons,
 * a Compose view and a divider, plus a DisplayQuestion and a QuestionShareViewHolder held as the
 * view model. Callers get an instance from inflate, where DataBindingUtil builds the concrete
 * binding for that layout, then supply data through the abstract setters. The getters return
 * whatever those setters stored.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.explore.questions.QuestionShareViewHolder;
import com.obvadex.R;
import com.obvadex.ui.main.explore.DisplayQuestion;

public abstract class DisplayQuestionBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public QuestionShareViewHolder mViewModel;
    public DisplayQuestion mQuestion;
    public final Button btnDeny;
    public final ComposeView composeView;
    public final Button btnInvite;
    public final View divider;

    static {
        DEFAULT_VALUE = 0;
    }

    public DisplayQuestionBaseBinding(DataBindingComponent bindingComponent, View root,
            Button btnDeny, ComposeView composeView, Button btnInvite, View divider) {
        // The 0 registers no observable fields at this level.
        super((Object) bindingComponent, root, 0);
        this.btnDeny = btnDeny;
        this.composeView = composeView;
        this.btnInvite = btnInvite;
        this.divider = divider;
    }

    public static DisplayQuestionBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.cell_open_end_question2, root, attachToRoot);
    }

    public DisplayQuestion getQuestion() {
        // Null until setQuestion has stored a question.
        return mQuestion;
    }

    public QuestionShareViewHolder getViewModel() {
        return mViewModel;
    }

    public abstract void setQuestion(DisplayQuestion Question);

    public abstract void setViewModel(QuestionShareViewHolder ViewModel);
}
