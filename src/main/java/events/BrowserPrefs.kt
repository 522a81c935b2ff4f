package events

import android.content.Context
import com.lorsalin.video.browser.appModule

/** The browser's persisted switches: no-trace mode and the clipboard text offered last. */
object BrowserPrefs {

    private const val KEY_NO_TRACE = "no_trace_mode"
    private const val KEY_LAST_CLIPBOARD = "last_clipboard"

    private val prefs get() = appModule.appContext.getSharedPreferences("browser_prefs", Context.MODE_PRIVATE)

    fun isNoTraceMode(): Boolean = prefs.getBoolean(KEY_NO_TRACE, false)

    fun setNoTraceMode(on: Boolean) = prefs.edit().putBoolean(KEY_NO_TRACE, on).apply()

    fun getLastClipboard(): String? = prefs.getString(KEY_LAST_CLIPBOARD, null)

    fun setLastClipboard(text: String?) = prefs.edit().putString(KEY_LAST_CLIPBOARD, text).apply()
}
