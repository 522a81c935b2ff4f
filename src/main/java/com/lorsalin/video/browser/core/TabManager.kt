/*
 * A process-wide list of the tabs, which it owns. remove destroys a tab only if the tab was in the
 * list, clear destroys every tab, and getAll returns a copy that later changes do not affect.
 */
package com.lorsalin.video.browser.core

/**
 * The open tabs, in the order the tab overview shows them. A removed or cleared tab is destroyed.
 */
object TabManager {
    private val tabs = mutableListOf<BrowserWebView?>()

    fun addWebView(webView: BrowserWebView?) {
        tabs.add(webView)
    }

    fun insertWebView(webView: BrowserWebView?, index: Int) {
        tabs.add(index, webView)
    }

    fun remove(webView: BrowserWebView?) {
        if (tabs.remove(webView)) webView?.destroy()
    }

    fun indexOf(webView: BrowserWebView?): Int = tabs.indexOf(webView)

    fun size(): Int = tabs.size

    /**
     * Returns null both for an index out of range and for a null entry.
     */
    fun getWebView(index: Int): BrowserWebView? = tabs.getOrNull(index)

    fun getAll(): List<BrowserWebView?> = tabs.toList()

    fun clear() {
        tabs.forEach { it?.destroy() }
        tabs.clear()
    }
}
