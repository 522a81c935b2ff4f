// Stand-in for the Tencent X5 WebView SDK (not served; a native renderer): the X5 WebView over
// android.webkit.WebView; its clients are this package's WebViewClient and WebChromeClient.
package com.tencent.smtt.sdk

import android.content.Context

/**
 * Unlike X5, subclasses android.webkit.WebView directly.
 */
open class WebView(context: Context) : android.webkit.WebView(context)
