/*
 * Shows a web page in a data-bound WebView. onCreate copies the navigation title into nickname and
 * the URL into bio on AccountViewModel, onCreateView binds that view model into the layout, and
 * onViewCreated configures the WebView and loads bio. If the inflated binding is not a
 * WebViewBinding, a blank View is returned and onViewCreated does nothing.
 */
package com.obvadex.ui.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding2.WebViewBinding
import com.obvadex.R
import app.ui.listeners2.TokenWebViewClient
import app.ui.listeners2.CommonWebFragmentArgs
import app.viewmodel.AccountViewModel

class CommonWebFragment : Fragment() {

    /**
     * Scoped to this fragment, so the title and URL survive configuration changes.
     */
    var viewModel: AccountViewModel? = null

    var binding: WebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(AccountViewModel::class.java)

        val args = this.arguments
        // Without arguments nothing new is stored, so only a URL already held in bio would load.
        if (args == null) return

        val data = CommonWebFragmentArgs.fromBundle(args)
        viewModel?.nickname = data.title
        viewModel?.bio = data.url
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val b = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.layout_common_web, container, false)

        // The as? cast yields null instead of throwing when the layout's binding is another type.
        val wvb = b as? WebViewBinding

        if (wvb == null) {
            return View(context)
        }

        binding = wvb

        binding?.webContent = viewModel

        return binding!!.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding ?: return

        b.webView?.let {
            it.webChromeClient = WebChromeClient()
            with(it.settings) {
                this.javaScriptEnabled = true
                this.allowUniversalAccessFromFileURLs = false
                this.domStorageEnabled = true
                this.cacheMode = WebSettings.LOAD_NO_CACHE
                this.allowFileAccess = false
                this.allowContentAccess = true
                this.setSupportZoom(true)
                this.databaseEnabled = true
            }
            // The client gets the WebView and this fragment, and it is set before loadUrl so it
            // sees the first navigation.
            it.webViewClient = TokenWebViewClient(it, this)
            viewModel?.bio?.let { b -> it.loadUrl(b) }
        }
    }
}
