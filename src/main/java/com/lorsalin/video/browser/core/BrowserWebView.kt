/*
 * Every engine callback is turned into a post on the default EventBus, so the tab has no direct
 * listeners apart from the scroll one. Other code reads its capture bitmap directly. The swipe is
 * a small state machine over the arrow field: a touch down resets it, moves switch it between
 * none, back and forward, and a hide is posted before each new show. On release, ACTION_UP
 * navigates, while ACTION_CANCEL only hides the mark.
 */
package com.lorsalin.video.browser.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import com.milavia.app.browser.database.AppDatabase
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import events.BrowserPrefs
import events.DownloadEvent
import events.FullScreenEvent
import events.PageFinishedEvent
import events.ShowArrowEvent
import events.WebErrorEvent
import events.WebProgressEvent
import events.WebTitleEvent
import model.BrowseRecord
import org.greenrobot.eventbus.EventBus
import settings.BrowserSettings
import util.ScreenUtils

/**
 * One tab's web view. Its clients post the page events on EventBus; a finished page is recorded
 * in history unless no-trace mode is on; while the swipe setting is on, a horizontal swipe shows
 * an arrow mark and goes back (swipe right) or forward (swipe left) on release.
 */
class BrowserWebView(context: Context) : WebView(context) {
    /** The tab preview, half size, taken by [capture]. */
    var capture: Bitmap? = null
        private set
    /**
     * Holds one listener at a time; a later setOnScrollChangeListener replaces it.
     */
    private var scrollListener: ((Int) -> Unit)? = null
    /**
     * Kept from onShowCustomView until onHideCustomView, so the hide event carries the same view
     * and callback as the show event.
     */
    private var customView: View? = null
    private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null
    /**
     * The point where the current gesture began, in view coordinates.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * 0 means none, 1 back and 2 forward. This is the mark currently shown and also what a release
     * will do.
     */
    private var arrow = 0

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // A new load clears the previous page's error.
                post(WebErrorEvent(""))
            }

            override fun onPageFinished(view: WebView, url: String?) {
                // No-trace mode is read for every finished page, so switching it on takes effect
                // from the next page. A null url records nothing.
                if (url != null && !BrowserPrefs.isNoTraceMode()) {
                    val record = BrowseRecord()
                    record.url = url
                    // A page without a title is stored under its url.
                    record.title = view.title ?: url
                    record.time = System.currentTimeMillis()
                    AppDatabase.instance.recordDao.insert(record)
                }
                // Posted whether or not a history record was written.
                post(PageFinishedEvent(url))
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                // Falls back to the numeric code when the engine gives no description.
                post(WebErrorEvent(description ?: errorCode.toString()))
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) = post(WebProgressEvent(newProgress))

            // A null title is posted as an empty string, so subscribers always get a String.
            override fun onReceivedTitle(view: WebView, title: String?) = post(WebTitleEvent(title ?: ""))

            override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
                customView = view
                customViewCallback = callback
                post(FullScreenEvent(true, view, callback))
            }

            override fun onHideCustomView() {
                // A hide with no custom view showing posts nothing.
                val view = customView ?: return
                // The callback is stored together with the view, so it is set whenever the view
                // is.
                post(FullScreenEvent(false, view, customViewCallback!!))
                // Cleared after posting, so a repeated hide does nothing.
                customView = null
                customViewCallback = null
            }
        }
        setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            post(DownloadEvent(url, userAgent, contentDisposition, mimetype, contentLength))
        }
    }

    private fun post(event: Any) = EventBus.getDefault().post(event)

    /** Draws the page at half size into [capture]; a view not laid out yet keeps the old one. */
    fun capture() {
        // A side under 2 pixels would halve to 0, and Bitmap.createBitmap rejects a zero size.
        if (width < 2 || height < 2) return
        // RGB_565 takes 2 bytes per pixel. For example, a 1080x1920 view gives a 540x960 bitmap of
        // about 1 MB.
        val bitmap = Bitmap.createBitmap(width / 2, height / 2, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        // Halving the canvas scale lets the full-size view draw itself into the half-size bitmap.
        canvas.scale(0.5f, 0.5f)
        draw(canvas)
        capture = bitmap
    }

    /** The listener gets the vertical scroll step: positive down the page, negative up. */
    fun setOnScrollChangeListener(listener: (Int) -> Unit) {
        scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // t is the new top. For example, oldt 300 and t 340 reports +40.
        scrollListener?.invoke(t - oldt)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The setting is read on every event. The gesture is only watched here, and the event
        // still goes on to the web view, so scrolling and taps keep working.
        if (BrowserSettings.isSwipeEnabled()) handleSwipe(event)
        return super.onTouchEvent(event)
    }

    private fun handleSwipe(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Each gesture starts with no mark shown.
                arrow = 0
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                // A mostly horizontal move of 100dp or more marks the way a release will go.
                val type = when {
                    // For example, dx 320 with dy 400 is more vertical than horizontal, so it
                    // gives 0 whatever the distance.
                    Math.abs(dx) < ScreenUtils.dp2px(100f) || Math.abs(dx) < Math.abs(event.y - downY) -> 0
                    // Back is marked only while there is history to go back to; otherwise the move
                    // gives 0 and no mark.
                    dx > 0 && canGoBack() -> 1
                    dx < 0 && canGoForward() -> 2
                    else -> 0
                }
                if (type != arrow) {
                    // Posts only when the mark changes. The old mark is hidden before the new one
                    // shows, so at most one mark is up.
                    if (arrow != 0) post(ShowArrowEvent(0))
                    if (type != 0) post(ShowArrowEvent(type))
                    arrow = type
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A gesture that never marked a direction leaves navigation alone.
                if (arrow == 0) return
                post(ShowArrowEvent(0))
                // ACTION_CANCEL hides the mark without navigating.
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    // arrow is 1 or 2 here, so else means forward.
                    if (arrow == 1) goBack() else goForward()
                }
                arrow = 0
            }
        }
    }
}
