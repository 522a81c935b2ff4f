// Stand-in for the Tencent X5 WebView SDK (not served; a native renderer): X5's WebViewClient,
// fed by android.webkit's callbacks.
package com.tencent.smtt.sdk

import android.graphics.Bitmap

/**
 * Relays android.webkit page callbacks to X5-style overloads by casting the view, which throws
 * unless it is this package's WebView; real X5's client doesn't extend
 * android.webkit.WebViewClient.
 */
open class WebViewClient : android.webkit.WebViewClient() {

    open fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {}

    open fun onPageFinished(view: WebView, url: String?) {}

    open fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {}

    final override fun onPageStarted(view: android.webkit.WebView, url: String?, favicon: Bitmap?) =
        onPageStarted(view as WebView, url, favicon)

    final override fun onPageFinished(view: android.webkit.WebView, url: String?) =
        onPageFinished(view as WebView, url)

    @Deprecated("android.webkit calls it for main-frame errors")
    final override fun onReceivedError(view: android.webkit.WebView, errorCode: Int, description: String?,
                                       failingUrl: String?) =
        onReceivedError(view as WebView, errorCode, description, failingUrl)
}
