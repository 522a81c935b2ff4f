// Stand-in for the Tencent X5 WebView SDK (not served; a native renderer): X5's WebChromeClient,
// fed by android.webkit's callbacks.
package com.tencent.smtt.sdk

import android.view.View
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient

/**
 * Unlike X5's WebChromeClient, this stub extends android.webkit.WebChromeClient, whose callbacks
 * it forwards to the X5-typed methods.
 */
open class WebChromeClient : android.webkit.WebChromeClient() {

    open fun onProgressChanged(view: WebView, newProgress: Int) {}

    open fun onReceivedTitle(view: WebView, title: String?) {}

    open fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {}

    final override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) =
        onProgressChanged(view as WebView, newProgress)

    final override fun onReceivedTitle(view: android.webkit.WebView, title: String?) =
        onReceivedTitle(view as WebView, title)

    final override fun onShowCustomView(view: View, callback: CustomViewCallback) =
        onShowCustomView(view, object : IX5WebChromeClient.CustomViewCallback {
            override fun onCustomViewHidden() = callback.onCustomViewHidden()
        })
}
