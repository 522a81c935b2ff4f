// Stand-in for the Baidu content SDK (com.baidu.mobads.sdk.api), which is not served: the content
// loader. It has no content of its own: each loadAd hands out the next page queued by serve(), or
// reports an error when none is queued.
package com.baidu.mobads.sdk.api

import android.content.Context

class NativeCPUManager(context: Context, appId: String, private val listener: CPUAdListener) {

    interface CPUAdListener {
        fun onAdLoaded(list: List<IBasicCPUData>)
        fun onAdError(msg: String, errorCode: Int)
    }

    fun loadAd(pageIndex: Int) {
        val page = pages.removeFirstOrNull()
        if (page == null) listener.onAdError("no content", -1) else listener.onAdLoaded(page)
    }

    companion object {
        private val pages = ArrayDeque<List<IBasicCPUData>>()

        /** Queues one page of items for the next loadAd call. */
        fun serve(items: List<IBasicCPUData>) = pages.addLast(items)

        fun clear() = pages.clear()
    }
}
