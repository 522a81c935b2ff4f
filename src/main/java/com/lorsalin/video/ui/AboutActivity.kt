/*
 * Shows the about screen: a fixed version label, then a welcome line followed by privacy text in
 * which two character ranges become clickable links. Each link opens a titled web page through
 * WebViewActivity. The lazily built binding is set as the content view first, and its views are
 * filled in afterwards. Other screens open it through start.
 */
package com.lorsalin.video.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.lorsalin.video.base.BaseActivity
import com.lorsalin.video.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity() {

    /**
     * Inflated on first access, which happens at setContentView, so the same instance backs the
     * shown layout and the text updates that follow.
     */
    private val mBinding by lazy {
        ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.apply {
            appVersion.text = "v1.0.1"
            // The app name fills both format arguments of the welcome string, and the privacy text
            // is appended to this builder.
            SpannableStringBuilder(getString(com.hnrj.wz.browser.pangu.R.string.app_welcome, getString(com.qq.e.R.string.app_name), getString(com.qq.e.R.string.app_name))).apply {
                // Links are placed over the appended privacy text: the first six characters and the six after the separator
                val linkStart = length
                // If this string is shorter than 13 characters, the second setSpan call goes past
                // the end of the builder and throws.
                append(getString(com.hnrj.wz.browser.pangu.R.string.splash_privacy_step1_2))
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.start(
                            this@AboutActivity,
                            this@AboutActivity.getString(com.hnrj.wz.browser.pangu.R.string.user_agreement),
                            "https://res.example/static/browser/user_agreement.html",
                            false
                        )
                    }

                    // Super keeps the default link styling, such as the underline, and only the
                    // color is then replaced with colorPrimary.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(this@AboutActivity, com.hnrj.wz.browser.pangu.R.color.colorPrimary)
                    }
                }, linkStart, linkStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // With a 20-character welcome, the first link spans 20–26 and this one spans
                // 27–33, leaving character 26 as plain text.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.start(
                            this@AboutActivity,
                            this@AboutActivity.getString(com.hnrj.wz.browser.pangu.R.string.privacy_policy),
                            "https://res.example/static/browser/privacy-policy.html",
                            false
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(this@AboutActivity, com.hnrj.wz.browser.pangu.R.color.colorPrimary)
                    }
                }, linkStart + 7, linkStart + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                mBinding.appWelcome.text = this
                // Without this movement method, taps on the spans never reach their onClick.
                mBinding.appWelcome.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    companion object {
        /**
         * No extras are put on the intent, so onCreate reads nothing from it.
         */
        fun start(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            context.startActivity(intent)
        }
    }
}
