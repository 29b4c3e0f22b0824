/*
 * Abstract base holding a toolbar, a WebView and an AccountViewModel variable. It observes no
 * fields, and setting the variable is left to a subclass's setWebContent.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AccountViewModel;

public abstract class WebViewBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final WebView webView;
    public AccountViewModel webContent;

    public WebViewBinding(DataBindingComponent component, View view, Toolbar toolbar, WebView webView) {
        super((Object) component, view, 0);
        this.toolbar = toolbar;
        this.webView = webView;
    }


    public abstract void setWebContent(AccountViewModel accountViewModel);
}
