/*
 * Shows the content SDK's hot words as numbered rows. setData replaces every row and redraws the
 * whole list, and tapping a row opens a browser search for its word.
 */
package com.lorsalin.video.browser.browser

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.databinding.ItemHotGridBinding
import util.BrowserUtils

/**
 * The full hot list: ranked hot words; a tap searches the word. The top three rows of the first
 * page received are marked hot until resetHotFlag.
 */
class HotAdapter(private val context: Context) : RecyclerView.Adapter<HotAdapter.ItemHolder>() {
    private val mData = ArrayList<IBasicCPUData>()
    /** Rows marked hot; 0 until a non-empty page arrives after a reset. */
    private var hotCount = 0

    class ItemHolder(val mBinding: ItemHotGridBinding) : RecyclerView.ViewHolder(mBinding.root)

    fun setData(dataList: List<IBasicCPUData>) {
        mData.clear()
        mData.addAll(dataList)
        /**
         * The count is set only while it is 0, so later pages keep the first count. For example, a
         * first page of 10 marks rows 1 to 3, a first page of 2 marks rows 1 and 2, and an empty
         * page leaves 0 for the next page to set.
         */
        if (hotCount == 0) hotCount = minOf(3, dataList.size)
        notifyDataSetChanged()
    }

    fun resetHotFlag() {
        hotCount = 0
    }

    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(ItemHotGridBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val word = mData[position].hotWord
        // Positions start at 0, so the first row reads "1. word".
        holder.mBinding.hotWord.text = "${position + 1}. $word"
        holder.mBinding.hotWord.setTextColor(if (position < hotCount) Color.parseColor("#FF5A16")
            else ContextCompat.getColor(context, R.color.black))
        // The listener is set on every bind so that a recycled holder searches the word it now
        // shows.
        holder.itemView.setOnClickListener { BrowserActivity.start(context, BrowserUtils.getSearchUrl(word)) }
    }
}
