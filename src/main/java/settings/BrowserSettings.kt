package settings

import android.content.Context
import com.lorsalin.video.browser.appModule

/** The switches of the browser settings screen, persisted. */
object BrowserSettings {

    private const val KEY_SWIPE = "swipe_enabled"
    private const val KEY_DELETE = "delete_enabled"
    private const val KEY_LAUNCH = "launch_enabled"

    private val prefs get() = appModule.appContext.getSharedPreferences("browser_settings", Context.MODE_PRIVATE)

    /** Swiping sideways on a page goes back or forward. */
    fun isSwipeEnabled(): Boolean = prefs.getBoolean(KEY_SWIPE, true)

    fun setSwipeEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_SWIPE, enabled).apply()

    fun isDeleteEnabled(): Boolean = prefs.getBoolean(KEY_DELETE, false)

    fun setDeleteEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_DELETE, enabled).apply()

    fun isLaunchEnabled(): Boolean = prefs.getBoolean(KEY_LAUNCH, false)

    fun setLaunchEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_LAUNCH, enabled).apply()
}
