/*
 * Opens one page in a platform WebView under an optional title. start packs the title, url and
 * hide flag into the intent, and onCreate reads them back.
 */
package com.lorsalin.video.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import com.lorsalin.video.base.BaseActivity
import com.lorsalin.video.databinding.ActivityWebViewBinding

/** Shows a page under its title (hidden when started with hideTitle). */
class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing title extra leaves the title empty.
        binding.titleTv.text = intent.getStringExtra(EXTRA_TITLE)
        // Without the extra, the title stays visible.
        binding.titleTv.visibility = if (intent.getBooleanExtra(EXTRA_HIDE_TITLE, false)) View.GONE else View.VISIBLE
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"
        const val EXTRA_HIDE_TITLE = "hide_title"

        fun start(context: Context, title: String, url: String, hideTitle: Boolean) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_HIDE_TITLE, hideTitle)
            )
        }
    }
}
