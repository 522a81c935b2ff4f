package stats

import android.util.Log

/** Counts app events (logged; no statistics service is linked). */
object StatsHelper {
    fun onEvent(event: String) {
        Log.i("StatsHelper", event)
    }
}
