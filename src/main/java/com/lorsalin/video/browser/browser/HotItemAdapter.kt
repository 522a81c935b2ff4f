/*
 * Shows up to eight hot words from IBasicCPUData items in a grid, one per cell, and turns the
 * final cell into a link to the full hot list. setData copies the first entries and redraws.
 * onBindViewHolder fills each cell and sends its tap to one of two callbacks set by the owner.
 * Both callbacks are lateinit, so they must be set before any cell is tapped.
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

class HotItemAdapter(private val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mData = arrayListOf<IBasicCPUData>()
    private lateinit var mClickHistoryListener: (text: String) -> Unit

    private lateinit var mClickHotListListener: () -> Unit

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemHolder
        // The last cell opens the full hot list instead of showing a hot word
        if (position == itemCount - 1) {
            // The link replaces the word in the last data slot, so eight items show seven words
            // plus the link.
            holder.mBinding.hotWord.text = context.getString(R.string.all_hot_list_tips)
            holder.mBinding.hotWord.setTextColor(Color.parseColor("#FF5A16"))
        } else {
            holder.mBinding.hotWord.text = mData[position].hotWord
            // The colour is reset because a recycled cell may still carry the orange link colour.
            holder.mBinding.hotWord.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        holder.itemView.setOnClickListener {
            if (position == itemCount - 1) {
                mClickHotListListener.invoke()
            } else {
                mClickHistoryListener.invoke(mData[position].hotWord)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemHotGridBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    class ItemHolder(mItemBinding: ItemHotGridBinding) : RecyclerView.ViewHolder(mItemBinding.root) {
        val mBinding: ItemHotGridBinding = mItemBinding
    }

    fun setClickHistoryListener(listener: (text: String) -> Unit) {
        this.mClickHistoryListener = listener
    }

    fun setClickHotListListener(listener: () -> Unit) {
        this.mClickHotListListener = listener
    }

    /**
     * With 12 input items, indices 0 to 7 are copied and the rest are dropped; empty input leaves
     * no cells, not even the link.
     */
    fun setData(dataList: List<IBasicCPUData>) {
        mData.clear()
        // Only the first 8 entries are kept
        for (index in dataList.indices) {
            if (index < 8) {
                mData.add(dataList[index])
            }
        }
        notifyDataSetChanged()
    }
}
