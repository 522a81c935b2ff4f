/*
 * URL tests and a bottom-sheet helper for the browser. isUrl checks the whole trimmed text, and
 * isExcludedUrl matches a host or any of its subdomains.
 */
package com.lorsalin.video.browser.browser

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

private val URL_REGEX = Regex("^https?://[\\w-]+(\\.[\\w-]+)+(:\\d+)?([/?#]\\S*)?$", RegexOption.IGNORE_CASE)

/** An http(s) address with a dotted host, e.g. "https://m.example.com/a?b=1". */
fun String?.isUrl(): Boolean = this != null && URL_REGEX.matches(trim())

object UrlUtils {
    /** Hosts the browser opens itself (home page, search results): not worth offering again. */
    private val EXCLUDED_HOSTS = listOf("baidu.com")

    fun isUrl(text: String?): Boolean = text.isUrl()

    fun isExcludedUrl(url: String?): Boolean {
        val host = url?.let { android.net.Uri.parse(it.trim()).host } ?: return true
        // For example, "m.baidu.com" and "baidu.com" match but "notbaidu.com" does not. A null
        // url, or one with no host, counts as excluded.
        return EXCLUDED_HOSTS.any { host == it || host.endsWith(".$it") }
    }

    /** Puts the sheet holding [view] into [state] (a BottomSheetBehavior state, e.g. STATE_EXPANDED). */
    fun setBottomSheetState(dialog: BottomSheetDialog, view: View, state: Int) {
        // The behaviour is looked up on the view's parent, which is the sheet's container.
        BottomSheetBehavior.from(view.parent as View).state = state
    }
}
