/*
 * Abstract data-binding holder for a toolbar and a WebView, plus a WebPageData variable. The views
 * are fixed at construction, while webData changes through setWebData, which the generated
 * subclass implements.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.spotify.playlist.WebPageData;

public abstract class WebViewBinding2 extends ViewDataBinding {
    public WebPageData webData;
    public final Toolbar toolbar;
    public final WebView webView;



    public abstract void setWebData(WebPageData webPageData);

    public WebViewBinding2(DataBindingComponent dataBindingComponent, View view, Toolbar toolbar, WebView webView) {
        super((Object) dataBindingComponent, view, 0);
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
