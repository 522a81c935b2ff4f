/*
 * Shows a fixed list of menu entries, each an icon resource id paired with a title, in a
 * RecyclerView, and sends taps to one listener the caller supplies. onCreateViewHolder inflates a
 * holder backed by a view binding. onBindViewHolder fills the holder and tints the entry whose
 * title matches the literal when BrowserPrefs reports that mode on. It also attaches the click
 * handler.
 */
package com.lorsalin.video.browser.browser

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.databinding.ItemWebMenuBinding
import events.BrowserPrefs

internal class MenuAdapter(
    private val context: Context,
    private val items: List<Pair<Int, String>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set through setClickItemListener before any entry is tapped, because reading an
     * unassigned lateinit throws.
     */
    private lateinit var mClickItemListener: (Pair<Int, String>) -> Unit

    internal class ItemMenuHolder(mItemBinding: ItemWebMenuBinding) :
        RecyclerView.ViewHolder(mItemBinding.root) {
        val mBinding = mItemBinding
    }

    fun setClickItemListener(listener: (Pair<Int, String>) -> Unit) {
        mClickItemListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = items[position]
        val mHolder = holder as? ItemMenuHolder
        if (mHolder != null) {
            mHolder.mBinding.icon.setImageResource(itemData.first)
            mHolder.mBinding.title.text = itemData.second

            // Holders are recycled, so the else branch resets the tint and text color; without it,
            // a reused holder could keep the highlight.
            if (itemData.second == "无痕模式" && BrowserPrefs.isNoTraceMode()) {
                mHolder.mBinding.icon.setColorFilter(Color.parseColor("#556AEA"))
                mHolder.mBinding.title.setTextColor(Color.parseColor("#556AEA"))
            } else {
                mHolder.mBinding.icon.clearColorFilter()
                mHolder.mBinding.title.setTextColor(ContextCompat.getColor(context, R.color.text))
            }
        }

        // The lambda captures this position's pair, so the listener receives the entry exactly as
        // it was bound here.
        holder.itemView.setOnClickListener {
            mClickItemListener(itemData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = ItemWebMenuBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ItemMenuHolder(itemView)
    }

}
