/*
 * Shows the browse records from AppDatabase's recordDao as a list, with a full-size overlay when
 * it is empty and a button that clears every record after a confirm dialog. Each load reads
 * recordDao.getAll, passes the list to RecordAdapter.setData and then runs toggleEmpty. That load
 * runs when the view is created, after clearing, and on each BookmarkChangedEvent. EventBus
 * registration follows the view's life: it starts in onViewCreated and ends in onDestroyView.
 */
package com.milavia.app.browser.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.milavia.app.browser.database.AppDatabase
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.browser.ResultCallback
import com.lorsalin.video.browser.databinding.FragmentHistoryRecordBinding
import com.lorsalin.video.browser.dialog.ConfirmDialog
import com.lorsalin.video.browser.record.GroupItemDecoration
import com.lorsalin.video.browser.view.EmptyView
import event.BookmarkChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.ToastUtils

class HistoryRecordFragment : Fragment() {

    private lateinit var mBinding: FragmentHistoryRecordBinding
    /**
     * Created in initAdapter. While it is null, loadData changes no list, and toggleEmpty adds no
     * overlay because null == 0 is false.
     */
    private var mAdapter: RecordAdapter? = null
    /**
     * The overlay now attached to the root, kept so the next toggleEmpty can remove it; null when
     * the list has rows.
     */
    private var mEmptyView: EmptyView? = null

    companion object {

        @JvmStatic
        fun newInstance(): HistoryRecordFragment {
            return HistoryRecordFragment()
        }
    }

    private fun initAdapter() {
        mAdapter = RecordAdapter(requireContext())
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addItemDecoration(
            GroupItemDecoration(
                requireContext(),
                object : GroupItemDecoration.GroupCallback {
                    // Gives GroupItemDecoration the time field of the record at each adapter
                    // position as its group key, or null before the adapter exists.
                    override fun getGroupId(position: Int): Long? {
                        return mAdapter?.getData()?.get(position)?.time
                    }
                })
        )
    }

    private fun loadData() {
        // Runs the query synchronously on the calling thread, then hands the full list to the
        // adapter, which replaces all its rows.
        val list = AppDatabase.instance.recordDao.getAll()
        mAdapter?.setData(list)
        toggleEmpty()
    }

    private fun toggleEmpty() {
        // The earlier overlay is removed first, so at most one is attached even though toggleEmpty
        // runs after every reload.
        mEmptyView?.let {
            mBinding.root.removeView(mEmptyView)
            mEmptyView = null
        }
        if (mAdapter?.itemCount == 0) {
            mEmptyView = EmptyView(requireContext())
            mEmptyView?.setText(getString(R.string.no_more_search_record_tips))
            // The empty view covers the whole root.
            mBinding.root.addView(mEmptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentHistoryRecordBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        // unregister from the event bus
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BookmarkChangedEvent) {
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // register on the event bus
        EventBus.getDefault().register(this)
        // The adapter must exist before loadData, because setData is called through a nullable
        // reference and is skipped while the adapter is null.
        initAdapter()
        loadData()

        mBinding.clearRecord.setOnClickListener {
            if (mAdapter?.itemCount == 0) {
                ToastUtils.show(R.string.empty_record_page_tips)
            } else {
                ConfirmDialog(requireContext(), object : ResultCallback<String> {
                    override fun call(t: String) {
                        // Runs only after the user confirms. The reload that follows gets an empty
                        // list, so toggleEmpty adds the overlay.
                        AppDatabase.instance.recordDao.clearAll()
                        ToastUtils.show(R.string.clear_record_tips)
                        loadData()
                    }

                }).setDialogContent(getString(R.string.delete_record_tips))
                    .setConfirmBtnText(getString(R.string.clear_empty_tips)).show()
            }
        }
    }
}
