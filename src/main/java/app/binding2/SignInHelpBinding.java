/*
 * Declares the binding base that keeps a submit button, divider view, option radio group and
 * toolbar in final fields and holds a SignInHelpFragment in mFragment for a subclass's setFragment
 * to supply.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ui.user.SignInHelpFragment;

public abstract class SignInHelpBinding extends ViewDataBinding {

    public SignInHelpFragment mFragment;

    public final Button submitButton;

    public final View dividerView;

    public final RadioGroup optionGroup;

    public final Toolbar toolbar;

    public SignInHelpBinding(DataBindingComponent component, View view,
        Button submitButton, View dividerView, RadioGroup optionGroup, Toolbar toolbar) {
        // Passes 0 observed local fields to ViewDataBinding, so this base registers no observable.
        super((Object) component, view, 0);
        this.submitButton = submitButton;
        this.dividerView = dividerView;
        this.optionGroup = optionGroup;
        this.toolbar = toolbar;
    }

    public abstract void setFragment(SignInHelpFragment fragment);
}
