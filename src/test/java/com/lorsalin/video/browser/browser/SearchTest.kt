/*
 * Exercises the browser's search page, overflow menu and clipboard banner against the app database
 * and shadowed web views. @Before empties every table and resets no-trace mode, the remembered
 * clipboard value and the hot-word source, so no state leaks between tests. @After tears down
 * every activity that launch() opened. Helpers type and submit a search, lay out recycler views so
 * their rows exist, open the menu dialog and pick an item by its title, and read the URL last
 * loaded into the newest web view. Checks compare stored search history, toasts, started intents
 * and view visibility.
 */
package com.lorsalin.video.browser.browser

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.lorsalin.video.browser.R
import com.lorsalin.video.view.refresh.CommonFooter
import com.lorsalin.video.view.refresh.CommonHeader
import com.milavia.app.browser.database.AppDatabase
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sun.net.httpserver.HttpServer
import com.yanzhenjie.recyclerview.SwipeMenuView
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import events.BrowserPrefs
import model.SearchHistory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import util.BrowserUtils
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * A getter rather than a stored value, so each use reads the current database instance.
     */
    private val db get() = AppDatabase.instance
    /**
     * Every controller that launch() creates is kept here, so close() can pause, stop and destroy
     * it in that order.
     */
    private val controllers = mutableListOf<ActivityController<BrowserActivity>>()

    @Before
    fun reset() {
        db.clearAllTables()
        BrowserPrefs.setNoTraceMode(false)
        // Clears the remembered clipboard text; otherwise a banner already offered in one test
        // would stay hidden in the next.
        BrowserPrefs.setLastClipboard(null)
        NativeCPUManager.clear()
    }

    @After
    fun close() = controllers.forEach { it.pause().stop().destroy() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Walks a ViewGroup's direct children lazily; the cast throws if the view is not a ViewGroup.
     */
    private val View.children get() = (this as ViewGroup).let { g -> (0 until g.childCount).asSequence().map { g.getChildAt(it) } }

    private fun launch(url: String? = null): BrowserActivity {
        val ctx = org.robolectric.RuntimeEnvironment.getApplication()
        // The url extra may be null, which starts the page with no address to load.
        val c = Robolectric.buildActivity(BrowserActivity::class.java,
            Intent(ctx, BrowserActivity::class.java).putExtra("url", url)).setup()
        controllers += c
        idle()
        return c.get()
    }

    /**
     * Measures at an exact width of 1080 and at most 2400 high, then lays out at the measured
     * height. Until then a RecyclerView has bound no rows, so findViewHolderForAdapterPosition and
     * getChildAt would find nothing.
     */
    private fun <T : View> T.laidOut(): T = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    private fun BrowserActivity.loaded() =
        shadowOf(findViewById<ViewGroup>(R.id.webContent).children.filterIsInstance<WebView>().last()).lastLoadedUrl

    private fun BrowserActivity.search(text: String) {
        findViewById<EditText>(R.id.webEdit).setText(text)
        findViewById<View>(R.id.searchBtn).performClick()
        idle()
    }

    /**
     * Row 0 holds the header with the hot-word grid and the clear and record links, history
     * entries start at row 1, and the tips footer follows them, as the tests below rely on.
     */
    private fun BrowserActivity.row(pos: Int): View =
        findViewById<SwipeRecyclerView>(R.id.recyclerView).laidOut().findViewHolderForAdapterPosition(pos)!!.itemView

    private fun BrowserActivity.openMenu(): RecyclerView {
        findViewById<View>(R.id.webMenu).performClick()
        idle()
        return ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView).laidOut()
    }

    private fun BrowserActivity.menu(label: String) {
        // Matches the menu entry by its exact title text and throws if none matches, so a renamed
        // label fails here.
        openMenu().children.first { it.findViewById<TextView>(R.id.title).text == label }.performClick()
        idle()
    }

    private fun history() = db.searchHistoryDao.getAll().map { it.content }

    /** The row a URL search writes from its background title fetch. */
    private fun awaitRow(url: String): SearchHistory? {
        for (i in 0 until 100) {
            Thread.sleep(50)
            idle()
            db.searchHistoryDao.getAll().firstOrNull { it.content == url }?.let { return it }
        }
        return null
    }

    /**
     * A minimal hot-word item carrying only the given word.
     */
    private fun hot(word: String) = object : IBasicCPUData { override val hotWord = word }

    @Test
    fun keywordSearchSavesHistoryLoadsSearchUrlAndTitleTapReturns() {
        val a = launch()
        a.search("kotlin")
        // A plain keyword is stored as typed and turned into the search engine URL rather than
        // loaded directly.
        assertEquals(listOf("kotlin"), history())
        assertEquals(BrowserUtils.getSearchUrl("kotlin"), a.loaded())
        // Tapping the title returns to the search page with the last input restored and the
        // history list visible.
        a.findViewById<View>(R.id.webTitle).performClick()
        assertEquals("kotlin", a.findViewById<EditText>(R.id.webEdit).text.toString())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.recyclerView).visibility)
    }

    @Test
    fun typedUrlLoadsAsIsAndItsRowGetsThePageTitle() {
        // Port 0 lets the system pick a free port; the handler answers every path with a page
        // whose title the history row should pick up.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = "<html><head><title>Local page</title></head><body></body></html>".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/page"
            val a = launch()
            a.search(url)
            assertEquals(url, a.loaded())
            assertEquals("Local page", awaitRow(url)?.title)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun emptySearchToastsAndTipChipsAppend() {
        val a = launch()
        // Submitting an empty box only shows a toast and stores nothing.
        a.findViewById<View>(R.id.searchBtn).performClick()
        assertEquals(a.getString(R.string.empty_input_tips), ShadowToast.getTextOfLatestToast())
        assertTrue(history().isEmpty())
        a.findViewById<EditText>(R.id.webEdit).setText("abc")
        // The tips3 chip appends its text to the current input, turning "abc" into "abc.com".
        a.findViewById<View>(R.id.tips3).performClick()
        assertEquals("abc.com", a.findViewById<EditText>(R.id.webEdit).text.toString())
    }

    @Test
    fun historyRowsNewestFirstTapAndSwipeDelete() {
        // Times 1000 and 2000 fix the order: the list sorts newest first, so "new" lands at row 1
        // and "old" at row 2.
        listOf("old" to 1000L, "new" to 2000L).forEach { (c, t) ->
            db.searchHistoryDao.insert(SearchHistory().apply { content = c; time = t })
        }
        val a = launch()
        val texts = (1..2).map { a.row(it).findViewById<TextView>(R.id.itemSearchContent).text.toString() }
        assertEquals(listOf("new", "old"), texts)
        // Collects nested SwipeMenuViews that have children, so a row's one filled swipe menu is
        // found at any depth.
        fun menus(v: View): List<SwipeMenuView> = (v as? ViewGroup)?.children?.flatMap {
            (if (it is SwipeMenuView && it.childCount > 0) listOf(it) else emptyList()) + menus(it) }?.toList() ?: emptyList()
        // Clicking the first item of that row's swipe menu deletes "old" from the database.
        menus(a.row(2)).single().getChildAt(0).performClick()
        idle()
        assertEquals(listOf("new"), history())
        // Tapping a remaining row searches its text again.
        a.row(1).performClick()
        idle()
        assertEquals(BrowserUtils.getSearchUrl("new"), a.loaded())
    }

    @Test
    fun clearAllWithConfirmEmptiesListAndHistoryLinkOpensRecords() {
        db.searchHistoryDao.insert(SearchHistory().apply { content = "x"; time = 1 })
        val a = launch()
        // Clearing all needs the dialog's confirm; afterwards row 1 is the footer with the
        // no-more-records text.
        a.row(0).findViewById<View>(R.id.historyClear).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        idle()
        assertTrue(history().isEmpty())
        assertEquals(a.getString(R.string.no_more_search_record_tips),
            a.row(1).findViewById<TextView>(R.id.bottomTips).text.toString())
        // The record link opens RecordActivity with selectItem 1; -1 is only the fallback that
        // would show the extra is missing.
        a.row(0).findViewById<View>(R.id.historyRecord).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals("com.milavia.app.browser.record.RecordActivity", next.component!!.className)
        assertEquals(1, next.getIntExtra("selectItem", -1))
    }

    @Test
    fun clearTracesFromMenuEmptiesTheOpenList() {
        db.searchHistoryDao.insert(SearchHistory().apply { content = "x"; time = 1 })
        val a = launch()
        // Clearing traces from the menu must also refresh the open list, not just the database.
        a.menu("清除痕迹")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        idle()
        assertEquals(a.getString(R.string.no_more_search_record_tips),
            a.row(1).findViewById<TextView>(R.id.bottomTips).text.toString())
    }

    @Test
    fun hotWordsFillGridAndHotListStopsLoadingMoreAt50() {
        // Serves ten words, then 45 more. The grid shows the first seven plus a cell that leads to
        // the full hot list, and 10 + 45 = 55 entries end up in that list.
        NativeCPUManager.serve((1..10).map { hot("w$it") })
        NativeCPUManager.serve((11..55).map { hot("w$it") })
        val a = launch()
        val grid = a.row(0).findViewById<RecyclerView>(R.id.recyclerView).laidOut()
        val cells = grid.children.map { it.findViewById<TextView>(R.id.hotWord).text.toString() }.toList()
        assertEquals((1..7).map { "w$it" } + a.getString(R.string.all_hot_list_tips), cells)
        // Index 7 is that last cell, which opens the refresh layout holding the hot list.
        grid.getChildAt(7).performClick()
        idle()
        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        assertEquals(View.VISIBLE, refresh.visibility)
        assertTrue(refresh.refreshHeader is CommonHeader && refresh.refreshFooter is CommonFooter)
        assertEquals(55, a.findViewById<RecyclerView>(R.id.recyclerViewHot).adapter!!.itemCount)
        // Reads SmartRefreshLayout's private mEnableLoadMore by reflection; it must be false once
        // the list holds 55 items, past the limit of 50.
        assertFalse(SmartRefreshLayout::class.java.getDeclaredField("mEnableLoadMore")
            .apply { isAccessible = true }.getBoolean(refresh))
        // Child 2 is the third word, w3, and tapping it starts an intent carrying its search URL.
        a.findViewById<RecyclerView>(R.id.recyclerViewHot).laidOut().getChildAt(2).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(BrowserUtils.getSearchUrl("w3"), next.getStringExtra("url"))
        // Delivers that intent back to the same activity as a new intent, which should hide the
        // hot list and load the URL.
        controllers.last().newIntent(next)
        idle()
        assertEquals(View.GONE, refresh.visibility)
        assertEquals(BrowserUtils.getSearchUrl("w3"), a.loaded())
    }

    @Test
    fun hotWordCellSearchesTheWord() {
        // Tapping the first grid cell searches its word directly, storing history and loading the
        // search URL.
        NativeCPUManager.serve(listOf(hot("rain"), hot("sun")))
        val a = launch()
        a.row(0).findViewById<RecyclerView>(R.id.recyclerView).laidOut().getChildAt(0).performClick()
        idle()
        assertEquals(listOf("rain"), history())
        assertEquals(BrowserUtils.getSearchUrl("rain"), a.loaded())
    }

    @Test
    fun menuItemsDoTheirJobs() {
        val url = "https://example.com/a"
        val a = launch(url)
        // Adding the same page twice leaves one bookmark, and the second attempt still shows the
        // success toast.
        repeat(2) { a.menu("添加收藏") }
        assertEquals(listOf(url), db.bookMarkDao.getAll().map { it.url })
        assertEquals(a.getString(R.string.add_bookmark_success_tips), ShadowToast.getTextOfLatestToast())
        // Each label must start an activity whose class name ends with the mapped suffix.
        mapOf("收藏/历史" to "record.RecordActivity", "下载管理" to "download.DownloadManagerActivity",
            "基础设置" to "BrowserSettingActivity").forEach { (label, cls) ->
            a.menu(label)
            assertTrue(shadowOf(a).nextStartedActivity.component!!.className.endsWith(cls))
        }
        a.menu("清除痕迹")
        assertEquals("ClearTraceDialog", ShadowDialog.getLatestDialog().javaClass.simpleName)
        // Posting full progress first means a visible bar after the refresh item shows that the
        // refresh itself restarted it.
        org.greenrobot.eventbus.EventBus.getDefault().post(events.WebProgressEvent(100))
        a.menu("刷新")
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.webProgress).visibility)
        // The exit item finishes the activity.
        a.menu("退出")
        assertTrue(a.isFinishing)
    }

    @Test
    fun noTraceModeHighlightsItemAndRecordsNoSearch() {
        val a = launch("https://example.com/")
        // Turning on no-trace mode stores the flag and shows a toast.
        a.menu("无痕模式")
        assertTrue(BrowserPrefs.isNoTraceMode())
        assertEquals(a.getString(R.string.open_no_trace_tips), ShadowToast.getTextOfLatestToast())
        val title = a.openMenu().children.first().findViewById<TextView>(R.id.title)
        assertEquals("无痕模式", title.text)
        // In the reopened menu, the first item is the no-trace entry, drawn in the expected
        // highlight colour while the mode is on.
        assertEquals(0xFF556AEA.toInt(), title.currentTextColor)
        a.findViewById<View>(R.id.webTitle).performClick()
        // With the mode on, a search stores nothing.
        a.search("secret")
        assertTrue(history().isEmpty())
    }

    /**
     * Puts plain text on the system clipboard before the activity starts, so the page can offer
     * it.
     */
    private fun copy(text: String) =
        org.robolectric.RuntimeEnvironment.getApplication()
            .getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", text))

    private fun BrowserActivity.banner(): View {
        // Advances the main looper by one second, enough for the banner's delayed check to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return findViewById(R.id.copyCl)
    }

    @Test
    fun copiedUrlShowsBannerOnceAndOpensOnTap() {
        val url = "http://127.0.0.1:9/news"
        copy(url)
        val a = launch()
        val banner = a.banner()
        assertEquals(View.VISIBLE, banner.visibility)
        // The banner text is copy_url_tips formatted with the copied URL.
        assertEquals(a.getString(R.string.copy_url_tips, url), a.findViewById<TextView>(R.id.copyContent).text.toString())
        banner.performClick()
        idle()
        assertEquals(url, a.loaded())
        // Opening the copied link also records it; no page title comes back from this address, so
        // the row's title stays empty.
        assertEquals("", awaitRow(url)?.title)
        // A second launch with the same clipboard shows no banner, because that value was already
        // offered.
        assertEquals(View.GONE, launch().banner().visibility)
    }

    @Test
    fun excludedLinkIsNotOffered() {
        // A search-engine URL on the clipboard is not offered as a link to open.
        copy(BrowserUtils.getSearchUrl("x"))
        assertEquals(View.GONE, launch().banner().visibility)
    }
}
