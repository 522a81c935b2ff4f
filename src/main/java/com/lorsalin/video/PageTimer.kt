/*
 * Keeps per-page reading totals in one app-wide timer. Only one page is timed at a time, so
 * starting a page first books the time of the page already running.
 */
package com.lorsalin.video

import android.os.SystemClock
import com.lorsalin.video.base.TimedPage

/** Adds up the time each page is read: between startTick and stopTick, while not paused. */
class PageTimer {
    /** Milliseconds read so far, per page class. */
    val readMillis = HashMap<String, Long>()
    private var page: TimedPage? = null
    private var since = 0L

    fun startTick(page: TimedPage) {
        // With no page running, stopTick on the new page returns at once because that page is not
        // the current one.
        stopTick(this.page ?: page)
        this.page = page
        since = SystemClock.elapsedRealtime()
    }

    fun stopTick(page: TimedPage) {
        if (this.page !== page) return
        val key = page.javaClass.name
        // For example, a page started at 10000 ms and stopped at 12500 ms adds 2500 to its class's
        // total.
        readMillis[key] = (readMillis[key] ?: 0L) + SystemClock.elapsedRealtime() - since
        this.page = null
    }

    /** The page is in front again; [tick] starts counting at once. */
    fun resume(page: TimedPage, tick: Boolean) {
        if (tick) startTick(page)
    }

    fun pause() {
        page?.let { stopTick(it) }
    }
}

private val timer = PageTimer()

fun pageTimer() = timer
