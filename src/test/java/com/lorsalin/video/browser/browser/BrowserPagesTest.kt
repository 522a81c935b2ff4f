package com.lorsalin.video.browser.browser

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.core.BrowserWebView
import com.lorsalin.video.browser.core.TabManager
import com.lorsalin.video.browser.view.WebErrorView
import com.milavia.app.browser.database.AppDatabase
import events.BrowserPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import settings.BrowserSettings
import java.time.Duration

/** Pages, tabs and page events of BrowserActivity (jobs J1, J5, J9, J10, J11). */
@RunWith(RobolectricTestRunner::class)
class BrowserPagesTest {
    private val url = "http://127.0.0.1:9/a"
    private val controllers = mutableListOf<ActivityController<BrowserActivity>>()

    @Before
    fun reset() {
        AppDatabase.instance.clearAllTables()
        BrowserPrefs.setNoTraceMode(false)
        BrowserSettings.setSwipeEnabled(true)
        TabManager.clear()
    }

    @After
    fun close() = controllers.forEach { it.pause().stop().destroy() }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun launch(intent: Intent = Intent(ApplicationProvider.getApplicationContext<Context>(),
            BrowserActivity::class.java).putExtra("url", url)): BrowserActivity {
        val c = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup()
        controllers += c
        idle()
        return c.get()
    }

    private fun <T : View> BrowserActivity.v(id: Int): T = findViewById(id)

    private val BrowserActivity.web
        get() = v<ViewGroup>(R.id.webContent).children.filterIsInstance<BrowserWebView>().single()

    private fun BrowserActivity.click(id: Int, ms: Long = 1000) {
        v<View>(id).performClick()
        idle(ms)
    }

    @Test
    fun urlExtraOpensOneTabWithTitleAndProgress() {
        val a = launch()
        val web = a.web
        assertEquals(1, TabManager.size())
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        val chrome = shadowOf(web).webChromeClient
        chrome.onProgressChanged(web, 40)
        val bar = a.v<ProgressBar>(R.id.webProgress)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(40, bar.progress)
        chrome.onReceivedTitle(web, "Page A")
        assertEquals("Page A", a.v<TextView>(R.id.webTitle).text.toString())
        chrome.onProgressChanged(web, 100)
        assertEquals(View.INVISIBLE, bar.visibility)
        assertEquals(R.drawable.ic_close, shadowOf(a.v<ImageView>(R.id.webBack).drawable).createdFromResId)
        assertEquals("1", a.v<TextView>(R.id.webPageNum).text.toString())
        shadowOf(web).setCanGoBack(true)
        a.click(R.id.webBack)
        assertEquals(1, shadowOf(web).goBackInvocations)
    }

    @Test
    fun viewIntentDataOpensThePage() {
        val a = launch(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:9/v")))
        assertEquals("http://127.0.0.1:9/v", shadowOf(a.web).lastLoadedUrl)
    }

    @Test
    fun finishedPageIsRecordedUnlessNoTrace() {
        val a = launch()
        val web = a.web
        val client = shadowOf(web).webViewClient
        client.onPageFinished(web, url)
        assertEquals(listOf(url), AppDatabase.instance.recordDao.getAll().map { it.url })
        BrowserPrefs.setNoTraceMode(true)
        client.onPageFinished(web, "http://127.0.0.1:9/b")
        assertEquals(1, AppDatabase.instance.recordDao.getAll().size)
    }

    @Test
    fun tabsAddSelectCloseAndCloseAll() {
        val a = launch()
        val first = a.web
        a.click(R.id.webPage)
        assertEquals(View.VISIBLE, a.v<View>(R.id.pageManagerFl).visibility)
        a.click(R.id.ivAddPager)
        assertEquals(2, TabManager.size())
        assertEquals(1, TabManager.indexOf(a.web))
        assertEquals("2", a.v<TextView>(R.id.webPageNum).text.toString())
        assertEquals(View.GONE, a.v<View>(R.id.pageManagerFl).visibility)

        a.click(R.id.webPage)
        val cards = a.v<ViewGroup>(R.id.stackView).getChildAt(0) as ViewGroup
        assertEquals(2, cards.childCount)
        cards.getChildAt(0).performClick()
        idle(1000)
        assertSame(first, a.web)
        assertEquals(View.GONE, a.v<View>(R.id.pageManagerFl).visibility)

        a.click(R.id.webPage)
        cards.getChildAt(1).findViewById<View>(R.id.ivPageClose).performClick()
        idle(1000)
        assertEquals(listOf(first), TabManager.getAll())
        assertEquals("1", a.v<TextView>(R.id.webPageNum).text.toString())

        a.click(R.id.webPage)
        a.click(R.id.closeAll)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun tabOverviewFromSearchPageWithNoTab() {
        val a = launch(Intent(ApplicationProvider.getApplicationContext<Context>(), BrowserActivity::class.java))
        assertEquals("0", a.v<TextView>(R.id.webPageNum).text.toString())
        a.click(R.id.webPage)
        assertEquals(View.VISIBLE, a.v<View>(R.id.pageManagerFl).visibility)
        a.click(R.id.tvBack)
        assertEquals(View.GONE, a.v<View>(R.id.pageManagerFl).visibility)
        a.click(R.id.webPage)
        a.click(R.id.ivAddPager)
        assertEquals(1, TabManager.size())
        assertEquals("1", a.v<TextView>(R.id.webPageNum).text.toString())
        assertEquals(View.GONE, a.v<View>(R.id.pageManagerFl).visibility)
        val tab = a.web
        a.click(R.id.webPage)
        val cards = a.v<ViewGroup>(R.id.stackView).getChildAt(0) as ViewGroup
        assertEquals(1, cards.childCount)
        cards.getChildAt(0).performClick()
        idle(1000)
        assertSame(tab, a.web)
        assertEquals(View.GONE, a.v<View>(R.id.pageManagerFl).visibility)
        a.click(R.id.webPage)
        cards.getChildAt(0).findViewById<View>(R.id.ivPageClose).performClick()
        idle(1000)
        assertTrue(a.isFinishing)
    }

    @Test
    fun fullScreenVideoOnAndOff() {
        val a = launch()
        val chrome = shadowOf(a.web).webChromeClient
        val video = View(a)
        var hidden = false
        chrome.onShowCustomView(video, WebChromeClient.CustomViewCallback {
            hidden = true
            chrome.onHideCustomView()
        })
        val box = a.v<ViewGroup>(R.id.fullScreenFl)
        assertEquals(View.VISIBLE, box.visibility)
        assertSame(video, box.getChildAt(0))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        box.getChildAt(1).performClick()
        assertTrue(hidden)
        assertEquals(View.GONE, box.visibility)
        assertEquals(0, box.childCount)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.requestedOrientation)
    }

    @Test
    @Suppress("DEPRECATION")
    fun errorThenDoneShowsErrorViewAndRetryReloads() {
        val a = launch()
        val web = a.web
        shadowOf(web).webViewClient.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", url)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        val content = a.v<ViewGroup>(R.id.webContent)
        val error = content.children.filterIsInstance<WebErrorView>().single()
        assertEquals(a.getString(R.string.web_error_title), a.v<TextView>(R.id.webTitle).text.toString())
        assertEquals("net::ERR_NAME_NOT_RESOLVED", (error.getChildAt(0) as TextView).text.toString())
        shadowOf(web).performSuccessfulPageLoadClientCallbacks()
        error.getChildAt(1).performClick()
        idle()
        assertEquals(0, content.children.count { it is WebErrorView })
    }

    private fun swipe(web: View, toX: Float, check: () -> Unit) {
        web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 500f, 0))
        web.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, toX, 510f, 0))
        check()
        web.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 510f, 0))
    }

    @Test
    fun swipeShowsArrowAndGoesBackOnlyWhileSettingOn() {
        val a = launch()
        val web = a.web
        shadowOf(web).setCanGoBack(true)
        val mark = a.v<View>(R.id.leftMark)
        swipe(web, 650f) { assertEquals(View.VISIBLE, mark.visibility) }
        assertEquals(View.GONE, mark.visibility)
        assertEquals(1, shadowOf(web).goBackInvocations)
        BrowserSettings.setSwipeEnabled(false)
        swipe(web, 650f) { assertEquals(View.GONE, mark.visibility) }
        assertEquals(1, shadowOf(web).goBackInvocations)
    }
}
