/*
 * Lets the user pick which browsing traces to erase, then erases them on confirm. A set of string
 * keys holds the current picks and starts with history and search. Each option row's callback adds
 * or removes its key. The confirm button walks the set and clears the record table, the
 * search-history table, all cookies or the web view cache. Cancel only dismisses.
 */
package com.lorsalin.video.browser.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.CookieManager
import com.milavia.app.browser.database.AppDatabase
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.browser.ResultCallback
import com.lorsalin.video.browser.core.BrowserWebView
import com.lorsalin.video.browser.core.TabManager
import com.lorsalin.video.browser.databinding.LayoutDialogClearTraceBinding
import util.ScreenUtils
import util.ToastUtils

class ClearTraceDialog(context: Context) : BaseDialog(context) {

    /**
     * Keys stored in mSelect, one for each option row.
     */
    companion object {
        const val HISTORY = "history_item"
        const val COOKIES = "cookies_item"
        const val SEARCH = "search_item"
        const val PAGE_CACHE = "page_cache_item"
    }

    private val mBinding: LayoutDialogClearTraceBinding =
        LayoutDialogClearTraceBinding.inflate(LayoutInflater.from(context))

    private val mSelect = mutableSetOf<String>()

    init {
        setContentView(mBinding.root)
        setupWindow()

        mBinding.cancel.setOnClickListener {
            dismiss()
        }

        // These two keys start selected, matching the setDefault calls on the same rows just
        // below, so the set and the rows begin in agreement.
        mSelect.add(HISTORY)
        mSelect.add(SEARCH)

        mBinding.historyItem.setDefault()
        mBinding.searchItem.setDefault()

        mBinding.confirm.setOnClickListener {
            // The dialog closes before clearing. With nothing selected, nothing is cleared and no
            // toast is shown.
            dismiss()
            if (mSelect.isNotEmpty()) {
                mSelect.forEach {
                    when (it) {
                        HISTORY -> {
                            AppDatabase.database.recordDao.clearAll()
                        }
                        SEARCH -> {
                            AppDatabase.database.searchHistoryDao.clearAll()
                        }
                        COOKIES -> {
                            // Passing null means no completion callback, so the toast does not
                            // wait for cookie removal to finish.
                            CookieManager.getInstance().removeAllCookies(null)
                        }
                        PAGE_CACHE -> {
                            // Reuses the first tab's web view when TabManager returns one, and
                            // otherwise creates one just for this call; the true argument also
                            // removes disk cache files.
                            val webView = TabManager.getWebView(0) ?: BrowserWebView(context)
                            webView.clearCache(true)
                        }
                    }
                }
                ToastUtils.show(R.string.clear_trace_tips)
            }
        }

        mBinding.historyItem.setCallback(object : ResultCallback<Boolean> {
            override fun call(t: Boolean) {
                handleSelect(t, HISTORY)
            }
        })

        mBinding.searchItem.setCallback(object : ResultCallback<Boolean> {
            override fun call(t: Boolean) {
                handleSelect(t, SEARCH)
            }
        })

        mBinding.pageCacheItem.setCallback(object : ResultCallback<Boolean> {
            override fun call(t: Boolean) {
                handleSelect(t, PAGE_CACHE)
            }
        })

        mBinding.cookieItem.setCallback(object : ResultCallback<Boolean> {
            override fun call(t: Boolean) {
                handleSelect(t, COOKIES)
            }
        })

    }

    /**
     * Adding a key that is already present, or removing one that is absent, leaves the set
     * unchanged, so repeated callbacks with the same value do no harm.
     */
    private fun handleSelect(result: Boolean, type: String) {
        if (result) {
            mSelect.add(type)
        } else {
            if (mSelect.contains(type)) {
                mSelect.remove(type)
            }
        }
    }

    private fun setupWindow() {
        window?.setBackgroundDrawable(ColorDrawable())
        // Leaves 60dp of horizontal space, split evenly by the centered gravity. For example, if
        // dp2px(60f) returns 180 on a screen 1080 pixels wide, the width is 900 pixels.
        val width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60f)
        val layoutParams = window?.attributes
        layoutParams?.width = width
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.CENTER
        window?.attributes = layoutParams
    }

}
