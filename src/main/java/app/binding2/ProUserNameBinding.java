/*
 * Declares the view handles and variables for a pro user-name screen's binding: a confirm button,
 * a progress bar, two text input layouts and a toolbar. The 4 passed to ViewDataBinding is the
 * number of observable local fields the subclass tracks. Subclasses implement the setters that
 * store the fragment and view model.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import app.viewmodel.DualFlagViewModel;
import com.obvadex.ui.common.ProUserNameFragment;

public abstract class ProUserNameBinding extends ViewDataBinding {
    public final Button confirmButton;

    public final ProgressBar progressBar;

    public final TextInputLayout userNameLayout;

    public final TextInputLayout nicknameLayout;

    public final Toolbar toolbar;

    /**
     * Both variables may be null; subclasses store them through the setters below.
     */
    @Nullable
    public ProUserNameFragment fragment;

    @Nullable
    public DualFlagViewModel viewModel;

    /**
     * Argument order matters: the first TextInputLayout becomes userNameLayout and the second
     * becomes nicknameLayout.
     */
    public ProUserNameBinding(DataBindingComponent dataBindingComponent, View view, Button button, ProgressBar progressBar, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, Toolbar toolbar) {
        super((Object) dataBindingComponent, view, 4);
        this.confirmButton = button;
        this.progressBar = progressBar;
        this.userNameLayout = textInputLayout;
        this.nicknameLayout = textInputLayout2;
        this.toolbar = toolbar;
    }

    public abstract void setFragment(@Nullable ProUserNameFragment proUserNameFragment);

    public abstract void setViewModel(@Nullable DualFlagViewModel dualFlagViewModel);
}
