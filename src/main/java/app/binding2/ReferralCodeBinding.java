/*
 * Abstract binding for a screen built from a Compose view and a toolbar. It also holds the
 * fragment that a subclass receives through setFragment.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ui.user.ReferralCodeFragment;

public abstract class ReferralCodeBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public ReferralCodeFragment mFragment;
    public final Toolbar toolbar;

    public ReferralCodeBinding(DataBindingComponent component, View view, ComposeView composeView, Toolbar toolbar) {
        // The 0 is the number of observable fields this binding tracks.
        super((Object) component, view, 0);
        this.composeView = composeView;
        this.toolbar = toolbar;
    }

    public abstract void setFragment(ReferralCodeFragment referralCodeFragment);
}
