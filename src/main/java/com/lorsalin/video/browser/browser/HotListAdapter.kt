/*
 * Builds the search page list: a header at position 0, one row per stored search history entry,
 * and a footer at the end. The header holds a two-column HotItemAdapter grid fed from
 * HotViewModel's LiveData, plus buttons to clear history and to open the record screen. History
 * rows are read from searchHistoryDao into mSearchList when the adapter is built and again by
 * refreshData. The clear button reloads them after a confirm dialog. Taps on hot words and on
 * history rows both go to the same history callback. All three callbacks are lateinit, so the
 * owner must set them before the user interacts.
 */
package com.lorsalin.video.browser.browser

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.milavia.app.browser.database.AppDatabase
import com.milavia.app.browser.record.RecordActivity
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.databinding.ItemHotListBinding
import com.lorsalin.video.browser.databinding.ItemSearchHistoryBinding
import com.lorsalin.video.browser.databinding.LayoutBottomBinding
import com.lorsalin.video.browser.dialog.ConfirmDialog
import com.lorsalin.video.browser.viewmodel.HotViewModel
import model.SearchHistory
import util.ScreenUtils

class HotListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mSearchList = ArrayList<SearchHistory>()
    private lateinit var mClickHistoryListener: (text: String) -> Unit
    private lateinit var mClickClearListListener: () -> Unit
    private lateinit var mClickHotListListener: () -> Unit

    /**
     * History is loaded as soon as the adapter is built, so the first layout already has the rows.
     */
    init {
        refreshData()
    }

    // The hot list header and the bottom footer surround the history items
    override fun getItemCount(): Int {
        // Example: three stored searches give five items, with the header at 0, history at 1 to 3
        // and the footer at 4; an empty history gives two.
        return mSearchList.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> SEARCH_HOT_LIST
            itemCount - 1 -> BOTTOM
            else -> SEARCH_HISTORY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            SEARCH_HOT_LIST -> {
                holder as ItemHotHolder
                val binding = holder.mBinding
                val adapter = HotItemAdapter(context)
                binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
                // The decoration object is shared across binds, so removing it first keeps a
                // rebound header from stacking the 9dp gaps twice.
                binding.recyclerView.removeItemDecoration(itemDecoration)
                binding.recyclerView.addItemDecoration(itemDecoration)
                binding.recyclerView.adapter = adapter
                // An item count of 2 means there are no history rows, so there is nothing to
                // clear.
                binding.historyClear.visibility = if (itemCount == 2) View.GONE else View.VISIBLE
                adapter.setClickHistoryListener {
                    mClickHistoryListener.invoke(it)
                }
                adapter.setClickHotListListener {
                    mClickHotListListener.invoke()
                }
                binding.historyClear.setOnClickListener {
                    // The owner's callback runs on the tap itself, before the user confirms or
                    // cancels.
                    mClickClearListListener.invoke()
                    ConfirmDialog(context, object : ResultCallback<String> {
                        override fun call(data: String) {
                            // On confirm the table is emptied and reloaded, and a full refresh
                            // re-evaluates the header's clear button and the footer text.
                            AppDatabase.instance.searchHistoryDao.clearAll()
                            refreshData()
                            notifyDataSetChanged()
                        }
                    }).setDialogContent(context.getString(R.string.clear_empty_content_tips))
                        .setConfirmBtnText(context.getString(R.string.clear_empty_tips)).show()
                }
                binding.historyRecord.setOnClickListener { RecordActivity.start(context, 1) }
                // The ViewModel is scoped to the hosting activity, so this adapter requires an
                // AppCompatActivity context; any other context fails the cast.
                val vm = ViewModelProvider(context as AppCompatActivity).get(HotViewModel::class.java)
                // The header's hot section hides for a null or empty list, and a non-null list
                // goes to the grid, which keeps at most eight.
                vm.hotNewsLiveData.observe(context as LifecycleOwner) { t ->
                    holder.mBinding.hotListCl.visibility = if (t.isNullOrEmpty()) View.GONE else View.VISIBLE
                    if (t != null) {
                        adapter.setData(t)
                    }
                }
            }
            SEARCH_HISTORY -> {
                holder as ItemHistoryHolder
                // Shifts by one for the header, so position 1 reads entry 0.
                val item = position - 1
                holder.mBinding.itemSearchIcon.setImageResource(
                    if (mSearchList[item].content.isUrl()) {
                        R.drawable.ic_item_url
                    } else {
                        R.drawable.ic_search
                    }
                )
                // When a non-empty page title is stored (URL searches), the main line shows the
                // title and the second line the typed content. A click always passes the content.
                if (!mSearchList[item].title.isNullOrEmpty()) {
                    holder.mBinding.itemSearchUrl.visibility = View.VISIBLE
                    holder.mBinding.itemSearchContent.text = mSearchList[item].title
                    holder.mBinding.itemSearchUrl.text = mSearchList[item].content
                } else {
                    holder.mBinding.itemSearchUrl.visibility = View.GONE
                    holder.mBinding.itemSearchContent.text = mSearchList[item].content
                }
                holder.itemView.setOnClickListener { mClickHistoryListener.invoke(mSearchList[item].content) }
            }
            BOTTOM -> {
                holder as BottomHolder
                // The footer picks its text from whether any history rows exist.
                holder.mBinding.bottomTips.text = if (itemCount == 2) {
                    context.getString(R.string.no_more_search_record_tips)
                } else {
                    context.getString(R.string.no_search_record_tips)
                }
            }
        }
    }

    // Leaves a gap between the two grid columns
    private val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // In a two-span grid the even positions form the left column: position 0 gets 9dp on
            // its right and position 1 gets 9dp on its left, leaving 18dp between them.
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = 0
                outRect.right = ScreenUtils.dp2px(9f)
            } else {
                outRect.right = 0
                outRect.left = ScreenUtils.dp2px(9f)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than history or hot list yields the footer.
        return when(viewType) {
            SEARCH_HISTORY -> {
                val binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
                ItemHistoryHolder(binding)
            }
            SEARCH_HOT_LIST -> {
                val binding = ItemHotListBinding.inflate(LayoutInflater.from(context), parent, false)
                ItemHotHolder(binding)
            }
            else -> {
                val binding = LayoutBottomBinding.inflate(LayoutInflater.from(context), parent, false)
                BottomHolder(binding)
            }
        }
    }

    class ItemHotHolder(mItemBinding: ItemHotListBinding) : RecyclerView.ViewHolder(mItemBinding.root) {
        val mBinding: ItemHotListBinding = mItemBinding
    }

    class ItemHistoryHolder(mItemBinding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(
        mItemBinding.root) {
        val mBinding: ItemSearchHistoryBinding = mItemBinding
    }

    class BottomHolder(mItemBinding: LayoutBottomBinding) : RecyclerView.ViewHolder(mItemBinding.root) {
        var mBinding: LayoutBottomBinding = mItemBinding
    }

    /**
     * Reloads without notifying; callers must call notifyDataSetChanged themselves, as the clear
     * confirm does.
     */
    fun refreshData() {
        mSearchList.clear()
        mSearchList.addAll(AppDatabase.instance.searchHistoryDao.getAll())
    }

    fun setClickClearListListener(listener: () -> Unit) {
        this.mClickClearListListener = listener
    }

    fun setClickHistoryListener(listener: (text: String) -> Unit) {
        this.mClickHistoryListener = listener
    }

    fun setClickHotListListener(listener: () -> Unit) {
        this.mClickHotListListener = listener
    }

    companion object {
        const val SEARCH_HOT_LIST = 0
        const val SEARCH_HISTORY = 1
        const val BOTTOM = 2
    }
}
