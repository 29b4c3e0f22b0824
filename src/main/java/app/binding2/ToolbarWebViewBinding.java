/*
 * Binds a WebPageData to a toolbar above a web view. setWebData stores it, sets bit 1 and requests
 * a rebind, and executeBindings sets the toolbar title from it. Bit 2, set by invalidateAll, also
 * installs the navigation click listener, whose onClick goes up one destination in the navigation
 * controller found from the clicked view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.spotify.playlist.WebPageData;
import com.obvadex.R;

public final class ToolbarWebViewBinding extends WebViewBinding2 implements ClickHandler {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces them with bit 2.
     */
    public long dirtyFlags = -1;
    public final ClickListener navigationClickListener;

    static {
        viewIdMap.put(R.id.web_toolbar, 2);
    }

    public ToolbarWebViewBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills three slots, the root, the toolbar and the web view, before the
        // private constructor runs.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Receives the views found by mapBindings so that they can be handed to the super constructor
    private ToolbarWebViewBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (Toolbar) bindings[1], (WebView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags mapBindings used to locate these views.
        this.toolbar.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onClick. That is the only click source here,
        // so the id is not checked there.
        this.navigationClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        NavController controller = Navigation.findNavController(callbackArg_0);
        if (controller != null) {
            controller.navigateUp();
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 30, the web data, is accepted; other ids return false.
        if (30 != variableId) {
            return false;
        }
        setWebData((WebPageData) variable);
        return true;
    }

    @Override
    public final void setWebData(WebPageData webData) {
        this.webData = webData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WebPageData webPageData = this.webData;
        String title = null;
        // Mask 3 is the web data or invalidate-all; a null WebPageData leaves the title null,
        // which clears the toolbar's previous title.
        long dirtyFlags2 = 3 & j;
        if (!(dirtyFlags2 == 0 || webPageData == null)) {
            title = webPageData.title;
        }
        // The listener depends on no variable, so it is set only on a full rebind.
        if ((j & 2) != 0) {
            this.toolbar.setNavigationOnClickListener(this.navigationClickListener);
        }
        if (dirtyFlags2 != 0) {
            this.toolbar.setTitle(title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is in both masks, so the next pass sets both the listener and the title.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
