/*
 * Drives the settings and default-browser screens under Robolectric and checks what they show and
 * what they start. Each test builds the activity, clicks views by id, and runs the main looper
 * with idle() so posted work and dialogs settle. It then reads text, toasts, started intents or
 * stored settings. The browsers helper sets up the shadow package manager so the default-browser
 * check has a competing app and, if asked, a preferred choice of this app. It must run before
 * DefaultBrowserActivity is built, because that screen reads the state when it starts.
 */
package com.lorsalin.video.browser.browser

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.view.SwitchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import settings.BrowserSettings
import util.isDefaultBrowser
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BrowserSettingTest {
    /**
     * Application shared by every test; its cacheDir and package manager are what the screens
     * inspect.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Reads a TextView's text by id as a String, so assertions compare plain strings rather than
     * CharSequence.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun cacheSizeShownClearedOnConfirmAndShownAgain() {
        // Writes 2048 bytes into the cache directory before the activity starts, so the size row
        // has a known value: 2048 / 1024 gives the "2.00KB" asserted below.
        val file = File(app.cacheDir, "page.bin").apply { writeBytes(ByteArray(2048)) }
        val activity = Robolectric.buildActivity(BrowserSettingActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertEquals("2.00KB", root.text(R.id.clearCacheSize))
        root.findViewById<View>(R.id.clearCache).performClick(); idle()
        // Clearing needs the confirm button in the dialog the row opens; idle() afterwards lets
        // the deletion, toast and size refresh run.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick(); idle()
        assertFalse(file.exists())
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast())
        assertEquals("0B", root.text(R.id.clearCacheSize))
        // The default-browser row on the same screen must hand off to DefaultBrowserActivity
        // rather than handle the choice itself.
        root.findViewById<View>(R.id.defaultBrowser).performClick()
        assertEquals(DefaultBrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun switchStaysSetAfterRecreate() {
        val controller = Robolectric.buildActivity(BrowserSettingActivity::class.java).setup()
        // Reads the stored flag first, so the test holds whichever way the setting starts.
        val before = BrowserSettings.isDeleteEnabled()
        controller.get().findViewById<SwitchView>(R.id.switchDelete).performClick()
        // Recreating rebuilds the switch, so its checked state must come from the stored setting,
        // not from the old view.
        controller.recreate()
        assertEquals(!before, controller.get().findViewById<SwitchView>(R.id.switchDelete).isChecked)
        assertEquals(!before, BrowserSettings.isDeleteEnabled())
    }

    /** Another browser is installed; with [preferred] this app is the chosen one for http links. */
    private fun browsers(preferred: Boolean) {
        val other = ComponentName("org.other.browser", "org.other.browser.Main")
        val filter = IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http")
        }
        // A second installed app with an http VIEW filter, plus the chooser enabled, means this
        // app is not the only handler, so only an explicit preference makes it default.
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = other.packageName; applicationInfo = ApplicationInfo() })
            addActivityIfNotPresent(other); addIntentFilterForActivity(other, filter)
            setShouldShowActivityChooser(true)
        }
        val mine = ComponentName(app, BrowserActivity::class.java)
        // When preferred, registers BrowserActivity as the preferred activity between the two
        // handlers of that filter, which isDefaultBrowser should then report.
        @Suppress("DEPRECATION")
        if (preferred) app.packageManager.addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_SCHEME, arrayOf(mine, other), mine)
    }

    @Test
    fun defaultBrowserShownAndCleared() {
        browsers(preferred = true)
        val controller = Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup()
        val root = controller.get().window.decorView
        assertEquals("清除默认浏览器设置", root.text(R.id.setDefaultBrowser))
        assertEquals("浏览器已经被设为默认浏览器", root.text(R.id.defaultDoneTips))
        // Compares the resource id the drawable was created from, since drawables can't be
        // compared by content here.
        assertEquals(R.drawable.ic_launcher, shadowOf(root.findViewById<ImageView>(R.id.defaultImg).drawable).createdFromResId)
        root.findViewById<View>(R.id.setDefaultBrowser).performClick()
        // Clicking while default must remove the preference, so the shared check now reports
        // false.
        assertFalse(isDefaultBrowser(app))
        // Pause then resume makes the screen read the state again, which turns the label back to
        // the set-default text.
        controller.pause().resume()
        assertEquals("设为默认浏览器", root.text(R.id.setDefaultBrowser))
    }

    @Test
    fun notDefaultBrowserOpensDefaultAppsSettings() {
        browsers(preferred = false)
        val activity = Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertEquals("设为默认浏览器", root.text(R.id.setDefaultBrowser))
        assertTrue(root.findViewById<View>(R.id.defaultTips).isShown)
        root.findViewById<View>(R.id.setDefaultBrowser).performClick()
        // When not default, the button sends the user to the system default-apps settings through
        // this action instead of changing anything itself.
        assertEquals("android.settings.MANAGE_DEFAULT_APPS_SETTINGS", shadowOf(activity).nextStartedActivity.action)
    }
}
