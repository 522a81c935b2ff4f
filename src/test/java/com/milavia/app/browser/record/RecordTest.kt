/*
 * Robolectric tests for the bookmark, news-bookmark and browsing-history screens, run over the
 * app's Room database. Each test starts from empty tables, inserts rows, opens RecordActivity on a
 * chosen tab or NewsCollectActivity, and drives the fragments through small helpers that click,
 * run the main looper and read rows by adapter position. Results are checked in the database, in
 * toasts and in started intents. Every activity controller is kept and torn down after the test.
 */
package com.milavia.app.browser.record

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.browser.BrowserActivity
import com.lorsalin.video.browser.record.BookmarkFragment
import com.lorsalin.video.browser.view.EmptyView
import com.milavia.app.browser.database.AppDatabase
import model.BookmarkItem
import model.BrowseRecord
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
import util.DateFormatter
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RecordTest {
    /**
     * A getter, so every use reads AppDatabase.instance anew.
     */
    private val db get() = AppDatabase.instance
    /**
     * Every built activity is kept here so close() can pause, stop and destroy it after the test,
     * including one that a test recreated.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Midnight today in the default time zone, with milliseconds left as they were (0 to 999 past
     * midnight). Offsets below are hours from it: today - 3_600_000 is 23:00 yesterday, and today
     * + 7_200_000 is 02:00 today.
     */
    private val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
    }.timeInMillis

    @Before
    fun clear() = db.clearAllTables()

    @After
    fun close() = controllers.forEach { it.pause().stop().destroy() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The controller is registered before setup, and the main looper is idled afterwards so work
     * the activity posted while starting is done.
     */
    private fun <T : FragmentActivity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers += it }.setup().get().also { idle() }

    /**
     * The tab is passed as the "selectItem" extra; the tests use 0 for bookmarks and 1 for
     * history.
     */
    private fun record(tab: Int) = open(RecordActivity::class.java, Intent().putExtra("selectItem", tab))

    /**
     * Gives the first fragment of type F; first() throws if there is none.
     */
    private inline fun <reified F : Fragment> FragmentActivity.frag() =
        supportFragmentManager.fragments.filterIsInstance<F>().first()

    private fun Fragment.list() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * Each click runs the main looper afterwards so the screen has reacted before the next check.
     */
    private fun Fragment.click(id: Int) { requireView().findViewById<View>(id).performClick(); idle() }
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    /**
     * Looks a row up by adapter position; the !! fails if that row has no view holder, for example
     * when it is not laid out.
     */
    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView
    private fun RecyclerView.title(i: Int) = row(i).findViewById<TextView>(R.id.title).text.toString()
    /**
     * Finds the single EmptyView among the fragment root's direct children; single() fails if
     * there is none or more than one.
     */
    private fun Fragment.emptyText() = (requireView() as android.view.ViewGroup).let { root ->
        (0 until root.childCount).mapNotNull { root.getChildAt(it) as? EmptyView }.single().text.toString()
    }

    private fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick(); idle()
    }

    private fun bookmark(url: String, time: Long) =
        db.bookMarkDao.insert(BookmarkItem().also { it.url = url; it.title = "T $url"; it.time = time })

    private fun visit(url: String, time: Long) =
        db.recordDao.insert(BrowseRecord().also { it.url = url; it.title = "T $url"; it.time = time })

    @Test
    fun bookmarksNewestFirstOpenPageAndNewsRow() {
        // With times 1 and 2, the newer b.cn must come first.
        bookmark("https://a.cn/", 1); bookmark("https://b.cn/", 2)
        val activity = record(0)
        val f = activity.frag<BookmarkFragment>()
        assertEquals(listOf("T https://b.cn/", "T https://a.cn/"), listOf(f.list().title(0), f.list().title(1)))
        f.list().row(0).performClick()
        // nextStartedActivity hands out started intents one at a time, so the next call below sees
        // the intent from the news row.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        assertEquals("https://b.cn/", page.getStringExtra("url"))
        f.click(R.id.newsCl)
        assertEquals(NewsCollectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun manageSelectAllDeleteWithConfirm() {
        bookmark("https://a.cn/", 1); bookmark("https://b.cn/", 2)
        val f = record(0).frag<BookmarkFragment>()
        f.click(R.id.selectDone)
        f.click(R.id.selectAll)
        // Select all flips its own label, and the delete button counts the selection.
        assertEquals("取消全选", f.text(R.id.selectAll))
        assertEquals("删除(2)", f.text(R.id.selectDelete))
        f.click(R.id.selectDelete)
        confirm()
        assertEquals("已删除2条收藏", ShadowToast.getTextOfLatestToast())
        assertTrue(db.bookMarkDao.getAll().isEmpty())
        assertEquals("暂无收藏", f.emptyText())
    }

    @Test
    fun manageOnEmptyListToasts() {
        val f = record(0).frag<BookmarkFragment>()
        assertEquals("暂无收藏", f.emptyText())
        f.click(R.id.selectDone)
        assertEquals("暂无收藏", ShadowToast.getTextOfLatestToast())
        // The select-all control is INVISIBLE, not GONE, while selection is refused.
        assertEquals(View.INVISIBLE, f.requireView().findViewById<View>(R.id.selectAll).visibility)
    }

    @Test
    fun newsBookmarksListAndDeleteFromTheirTable() {
        // News bookmarks go into the NewsBookMark table by raw SQL, with times 1 and 2.
        val sql = db.openHelper.writableDatabase
        listOf("https://n1.cn/" to 1L, "https://n2.cn/" to 2L).forEach { (url, t) ->
            sql.execSQL("INSERT INTO NewsBookMark(webUrl, title, time) VALUES(?, ?, ?)", arrayOf<Any>(url, "N $url", t))
        }
        // A web bookmark as well, which NewsCollectActivity must neither list nor delete.
        bookmark("https://web.cn/", 3)
        val f = open(NewsCollectActivity::class.java).frag<BookmarkFragment>()
        // This screen hides the news row and lists news bookmarks newest first.
        assertEquals(View.GONE, f.requireView().findViewById<View>(R.id.newsCl).visibility)
        assertEquals("N https://n2.cn/", f.list().title(0))
        f.click(R.id.selectDone)
        f.list().row(0).performClick()
        f.click(R.id.selectDelete)
        confirm()
        // Deleting selected row 0 removed n2 and kept n1 in the news table.
        assertEquals(listOf("https://n1.cn/"), db.newsBookMarkDao.getAll().map { it.webUrl })
        assertEquals(1, f.list().adapter!!.itemCount)
        assertEquals(1, db.bookMarkDao.getAll().size)
        // After recreate the restored activity holds only one fragment, so the BookmarkFragment is
        // not added a second time.
        controllers.last().recreate(); idle()
        assertEquals(1, (controllers.last().get() as FragmentActivity).supportFragmentManager.fragments.size)
    }

    @Test
    fun historyUnderDayHeadersNewestFirst() {
        // One hour before midnight lands yesterday; the other two visits fall today.
        visit("https://y.cn/", today - 3_600_000)
        visit("https://t1.cn/", today + 3_600_000)
        visit("https://t2.cn/", today + 7_200_000)
        val activity = record(1)
        val list = activity.frag<HistoryRecordFragment>().list()
        assertEquals(listOf("T https://t2.cn/", "T https://t1.cn/", "T https://y.cn/"), (0..2).map { list.title(it) })
        // This Canvas keeps every string drawText receives instead of drawing it, so the
        // decoration's headers can be read back.
        val drawn = mutableListOf<String>()
        val canvas = object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text }
        }
        // One header per day is drawn, newest day first, with today's marked (今天).
        list.getItemDecorationAt(0).onDrawOver(canvas, list, RecyclerView.State())
        assertEquals(listOf(DateFormatter.format(today) + "(今天)", DateFormatter.format(today - 3_600_000)), drawn)
        // Row 2 is the oldest entry, yesterday's y.cn.
        list.row(2).performClick()
        assertEquals("https://y.cn/", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun starAddsAndRemovesBookmarkAndBookmarksReload() {
        visit("https://s.cn/", today)
        val activity = record(1)
        // Views rebuilt while the fragments live on still take the bookmark events.
        activity.supportFragmentManager.run {
            // commitNow runs each detach and attach at once, so every fragment's view is destroyed
            // and rebuilt before the star is clicked.
            fragments.forEach { beginTransaction().detach(it).commitNow(); beginTransaction().attach(it).commitNow() }
        }
        idle()
        val marks = activity.frag<BookmarkFragment>().list()
        val fav = activity.frag<HistoryRecordFragment>().list().row(0).findViewById<View>(R.id.fav)
        fav.performClick(); idle()
        assertEquals("已添加到收藏", ShadowToast.getTextOfLatestToast())
        // The first click added a bookmark, and the bookmark list reloaded to one row; the second
        // click below removes it and empties the list.
        assertEquals(1, db.bookMarkDao.countByUrl("https://s.cn/"))
        assertEquals(1, marks.adapter!!.itemCount)
        fav.performClick(); idle()
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast())
        assertEquals(0, db.bookMarkDao.countByUrl("https://s.cn/"))
        assertEquals(0, marks.adapter!!.itemCount)
    }

    @Test
    fun clearHistoryWithConfirmThenClearOnEmptyToasts() {
        visit("https://c.cn/", today)
        val f = record(1).frag<HistoryRecordFragment>()
        f.click(R.id.clearRecord)
        confirm()
        assertTrue(db.recordDao.getAll().isEmpty())
        assertEquals("历史记录已清空", ShadowToast.getTextOfLatestToast())
        assertEquals("暂无记录", f.emptyText())
        // Kept so the checks below can show that a second clear on an empty history opens no new
        // dialog.
        val dialog = ShadowDialog.getLatestDialog()
        f.click(R.id.clearRecord)
        assertEquals("暂无历史记录", ShadowToast.getTextOfLatestToast())
        // It is the same dialog object and no longer showing, so the second clear only showed a
        // toast.
        assertTrue(dialog === ShadowDialog.getLatestDialog())
        assertFalse(dialog.isShowing)
    }
}
