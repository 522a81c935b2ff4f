/*
 * Binds browse records to bookmark-style rows and lets each row add or remove its URL as a web
 * bookmark through bookMarkDao. After each toggle it posts BookmarkChangedEvent.
 * HistoryRecordFragment answers that event by reloading records and calling setData, so every row
 * is rebound. Tapping a row opens its URL in BrowserActivity.
 */
package com.milavia.app.browser.record

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.milavia.app.browser.database.AppDatabase
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.browser.BrowserActivity
import com.lorsalin.video.browser.databinding.ItemBookmarkBinding
import event.BookmarkChangedEvent
import model.BookmarkItem
import model.BrowseRecord
import org.greenrobot.eventbus.EventBus
import util.ToastUtils

class RecordAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mData: MutableList<BrowseRecord> = arrayListOf()

    /**
     * Returns the backing list itself, not a copy, so callers see the rows that setData last
     * loaded.
     */
    fun getData(): List<BrowseRecord> {
        return mData
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val record = mData[position]
        if (holder !is RecordHolder)
            return

        holder.mBinding.apply {
            select.visibility = View.GONE
            title.text = record.title
            url.text = record.url
            // Selected when the URL has at least one bookmark. A count of 2 makes the inner test
            // false, so isSelected becomes true; a count of 0 leaves it unselected.
            fav.isSelected = !(record.url?.let {
                AppDatabase.instance.bookMarkDao.countByUrl(it) == 0
            } ?: false)
            fav.setOnClickListener {
                // The flag is flipped first and the branch reads the new value, so selected means
                // a bookmark is being added.
                fav.isSelected = !fav.isSelected
                if (fav.isSelected) {
                    val item = BookmarkItem()
                    item.url = record.url
                    item.time = System.currentTimeMillis()
                    item.title = record.title
                    AppDatabase.instance.bookMarkDao.insert(item)
                    ToastUtils.show(R.string.add_web_bookmark_success_tips)
                } else {
                    record.url?.let { AppDatabase.instance.bookMarkDao.delete(it) }
                    ToastUtils.show(R.string.remove_bookmark_success_tips)
                }

                // post the bookmark change on the event bus
                EventBus.getDefault().post(BookmarkChangedEvent())
            }
            holder.itemView.setOnClickListener {
                BrowserActivity.start(context, record.url)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemBookmarkBinding.inflate(LayoutInflater.from(context), parent, false)
        return RecordHolder(view)
    }

    class RecordHolder(val mBinding: ItemBookmarkBinding) :
        RecyclerView.ViewHolder(mBinding.root)


    /**
     * Copies the records into mData, so later changes to the caller's list do not reach the
     * adapter, then redraws all rows.
     */
    fun setData(records: List<BrowseRecord>) {
        mData.clear()
        mData.addAll(records)
        notifyDataSetChanged()
    }
}
