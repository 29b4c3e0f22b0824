/*
 * Binds an AccountViewModel's nickname to a toolbar title and wires the toolbar's navigation
 * button to navigate up. The constructor collects three views, clears their tags, creates
 * ClickListener id 1 and calls invalidateAll, so the first pass attaches the listener and sets the
 * title. setWebContent, reached through setVariable with id 30, sets bit 0 and requests a rebind.
 * executeBindings updates the title whenever bit 0 or 1 is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.Navigation;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.viewmodel.AccountViewModel;

public final class ToolbarWebBinding extends WebViewBinding implements ClickHandler {
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 0 marks new content and bit 1 a full invalidation; accessed under synchronized(this).
     */
    public long dirtyFlags;
    public final ClickListener mCallback3;

    static {
        viewIdMap = new SparseIntArray();
        // The WebView is found by id into slot 2; the toolbar and the root come from layout tags
        // into slots 1 and 0.
        ToolbarWebBinding.viewIdMap.put(2131362869, 2);
    }

    public ToolbarWebBinding(final View view, final DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, ToolbarWebBinding.viewIdMap));
    }

    private ToolbarWebBinding(final View view, final DataBindingComponent dataBindingComponent, final Object[] mapBindings) {
        super(dataBindingComponent, view, (Toolbar) mapBindings[1], (WebView) mapBindings[2]);
        // All bits set until invalidateAll below replaces this with bit 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) mapBindings[0]).setTag((Object) null);
        this.toolbar.setTag((Object) null);
        this.setRootTag(view);
        // Must exist before invalidateAll, because the bit-1 pass attaches it to the toolbar.
        this.mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AccountViewModel mData = this.webContent;
        final long contentDirty = dirty & 0x3L;
        // With no content, nickname is null and the title is cleared.
        final String nickname = contentDirty != 0L && mData != null ? mData.nickname : null;
        // bit 1 is only set by invalidateAll, so the listener is attached once
        if ((dirty & 0x2L) != 0x0L) {
            this.toolbar.setNavigationOnClickListener(this.mCallback3);
        }
        if (contentDirty != 0x0L) {
            this.toolbar.setTitle(nickname);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit 0; bit 1 alone still refreshes the title through mask
            // 0x3.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void onClick(final int n, final View view) {
        // Ignores the callback id and view type: it finds the NavController from the clicked
        // view's hierarchy and pops one level.
        Navigation.findNavController(view);
        if (Navigation.findNavController(view) != null) {
            Navigation.findNavController(view).navigateUp();
        }
    }

    @Override
    public void setWebContent(final AccountViewModel webContent) {
        this.webContent = webContent;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Id 30 matches the only id setVariable accepts.
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b;
        // Any id other than 30 returns false, telling the caller the variable is not handled.
        if (30 == n) {
            this.setWebContent((AccountViewModel)o);
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }
}
