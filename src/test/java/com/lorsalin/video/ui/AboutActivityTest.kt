/*
 * Checks the about screen's version label and the two clickable links in its welcome text. Each
 * link is clicked, and the intent it starts is replayed into a real WebViewActivity. That page's
 * title and loaded URL are then compared with the expected pair.
 */
package com.lorsalin.video.ui

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.hnrj.wz.browser.pangu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun welcomeTextLinksOpenTheAgreementAndThePolicy() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("v1.0.1", activity.findViewById<TextView>(R.id.appVersion).text.toString())
        val welcome = activity.findViewById<TextView>(R.id.appWelcome)
        val text = welcome.text as Spanned
        // Sorting spans by start offset pairs them with the expected list in text order.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        val expected = listOf(
            Triple("《用户协议》", "用户协议", "https://res.example/static/browser/user_agreement.html"),
            Triple("《隐私政策》", "隐私政策", "https://res.example/static/browser/privacy-policy.html")
        )
        assertEquals(2, spans.size)
        spans.zip(expected).forEach { (span, want) ->
            assertEquals(want.first, text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
            // Clicking with the TextView starts WebViewActivity, which the next line captures.
            span.onClick(welcome)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            assertEquals(want.second, page.findViewById<TextView>(R.id.titleTv).text.toString())
            assertEquals(want.third, shadowOf(page.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        }
        // The welcome text must begin with app_welcome formatted with the same name for both
        // arguments.
        assertTrue(text.startsWith(activity.getString(R.string.app_welcome, "浏览器", "浏览器")))
    }
}
