/*
 * Lists bookmarks by title and URL and supports a selection mode that can be switched on and off.
 * Outside selection mode, a tap opens the bookmark's URL in BrowserActivity. Inside it, a tap
 * toggles the row in mSelectedList and then calls the click listener. setData replaces the rows
 * and clears the selection, and setSelectAll switches between all rows and none.
 * setClickItemListener must be called before any select-mode tap or setSelectAll, because reading
 * an unset lateinit property throws.
 */
package com.lorsalin.video.browser.record

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.video.browser.browser.BrowserActivity
import com.lorsalin.video.browser.databinding.ItemBookmarkBinding
import model.BookmarkItem

class BookmarkAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mData: MutableList<BookmarkItem>? = mutableListOf()
    private var isSelectMode: Boolean = false
    /**
     * Membership is decided by BookmarkItem's equals and hashCode.
     */
    private var mSelectedList: MutableSet<BookmarkItem>? = mutableSetOf()

    private lateinit var mClickItemListener: () -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mBinding = ItemBookmarkBinding.inflate(LayoutInflater.from(context), parent, false)
        return BookmarkHolder(mBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mData?.get(position)
        if (holder is BookmarkHolder) {
            holder.mBinding.apply {
                select.visibility = if (isSelectMode) View.VISIBLE else View.GONE
                // The check state is read from the set on each bind, so recycled views show the
                // right selection.
                select.isSelected = mSelectedList?.contains(item) == true
                title.text = item?.title
                url.text = item?.url
                fav.visibility = View.GONE
            }
            holder.itemView.setOnClickListener {
                if (isSelectMode) {
                    // The view is flipped directly without a rebind, and the set is then brought
                    // in line with it.
                    holder.mBinding.select.isSelected = !holder.mBinding.select.isSelected
                    if (holder.mBinding.select.isSelected) {
                        item?.let { mSelectedList?.add(it) }
                    } else {
                        if (item != null && mSelectedList?.contains(item) == true) {
                            mSelectedList?.remove(item)
                        }
                    }
                    mClickItemListener.invoke()
                } else {
                    BrowserActivity.start(context, item?.url)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    fun selectMode() {
        // Each call flips the mode and rebinds every row to show or hide the check. The selected
        // set is kept across switches.
        isSelectMode = !isSelectMode
        notifyDataSetChanged()
    }

    fun setData(bookmarks: List<BookmarkItem>) {
        mData?.clear()
        // Clearing here stops items from the old data from counting toward isSelectAll.
        mSelectedList?.clear()
        mData?.addAll(bookmarks)
        notifyDataSetChanged()
    }

    fun getData(): List<BookmarkItem>? {
        return mData
    }

    fun getSelectList(): Set<BookmarkItem>? {
        return mSelectedList
    }

    fun setSelectAll() {
        // This must be read before the clear. With 3 rows and 3 selected, the set is emptied. With
        // 1 selected, it is refilled to 3.
        val isSelectAll = isSelectAll()
        mSelectedList?.clear()
        if (!isSelectAll) {
            mData!!.forEach {
                mSelectedList?.add(it)
            }
        }
        notifyDataSetChanged()
        mClickItemListener.invoke()
    }

    /**
     * With no rows and an empty set this gives 0 == 0, which is true.
     */
    fun isSelectAll(): Boolean = mSelectedList?.size == itemCount

    fun setClickItemListener(listener: () -> Unit) {
        mClickItemListener = listener
    }

    class BookmarkHolder(mItemBinding: ItemBookmarkBinding) :
        RecyclerView.ViewHolder(mItemBinding.root) {
        val mBinding: ItemBookmarkBinding

        init {
            mBinding = mItemBinding
        }
    }

}
