/*
 * Shows the saved bookmarks of one kind, news or web, picked by the type argument, in a list with
 * a bottom bar for selecting and deleting. onViewCreated registers with EventBus, resets the bar
 * to its idle state, builds the adapter, loads rows and wires the clicks, and onDestroyView
 * unregisters. loadData reads the news or plain bookmark table by type and hands the rows to the
 * adapter, then toggleEmpty adds or removes an overlay. A confirmed delete posts a
 * BookmarkChangedEvent, and the subscriber reloads the list, so the list refreshes through that
 * event rather than by a direct call.
 */
package com.lorsalin.video.browser.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.milavia.app.browser.database.AppDatabase
import com.milavia.app.browser.record.NewsCollectActivity
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.browser.ResultCallback
import com.lorsalin.video.browser.databinding.FragmentBookmarkBinding
import com.lorsalin.video.browser.dialog.ConfirmDialog
import com.lorsalin.video.browser.view.EmptyView
import model.BookmarkItem
import event.BookmarkChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.ToastUtils

class BookmarkFragment : Fragment() {

    private lateinit var mBinding: FragmentBookmarkBinding

    /**
     * Holds TYPE_NEWS or TYPE_WEB from the arguments; any other value, or none, selects the plain
     * bookmark table in loadData and in delete, and hides the news entry.
     */
    private var type: String? = null
    private var mAdapter: BookmarkAdapter? = null
    /**
     * Overlay that toggleEmpty attaches to the root while the adapter is empty; it is kept here so
     * the next call can remove it first.
     */
    private var mEmptyView: EmptyView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once at creation; create and newInstance store the value under PARAM_TYPE.
        arguments?.let { args ->
            type = args.getString(PARAM_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentBookmarkBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        // Pairs with the register in onViewCreated, so each view lifetime registers once and a
        // recreated view registers again.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread because loadData touches the adapter and views; it fires for
     * every posted change, including this fragment's own deletes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BookmarkChangedEvent) {
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Starts with select-all and delete hidden and the done button showing the manage text;
        // mAdapter is still null here, so the adapter's selectMode call inside is skipped.
        setBottomBarStatus(false)
        // The news-collection entry shows only in the web list.
        mBinding.newsCl.visibility = if (type == TYPE_WEB) View.VISIBLE else View.GONE
        initAdapter()
        loadData()
        initClick()
    }


    private fun initAdapter() {
        val context = requireContext()
        mAdapter = BookmarkAdapter(context)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = mAdapter

        // Runs after each item click to keep the bar labels in step with the selection: with 3 of
        // 3 selected it shows the cancel-select-all text and a delete label formatted with 3 in
        // the normal text colour; with 0 selected it shows plain delete in grey.
        mAdapter?.setClickItemListener {
            val selectList = mAdapter?.getSelectList()
            val selectCount = if (selectList != null) selectList.size else 0
            val isSelectAll = mAdapter != null && mAdapter!!.isSelectAll()
            if (isSelectAll && selectCount != 0) {
                mBinding.selectAll.text = this@BookmarkFragment.context?.getString(R.string.cancel_select_all_tips)
            } else {
                mBinding.selectAll.text = this@BookmarkFragment.context?.getString(R.string.select_all_tips)
            }

            if (selectCount < 1) {
                mBinding.selectDelete.text = this@BookmarkFragment.context?.getString(R.string.delete_tips)
                mBinding.selectDelete.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.textGrey
                    )
                )
            } else {
                mBinding.selectDelete.text =
                    this@BookmarkFragment.context?.getString(R.string.delete_with_count_tips)
                        ?.let { String.format(it, selectCount) }
                mBinding.selectDelete.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.text
                    )
                )
            }
        }
    }

    private fun initClick() {
        mBinding.selectAll.setOnClickListener(onClickListener)
        mBinding.selectDone.setOnClickListener(onClickListener)
        mBinding.selectDelete.setOnClickListener(onClickListener)
        mBinding.newsCl.setOnClickListener(onClickListener)
    }

    /**
     * One listener serves all four bar views, which it tells apart by identity.
     */
    private val onClickListener = View.OnClickListener { v ->
        if (v === mBinding.selectAll) {
            // After the adapter updates its selection, the label is read back from the adapter's
            // state rather than assumed.
            mAdapter?.setSelectAll()

            if (mAdapter?.isSelectAll() == true && mAdapter?.getSelectList()?.size != 0) {
                mBinding.selectAll.text = getString(R.string.cancel_select_all_tips)
            } else {
                mBinding.selectAll.text = getString(R.string.select_all_tips)
            }
        } else if (v === mBinding.selectDelete) {
            // The confirm dialog opens only when at least one item is selected.
            val selectSize: Int = mAdapter?.getSelectList()?.size!!
            if (selectSize > 0) {
                val deleteConfirmDialog = ConfirmDialog(
                    requireContext(),
                    ResultCallback {
                        // Runs on confirm: each selected row is deleted by url from the table that
                        // matches type, and the toast then reports the size of the adapter's
                        // selection list.
                        for (bookmarkItem: BookmarkItem in mAdapter?.getSelectList()!!) {
                            // The table follows the same type rule as loadData. Rows are deleted
                            // by url.
                            if (type == TYPE_NEWS) {
                                AppDatabase.database.newsBookMarkDao.delete(bookmarkItem.url!!)
                            } else {
                                AppDatabase.database.bookMarkDao.delete(bookmarkItem.url!!)

                            }
                        }
                        ToastUtils.show(
                            String.format(
                                getString(R.string.delete_bookmark_success_tips),
                                mAdapter?.getSelectList()?.size
                            )
                        )
                        // The list reloads through onEvent when this event arrives, and other
                        // subscribers hear it too; the labels are then reset to the
                        // empty-selection state.
                        EventBus.getDefault().post(BookmarkChangedEvent())
                        mBinding.selectAll.text = context?.getString(R.string.select_all_tips)
                        mBinding.selectDelete.text = context?.getString(R.string.delete_tips)
                        mBinding.selectDelete.setTextColor(ContextCompat.getColor(requireContext(), R.color.textGrey))
                    })
                    .setDialogContent(getString(R.string.delete_bookmark_record_tips))
                    .setConfirmBtnText(getString(R.string.delete_tips))
                deleteConfirmDialog.show()
            }
        } else if (v === mBinding.selectDone) {
            // Entering manage mode, while the button shows the manage text, is refused with a
            // toast when the list is empty; leaving it is always allowed.
            if (mBinding.selectDone.text == context?.getString(R.string.manager_tips)
                && mAdapter?.itemCount == 0
            ) {
                ToastUtils.show(R.string.empty_bookmark_page_tips)
                return@OnClickListener
            }
            // Toggles the mode: an INVISIBLE select-all means the bar is idle, so it is shown, and
            // the reverse.
            val show: Boolean = mBinding.selectAll.visibility == View.INVISIBLE
            setBottomBarStatus(show)
        }  else if (v === mBinding.newsCl) {
            NewsCollectActivity.start(requireContext())
        }
    }



    /**
     * News rows are copied field by field into BookmarkItem so the adapter takes one type;
     * bookmark rows are added as they come.
     */
    private fun loadData() {
        val list = mutableListOf<BookmarkItem>()
        if (type == TYPE_NEWS) {
            val newsList =  AppDatabase.database.newsBookMarkDao.getAll()
            for (item in newsList) {
                val bookmarkItem = BookmarkItem()
                bookmarkItem.url = item.webUrl
                bookmarkItem.title = item.title
                bookmarkItem.time = item.time
                list.add(bookmarkItem)
            }
        } else {
            val bookmarkList = AppDatabase.database.bookMarkDao.getAll()
            list.addAll(bookmarkList)
        }

        // toggleEmpty must run after setData because it reads the adapter's item count.
        mAdapter?.setData(list)
        toggleEmpty()
    }



    /**
     * visible=true is the managing state, with select-all and delete shown and the done text;
     * false hides them and shows the manage text. Hidden means INVISIBLE, which the selectDone
     * click tests to decide which way to toggle.
     */
    private fun setBottomBarStatus(visible: Boolean) {
        mBinding.selectAll.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        mBinding.selectDelete.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        mBinding.selectDone.visibility = View.VISIBLE
        mBinding.selectDone.text = getString(if (visible) R.string.done_tips else R.string.manager_tips)

        mAdapter?.selectMode()
    }


    /**
     * Any earlier overlay is removed first, so at most one EmptyView is attached; a new full-size
     * one is added only when the adapter has no items, and a null adapter adds none.
     */
    private fun toggleEmpty() {
        if (mEmptyView != null) {
            mBinding.root.removeView(mEmptyView)
            mEmptyView = null
        }
        if (mAdapter?.itemCount == 0) {
            mEmptyView = EmptyView(requireContext()).apply {
                setText(getString(R.string.empty_bookmark_page_tips))
            }
            mBinding.root.addView(
                mEmptyView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    companion object {
        const val TYPE_NEWS = "type_news"
        const val TYPE_WEB = "type_web"

        private const val PARAM_TYPE = "type"

        /**
         * Both factories build the same fragment; the type goes in the arguments bundle, so it
         * survives recreation.
         */
        @JvmStatic
        fun newInstance(type: String) = create(type)

        fun create(type: String) =
            BookmarkFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_TYPE, type)
                }
            }
    }


}
