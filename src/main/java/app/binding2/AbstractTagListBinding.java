/*
 * Abstract data-binding class for a layout with a root constraint layout, an avatar image, a
 * discussion RecyclerView, an included ProfileInputBinding, a TagableTextView and a send text
 * view. Its single bound variable is a QuestionDetailViewModel, kept in mViewState and set through
 * the abstract setViewState.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.util.ui.widget.TagableTextView;

import app.viewmodel.QuestionDetailViewModel;

public abstract class AbstractTagListBinding extends ViewDataBinding {
    public QuestionDetailViewModel mViewState;
    public final ConstraintLayout rootLayout;
    public final ImageView avatarImage;
    public final RecyclerView discussionList;
    /**
     * Binding of an included layout, so its views are reached through this nested binding and not
     * as fields of this class.
     */
    public final ProfileInputBinding composeEmptyState;
    public final TagableTextView profileOptionList;
    public final TextView sendButton;

    public AbstractTagListBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageView avatarImage, RecyclerView discussionList, ProfileInputBinding composeEmptyState, TagableTextView profileOptionList, TextView sendButton) {
        // Declares five observable local fields for a subclass to register.
        super((Object) bindingComponent, root, 5);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.discussionList = discussionList;
        this.composeEmptyState = composeEmptyState;
        this.profileOptionList = profileOptionList;
        this.sendButton = sendButton;
    }

    public abstract void setViewState(QuestionDetailViewModel ViewState);
}
