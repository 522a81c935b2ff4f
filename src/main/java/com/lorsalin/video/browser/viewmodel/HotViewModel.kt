/*
 * Pages hot words from NativeCPUManager into one growing list. load asks for the next page number,
 * and the listener appends the results and posts a fresh copy, so observers never share the
 * internal list.
 */
package com.lorsalin.video.browser.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.lorsalin.video.browser.appModule

/**
 * Hot words from the content SDK, page by page. hotNewsLiveData holds every item loaded since the
 * last clearAll; a failed load posts the items held so far, so refresh and load-more can finish.
 */
class HotViewModel : ViewModel() {
    val hotNewsLiveData = MutableLiveData<List<IBasicCPUData>>()
    private val items = ArrayList<IBasicCPUData>()
    private var page = 0

    /**
     * Declared before init because properties and init blocks run in order, and init needs the
     * manager.
     */
    private val manager = NativeCPUManager(appModule.appContext, appModule.packageName,
        object : NativeCPUManager.CPUAdListener {
            override fun onAdLoaded(list: List<IBasicCPUData>) {
                items.addAll(list)
                hotNewsLiveData.value = ArrayList(items)
            }

            override fun onAdError(msg: String, errorCode: Int) {
                // Steps the page number back, so the next load retries the same page.
                page--
                hotNewsLiveData.value = ArrayList(items)
            }
        })

    init {
        load()
    }

    fun load() {
        manager.loadAd(++page)
    }

    fun clearAll() {
        items.clear()
        // Posts nothing. The next load asks for page 1 again and the list restarts from that
        // result.
        page = 0
    }
}
