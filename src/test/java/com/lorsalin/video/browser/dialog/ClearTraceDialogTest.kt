/*
 * Checks which traces the clear-traces dialog removes for each checkbox choice. @Before empties
 * the database, then adds one browse record, one search entry and a cookie for the same URL, so
 * each test can see which of them survive. The dialog is shown over a settings activity. click()
 * presses a view and idles the main looper, so the clearing and its toast finish before the
 * assertions run.
 */
package com.lorsalin.video.browser.dialog

import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.widget.CheckBox
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.browser.BrowserSettingActivity
import com.lorsalin.video.browser.core.BrowserWebView
import com.lorsalin.video.browser.core.TabManager
import com.milavia.app.browser.database.AppDatabase
import model.BrowseRecord
import model.SearchHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ClearTraceDialogTest {
    private val db get() = AppDatabase.instance
    private val url = "https://site.cn/"

    @Before
    fun fill() {
        db.clearAllTables()
        db.recordDao.insert(BrowseRecord().also { it.url = url; it.time = 1 })
        db.searchHistoryDao.insert(SearchHistory().also { it.content = "kw"; it.time = 1 })
        CookieManager.getInstance().setCookie(url, "k=v")
    }

    /**
     * Each call builds a fresh host activity and dialog, so the checkboxes start at their
     * defaults.
     */
    private fun dialog() = ClearTraceDialog(Robolectric.buildActivity(BrowserSettingActivity::class.java).setup().get())
        .also { it.show() }

    private fun ClearTraceDialog.click(id: Int) {
        findViewById<View>(id)!!.performClick(); shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun defaultChoiceClearsHistoryAndSearchOnly() {
        val dialog = dialog()
        // Defaults: history and search checked, cookies and page cache unchecked.
        assertEquals(listOf(true, true, false, false), listOf(R.id.historyItem, R.id.searchItem, R.id.cookieItem,
            R.id.pageCacheItem).map { dialog.findViewById<CheckBox>(it)!!.isChecked })
        dialog.click(R.id.confirm)
        assertTrue(db.recordDao.getAll().isEmpty())
        assertTrue(db.searchHistoryDao.getAll().isEmpty())
        // The unchecked cookie survives confirm.
        assertEquals("k=v", CookieManager.getInstance().getCookie(url))
        assertEquals("痕迹已清除", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cookiesChosenAndHistoryUnchecked() {
        val dialog = dialog()
        // Clicks toggle the boxes: cookies on, history off, while search stays on.
        dialog.click(R.id.cookieItem)
        dialog.click(R.id.historyItem)
        dialog.click(R.id.confirm)
        assertNull(CookieManager.getInstance().getCookie(url))
        assertEquals(1, db.recordDao.getAll().size)
        assertTrue(db.searchHistoryDao.getAll().isEmpty())
    }

    @Test
    fun pageCacheIsClearedWithNoTabOpen() {
        // Empties the tab list, so the first run clears page cache with no web view present.
        TabManager.clear()
        val dialog = dialog()
        dialog.click(R.id.pageCacheItem)
        dialog.click(R.id.confirm)
        assertEquals("痕迹已清除", ShadowToast.getTextOfLatestToast())
        // With a tab open, its page cache on disk goes too.
        val web = BrowserWebView(dialog.context).also { TabManager.addWebView(it) }
        dialog().also { it.click(R.id.pageCacheItem); it.click(R.id.confirm) }
        assertTrue(shadowOf(web).didClearCacheIncludeDiskFiles())
        // Empties the tab list again, so other tests don't see this web view.
        TabManager.clear()
    }
}
