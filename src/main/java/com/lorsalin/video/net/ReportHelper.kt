/*
 * Logs each event at info level, as "event" alone or as "event=value" when a value is given.
 */
package com.lorsalin.video.net

import android.util.Log

/** Reports app events to the app's server (logged; no server is linked). */
object ReportHelper {
    fun report(event: String, value: Long? = null) {
        Log.i("ReportHelper", if (value == null) event else "$event=$value")
    }
}
