/*
 * Shows whether this app is the default browser and lets the user change that through one button.
 * loadView picks between two states of the same views based on isDefaultBrowser. onCreate inflates
 * the binding, fills it and attaches the click handler. onClick either clears the default or opens
 * system settings, and onResume calls loadView again so the screen reflects any change made there.
 */
package com.lorsalin.video.browser.browser

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.lorsalin.video.browser.BaseActivity
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.appModule
import com.lorsalin.video.browser.databinding.ActivityDefaultBrowserBinding
import util.ScreenUtils
import util.clearDefaultBrowser
import util.isDefaultBrowser

class DefaultBrowserActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before the first loadView; any access before that throws.
     */
    private lateinit var mBinding : ActivityDefaultBrowserBinding

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DefaultBrowserActivity::class.java))
        }
    }

    private fun loadView() {
        if (isDefaultBrowser(this)) {
            val appInfo = appModule.appContext.packageManager.getApplicationInfo(appModule.packageName, 0)
            mBinding.setDefaultBrowser.text = getString(R.string.to_clear_default_tips)
            mBinding.defaultImg.setImageResource(appInfo.icon)
            // The app icon is forced to a 100dp square, and the other branch restores full width
            // and wrap height, so each state resets the size the other one set.
            val params = mBinding.defaultImg.layoutParams
            params.width = ScreenUtils.dp2px(100f)
            params.height = ScreenUtils.dp2px(100f)
            mBinding.defaultTips.visibility = View.GONE
            mBinding.defaultDoneTips.visibility = View.VISIBLE
            // The done message joins the app's own label with fixed text.
            mBinding.defaultDoneTips.text = "${getString(appInfo.labelRes)}已经被设为默认浏览器"
        } else {
            mBinding.setDefaultBrowser.text = getString(R.string.default_browser_title)
            mBinding.defaultImg.setImageResource(R.drawable.ic_set_default_browser)
            val params = mBinding.defaultImg.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mBinding.defaultTips.visibility = View.VISIBLE
            mBinding.defaultDoneTips.visibility = View.GONE
            mBinding.defaultTips.text = getString(R.string.clear_default_tips)
        }
    }

    override fun onClick(v: View?) {
        if (isDefaultBrowser(this)) {
            clearDefaultBrowser(this)
        } else {
            // VERSION_CODES.N is API 24; earlier versions get the general settings screen instead
            // of the default apps screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                startActivity(Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"))
            } else {
                startActivity(Intent("android.settings.SETTINGS"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityDefaultBrowserBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        loadView()
        mBinding.setDefaultBrowser.setOnClickListener(this)
    }

    /**
     * Refreshes after the user comes back from settings or after clearDefaultBrowser, since the
     * default state may have changed in the meantime.
     */
    override fun onResume() {
        super.onResume()
        loadView()
    }
}
