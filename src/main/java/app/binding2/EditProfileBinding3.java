/*
 * Declares the typed view handles and the two variables for a profile-editing screen's data
 * binding. The constructor receives an avatar image, a cover image, a list, a toolbar and a save
 * text view, and passes 1 to ViewDataBinding as the number of observable local fields. Subclasses
 * implement the setters that store the fragment and view model.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.FriendViewModel;
import com.obvadex.ui.dialogFragment.EditProfileFragment;

public abstract class EditProfileBinding3 extends ViewDataBinding {
    public final ImageView avatarImage;

    public final ImageView coverImage;

    public final TextView saveText;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * Both variables are nullable and the setters accept null, so code that reads them must handle
     * a missing value.
     */
    @Nullable
    public EditProfileFragment fragment;

    @Nullable
    public FriendViewModel viewModel;

    /**
     * Argument order differs from field order: the last argument, the TextView, becomes saveText,
     * and the two ImageViews are the avatar and then the cover.
     */
    public EditProfileBinding3(DataBindingComponent dataBindingComponent, View view, ImageView imageView, ImageView imageView2, RecyclerView recyclerView, Toolbar toolbar, TextView textView) {
        super((Object) dataBindingComponent, view, 1);
        this.avatarImage = imageView;
        this.coverImage = imageView2;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.saveText = textView;
    }

    public abstract void setFragment(@Nullable EditProfileFragment editProfileFragment);

    public abstract void setViewModel(@Nullable FriendViewModel friendViewModel);
}
