/*
 * Robolectric tests that drive the real Aria download engine against a small HTTP server on a
 * loopback socket. They cover the browser's download sheet, the download manager screen, pausing
 * and resuming, and selecting and deleting tasks. setUp starts the server and empties Aria's task
 * list. serve answers each connection with the fixed body, from a Range offset if one is given,
 * and for /slow paths stalls after the first KB until gate opens; tearDown opens gate and closes
 * the server. Tests poll Aria's state with waitUntil, which also runs the main looper so the
 * screens receive Aria's callbacks, and read rows back through texts.
 */
package com.milavia.app.browser.download

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.arialyy.aria.core.Aria
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.browser.BrowserActivity
import events.DownloadEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** J8 and J15 on the real Aria engine, against a file server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * 65536 bytes whose values repeat every 251 bytes, so a part written at a wrong offset would
     * not match in assertArrayEquals; the screens show this size as 64.00KB.
     */
    private val body = ByteArray(64 * 1024) { (it % 251).toByte() }
    /**
     * One count only: it holds back every /slow response after its first KB, and once a test or
     * tearDown opens it, every waiting serve thread goes on.
     */
    private val gate = CountDownLatch(1)
    private lateinit var server: ServerSocket
    private lateinit var base: String

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, bound to loopback only with a backlog of 50;
        // base carries that port into every URL.
        server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        base = "http://127.0.0.1:${server.localPort}"
        // The accept loop runs on a daemon thread and ends when tearDown closes the socket,
        // because accept then throws IOException.
        thread(isDaemon = true) {
            while (true) {
                val socket = try { server.accept() } catch (e: IOException) { break }
                // Each connection gets its own thread, so a /slow response held at the gate does
                // not block later requests such as a resume.
                thread(isDaemon = true) { serve(socket) }
            }
        }
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowStatFs.registerStats("/", 100000, 50000, 50000) // Aria checks the free space first
        // Aria is one engine per process: drop the tasks earlier tests left, again if a task that
        // was finishing wrote itself back.
        waitUntil { Aria.download(this).taskList.isNullOrEmpty().also { if (!it) Aria.download(this).removeAllTask(true) } }
    }

    @After
    fun tearDown() {
        // The gate opens before the server closes, so a serve thread blocked in await goes on at
        // once instead of sitting out its 20 s timeout.
        gate.countDown()
        server.close()
    }

    /** Serves [body], honouring "Range: bytes=N-"; under /slow it holds back from 1 KB on until [gate] opens. */
    private fun serve(socket: Socket) = socket.use {
        // The path is the second word of the request line, so "GET /slow/movie.mp4 HTTP/1.1" gives
        // /slow/movie.mp4. Headers are read up to the blank line or the end of the stream,
        // matching "Range:" case-insensitively. Only the start of a range is kept: "Range:
        // bytes=1024-" gives 1024, and any end value is dropped.
        try {
            val reader = socket.getInputStream().bufferedReader()
            val path = reader.readLine().split(" ")[1]
            var range = -1
            while (true) {
                val line = reader.readLine()
                if (line.isNullOrEmpty()) break
                if (line.startsWith("Range:", true)) range = line.substringAfter("=").substringBefore("-").toInt()
            }
            // Without a Range header, range stays -1 and sending starts at byte 0.
            var at = maxOf(range, 0)
            val out = socket.getOutputStream()
            // No Range gives 200 with all 65536 bytes; a Range of 1024 gives 206 with
            // "Content-Range: bytes 1024-65535/65536" and Content-Length 64512.
            out.write(((if (range < 0) "HTTP/1.1 200 OK\r\n" else "HTTP/1.1 206 Partial Content\r\n" +
                "Content-Range: bytes $at-${body.size - 1}/${body.size}\r\n") +
                "Content-Type: application/octet-stream\r\nContent-Length: ${body.size - at}\r\n" +
                "Connection: close\r\n\r\n").toByteArray())
            if (path.startsWith("/slow")) {
                // Bytes before 1024 are sent and flushed first so the client sees progress; a
                // request starting at 1024 or later skips this write but still waits at the gate,
                // at most 20 s.
                if (at < 1024) { out.write(body, at, 1024 - at); out.flush(); at = 1024 }
                gate.await(20, TimeUnit.SECONDS)
            }
            // Once the gate is open, or the wait has timed out, the rest of the body goes out;
            // writing to a client that has stopped throws IOException, caught below.
            out.write(body, at, body.size - at)
            out.flush()
        } catch (e: IOException) {
            // the client went away (a stopped task)
        }
    }

    /**
     * Polls cond for up to 15 s and fails with "timed out". Each round advances the main looper 50
     * ms so callbacks posted to the main thread run, and sleeps 20 ms of real time so background
     * threads progress. One more idle after success lets UI updates posted with the change land
     * before views are read.
     */
    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Collects the text of every visible TextView depth-first in child order, skipping whole
     * subtrees that are not VISIBLE, so hidden labels and rows never count; EditTexts count as
     * TextViews.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Paths under /files pass no gate, so the task runs straight to completion; the wait ends when
     * Aria's entity for that URL is complete.
     */
    private fun addDone(name: String, dir: File): File {
        val file = File(dir, name)
        Aria.download(this).load("$base/files/$name").setFilePath(file.path).create()
        waitUntil { Aria.download(this).getFirstDownloadEntity("$base/files/$name")?.isComplete == true }
        return file
    }

    /**
     * After setup the main looper is run again so work the screen posted while starting is done
     * before the list is read.
     */
    private fun manager() = Robolectric.buildActivity(DownloadManagerActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Index i selects a child view of the RecyclerView, meaning a laid-out row, not an adapter
     * position.
     */
    private fun row(a: DownloadManagerActivity, i: Int) = a.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(i)

    @Test
    fun downloadFromDialogThenManagerShowsItComplete() {
        val controller = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        val browser = controller.get()
        val url = "$base/files/report.pdf"
        // The event makes the browser show its download sheet for report.pdf, with the 65536-byte
        // size shown as 64.00KB.
        EventBus.getDefault().post(DownloadEvent(url, "ua", null, "application/pdf", body.size.toLong()))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("report.pdf", sheet.findViewById<TextView>(R.id.downloadFileName).text.toString())
        assertEquals("64.00KB", sheet.findViewById<TextView>(R.id.downloadFileSize).text.toString())
        // The edit fields show the app's external "download" folder as the path, and the name
        // typed here becomes the name the file is saved under.
        sheet.findViewById<View>(R.id.editBtn).performClick()
        assertEquals(browser.getExternalFilesDir("download")!!.absolutePath,
            sheet.findViewById<TextView>(R.id.editPath).text.toString())
        sheet.findViewById<EditText>(R.id.editName).setText("renamed.pdf")
        sheet.findViewById<View>(R.id.editDone).performClick()
        assertEquals("renamed.pdf", sheet.findViewById<TextView>(R.id.downloadFileName).text.toString())
        sheet.findViewById<View>(R.id.confirm).performClick()
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast())
        // Reading renamed.pdf after the entity completes confirms the file was saved under the new
        // name.
        waitUntil { Aria.download(this).getFirstDownloadEntity(url)?.isComplete == true }
        assertArrayEquals(body, File(browser.getExternalFilesDir("download"), "renamed.pdf").readBytes())

        val m = manager()
        // The manager counts one task, and its row starts with the saved name and size.
        assertEquals("下载任务(1)", m.findViewById<TextView>(R.id.downloadCount).text.toString())
        val shown = texts(row(m, 0))
        assertEquals(listOf("renamed.pdf", "64.00KB"), shown.take(2))
        m.finish()

        // The same URL again: the app asks before downloading it a second time.
        EventBus.getDefault().post(DownloadEvent(url, "ua", null, "application/pdf", body.size.toLong()))
        shadowOf(Looper.getMainLooper()).idle()
        // For a URL that was already downloaded, confirming the sheet does not start a download; a
        // second dialog asks first.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        assertTrue(texts(ask.window!!.decorView).contains("该文件已下载过，是否重新下载？"))
        // The first completion time is kept so the wait below ends only on a newer completion, not
        // on the old entity.
        val first = Aria.download(this).getFirstDownloadEntity(url).completeTime
        ask.findViewById<View>(R.id.confirm).performClick()
        waitUntil { Aria.download(this).getFirstDownloadEntity(url)?.let { it.isComplete && it.completeTime > first } == true }
        // The sheet kept its suggested name this time, so the second copy lands in report.pdf
        // beside renamed.pdf.
        assertArrayEquals(body, File(browser.getExternalFilesDir("download"), "report.pdf").readBytes())
        controller.pause().stop().destroy()
    }

    @Test
    fun pauseAndResumeRunningTask() {
        val file = File(app.getExternalFilesDir("download"), "movie.mp4")
        // create returns the id used below to look the task up; the /slow URL keeps the task
        // running after its first KB.
        val id = Aria.download(this).load("$base/slow/movie.mp4").setFilePath(file.path).create()
        val m = manager()
        waitUntil { Aria.download(this).load(id).taskState == 4 }
        // A non-empty speed text shows that the row has received progress from the running task.
        waitUntil { row(m, 0).findViewById<TextView>(R.id.speed).text.isNotEmpty() }
        val pause = row(m, 0).findViewById<ImageView>(R.id.pause)
        pause.performClick()
        waitUntil { Aria.download(this).load(id).taskState == 2 }
        // After pausing, the same ImageView shows ic_play, and the row text reads 已暂停.
        assertEquals(R.drawable.ic_play, shadowOf(pause.drawable).createdFromResId)
        waitUntil { texts(row(m, 0)).contains("已暂停") }

        // The gate opens before resuming so the resumed request is served to the end without
        // waiting.
        gate.countDown()
        row(m, 0).findViewById<View>(R.id.pause).performClick()
        waitUntil { Aria.download(this).load(id).taskState == 1 }
        waitUntil { texts(row(m, 0)).contains("64.00KB") }
        // Matching bytes show that the data from before and after the pause were joined in the
        // right order.
        assertArrayEquals(body, file.readBytes())
    }

    @Test
    fun manageSelectAndDeleteWithAndWithoutFiles() {
        val dir = app.getExternalFilesDir("download")!!
        val a = addDone("a.txt", dir)
        val b = addDone("b.txt", dir)
        val m = manager()
        assertEquals("下载任务(2)", m.findViewById<TextView>(R.id.downloadCount).text.toString())
        m.findViewById<View>(R.id.selectDone).performClick()
        // Row order is not assumed: the a.txt row is found by its first text.
        val first = if (texts(row(m, 0))[0] == "a.txt") row(m, 0) else row(m, 1)
        first.performClick()
        assertEquals("删除(1)", m.findViewById<TextView>(R.id.selectDelete).text.toString())
        m.findViewById<View>(R.id.selectDelete).performClick()
        // dialogSelect is ticked before confirming, and then a.txt disappears from disk; in the
        // second delete below it stays unticked and b.txt is kept.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogSelect).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        // The count drops at once, while Aria's removal and the file deletion are awaited
        // separately.
        assertEquals("下载任务(1)", m.findViewById<TextView>(R.id.downloadCount).text.toString())
        waitUntil { !a.exists() && Aria.download(this).taskList?.size == 1 }

        m.findViewById<View>(R.id.selectAll).performClick()
        m.findViewById<View>(R.id.selectDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        waitUntil { Aria.download(this).taskList.isNullOrEmpty() }
        assertTrue(b.exists())
        assertEquals("下载任务(0)", m.findViewById<TextView>(R.id.downloadCount).text.toString())
        assertTrue(texts(m.window.decorView).contains("暂无下载任务"))
    }

    @Test
    fun selectedRunningTaskStaysSelectedAndIsDeleted() {
        // A finished a.txt plus movie.mp4, stopped while held at the gate, so the manager lists
        // two tasks and one of them is incomplete.
        addDone("a.txt", app.getExternalFilesDir("download")!!)
        val id = Aria.download(this).load("$base/slow/movie.mp4")
            .setFilePath(File(app.getExternalFilesDir("download"), "movie.mp4").path).create()
        waitUntil { Aria.download(this).load(id).taskState == 4 }
        // The task is stopped before the manager opens, so its row is built from the stopped
        // entity and the later resume sends its updates through other objects.
        Aria.download(this).load(id).stop()
        waitUntil { Aria.download(this).load(id).taskState == 2 }
        val m = manager()
        m.findViewById<View>(R.id.selectDone).performClick()
        (0..1).map { row(m, it) }.first { texts(it)[0] == "movie.mp4" }.performClick()
        // Resumed, the task's updates hand over other entity objects than the listed ones.
        Aria.download(this).load(id).resume()
        waitUntil { Aria.download(this).load(id).taskState == 4 }
        m.findViewById<View>(R.id.selectDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        // Only the task of a.txt remains: the selected task was deleted although it was running,
        // and the adapter agrees with one item.
        waitUntil { Aria.download(this).taskList?.size == 1 }
        assertEquals("下载任务(1)", m.findViewById<TextView>(R.id.downloadCount).text.toString())
        assertEquals(1, m.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun emptyListShowsEmptyViewAndRefusesManage() {
        // With no tasks, the manage button only shows a toast and the select-all control stays
        // hidden.
        val m = manager()
        assertTrue(texts(m.window.decorView).contains("暂无下载任务"))
        m.findViewById<View>(R.id.selectDone).performClick()
        assertEquals("暂无下载任务", ShadowToast.getTextOfLatestToast())
        assertFalse(m.findViewById<View>(R.id.selectAll).visibility == View.VISIBLE)
    }
}
