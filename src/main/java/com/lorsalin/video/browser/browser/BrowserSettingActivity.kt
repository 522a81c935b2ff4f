/*
 * Shows the browser settings screen. It fills in the cache size and three switches from
 * BrowserSettings, then writes each switch change straight back. Clearing the cache goes through a
 * confirmation dialog and refreshes the shown size, and the default-browser row opens
 * DefaultBrowserActivity.
 */
package com.lorsalin.video.browser.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorsalin.video.browser.BaseActivity
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.databinding.ActivityBrowserSettingBinding
import com.lorsalin.video.browser.dialog.ConfirmDialog
import settings.BrowserSettings
import util.BrowserUtils

class BrowserSettingActivity: BaseActivity(), View.OnClickListener {

    private lateinit var mBinding: ActivityBrowserSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityBrowserSettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Initial states are set before the listeners are attached, so filling in the switches
        // does not write the same values back to BrowserSettings.
        mBinding.clearCacheSize.text = BrowserUtils.getCacheSize(this)
        mBinding.switchSwipe.isChecked = BrowserSettings.isSwipeEnabled()
        mBinding.switchDelete.isChecked = BrowserSettings.isDeleteEnabled()
        mBinding.switchLaunch.isChecked = BrowserSettings.isLaunchEnabled()
        mBinding.clearCache.setOnClickListener(this)
        mBinding.defaultBrowser.setOnClickListener(this)
        mBinding.switchSwipe.setOnCheckedChangeListener {
            BrowserSettings.setSwipeEnabled(it)
        }
        mBinding.switchDelete.setOnCheckedChangeListener {
            BrowserSettings.setDeleteEnabled(it)
        }
        mBinding.switchLaunch.setOnCheckedChangeListener {
            BrowserSettings.setLaunchEnabled(it)
        }
    }

    /**
     * The clicked view is matched against the binding's fields; clicks on any other view fall
     * through and do nothing.
     */
    override fun onClick(v: View?) {
        when(v) {
            mBinding.clearCache -> {
                ConfirmDialog(this, object: ResultCallback<String> {
                    override fun call(data: String) {
                        // Runs only when the dialog invokes the callback, and its data argument is
                        // ignored. The size label is recomputed afterwards so it shows the size
                        // left after clearing.
                        BrowserUtils.clearCache(this@BrowserSettingActivity)
                        showToast(R.string.clear_cache_success_tips)
                        mBinding.clearCacheSize.text = BrowserUtils.getCacheSize(this@BrowserSettingActivity)
                    }

                }).setConfirmBtnText(getString(R.string.confirm)).setDialogContent(getString(R.string.clear_cache_content_tips)).show()
            }

            mBinding.defaultBrowser -> {
                DefaultBrowserActivity.start(this)
            }
        }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, BrowserSettingActivity::class.java))
        }
    }
}
