// Stand-in for the Tencent X5 WebView SDK (not served; a native renderer): only the types the app uses.
package com.tencent.smtt.export.external.interfaces

interface IX5WebChromeClient {
    /** Handed out with a full-screen (custom) view; calling it leaves full screen. */
    interface CustomViewCallback {
        fun onCustomViewHidden()
    }
}
