package app.web

import android.webkit.WebViewClient

/**
 * Web client of a question's embedded player page: links load inside the WebView instead of an
 * outside browser.
 */
class QuestionWebViewClient(val mode: Int) : WebViewClient()
