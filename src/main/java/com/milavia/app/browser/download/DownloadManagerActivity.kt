/*
 * Lists every download task, with a bottom bar that switches between a browse mode and a manage
 * mode for selecting and deleting tasks. onCreate inflates the binding, initialises the download
 * helper, fills the adapter from the helper's task list and wires the bottom bar buttons, and
 * onDestroy releases the helper. The current mode is read back from the visibility of the
 * select-all button. The select-all and delete labels are recomputed from the adapter's selection
 * after each item click or button press. Task callbacks pass the changed entity to the adapter,
 * and toggleEmpty overlays an empty-state view whenever the adapter has no rows.
 */
package com.milavia.app.browser.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.arialyy.aria.core.common.AbsEntity
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.lorsalin.video.browser.BaseActivity
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.browser.ResultCallback
import com.lorsalin.video.browser.databinding.ActivityDownloadManagerBinding
import com.lorsalin.video.browser.dialog.DeleteTaskDialog
import com.lorsalin.video.browser.view.EmptyView
import downloader.DownloadHelper
import storage.StorageUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 下载列表
 */
class DownloadManagerActivity : BaseActivity(), DownloadTaskListener {

    /**
     * Created in initAdapter, so it is still null when setBottomBarStatus runs earlier in
     * onCreate, and the safe calls skip setSelect there.
     */
    private var mAdapter: DownloadAdapter? = null
    /**
     * Kept so toggleEmpty can remove the overlay it added before, which stops repeated calls from
     * stacking views.
     */
    private var mEmptyView: EmptyView? = null
    /**
     * Assigned first in onCreate; the click listener and callbacks read it, so touching it before
     * onCreate would throw.
     */
    private lateinit var mBinding: ActivityDownloadManagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityDownloadManagerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        DownloadHelper.get(this).init()
        // Starts in browse mode: select-all and delete are hidden, storage info is shown, and the
        // done button reads the manager label.
        setBottomBarStatus(false)
        mBinding.info.text = String.format(
            getString(R.string.storage_usable_capacity),
            StorageUtil.getUsableCapacity()
        )
        initAdapter()
        loadData()
        registerClick()
    }

    override fun onDestroy() {
        DownloadHelper.get(this).release()
        super.onDestroy()
    }

    private fun initAdapter() {
        mAdapter = DownloadAdapter(this)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        // Relabels the bar from the selection after each item click. For example, with 3 of 3
        // selected and select-all set, it shows the cancel-select-all label and the delete label
        // formatted with 3 in black. With 0 selected, it shows the plain delete label in the text
        // colour.
        mAdapter?.setClickItemListener {
            val selectList = mAdapter?.getSelectList()
            val size = selectList?.size ?: 0
            val isSelectAll = mAdapter?.isSelectAll() == true
            // The size check keeps the select-all label when select-all is reported with nothing
            // selected.
            if (isSelectAll && size != 0) {
                mBinding.selectAll.text = getString(R.string.cancel_select_all_tips)
            } else {
                mBinding.selectAll.text = getString(R.string.select_all_tips)
            }
            if (size < 1) {
                mBinding.selectDelete.text = getString(R.string.delete_tips)
                mBinding.selectDelete.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text
                    )
                )
            } else {
                val text = String.format(getString(R.string.delete_with_count_tips), size)
                mBinding.selectDelete.text = text
                mBinding.selectDelete.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black
                    )
                )
            }
        }
    }

    private fun loadData() {
        // Tasks are copied into a new list, so the count shown in the title is the size at load
        // time.
        val list = CopyOnWriteArrayList<AbsEntity>()
        DownloadHelper.get(this).getAllTasks().forEach {
            list.add(it)
        }
        val text = String.format(getString(R.string.download_title_count_tips), list.size)
        mBinding.downloadCount.text = text
        mAdapter?.setData(list)
        // Runs after setData, so the empty check sees the freshly loaded rows.
        toggleEmpty()
    }

    private fun registerClick() {
        mBinding.selectAll.setOnClickListener(onClickListener)
        mBinding.selectDone.setOnClickListener(onClickListener)
        mBinding.selectDelete.setOnClickListener(onClickListener)
    }

    /**
     * @param isManager 当前true/false管理/完成模式->恢复底部状态
     */
    private fun setBottomBarStatus(isManager: Boolean) {
        // INVISIBLE rather than GONE keeps the layout stable, and the done-button handler treats
        // INVISIBLE as meaning browse mode.
        mBinding.selectAll.visibility = if (isManager) View.VISIBLE else View.INVISIBLE
        mBinding.selectDelete.visibility = if (isManager) View.VISIBLE else View.INVISIBLE
        mBinding.info.visibility = if (isManager) View.GONE else View.VISIBLE
        mBinding.selectDone.visibility = View.VISIBLE
        mBinding.selectDone.text =
            if (isManager) getString(R.string.done_tips) else getString(R.string.manager_tips)
        mAdapter?.setSelect()
    }

    /**
     * Always removes the previous overlay first, then adds a full-size one only if the adapter has
     * zero items, so at most one overlay exists.
     */
    private fun toggleEmpty() {
        mEmptyView?.let {
            mBinding.root.removeView(it)
            mEmptyView = null
        }
        if (mAdapter?.getItemCount() == 0) {
            mEmptyView = EmptyView(this)
            mEmptyView?.setText(getString(R.string.empty_download_task_page_tips))
            mBinding.root.addView(mEmptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Declared as a property initializer, so it is set during construction, before registerClick
     * runs in onCreate.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener {
        when (it) {
            mBinding.selectAll -> {
                mAdapter?.setSelectAll()
                // After toggling, the label depends on both the select-all flag and whether
                // anything was actually selected.
                if (mAdapter?.isSelectAll() == true) {
                    if (mAdapter?.getSelectList()?.size == 0) {
                        mBinding.selectAll.text = getString(R.string.select_all_tips)
                    } else {
                        mBinding.selectAll.text =
                            getString(R.string.cancel_select_all_tips)
                    }
                } else {
                    mBinding.selectAll.text = getString(R.string.select_all_tips)
                }
            }
            mBinding.selectDelete -> {
                //将选中的任务删除
                val downloadCount = mAdapter?.getSelectList()?.size!!
                // The confirmation dialog opens only when at least one task is selected; otherwise
                // the press does nothing.
                if (downloadCount > 0) {
                    val dialog = DeleteTaskDialog(this@DownloadManagerActivity, object : ResultCallback<Boolean> {
                        // isDelete is the dialog's answer and is passed unchanged to cancel for
                        // each selected task.
                        override fun call(isDelete: Boolean) {
                            val selectList = mAdapter?.getSelectList()
                            selectList!!.forEach { task ->
                                DownloadHelper.get(this).getTask(task.id).cancel(isDelete)
                            }
                            mAdapter?.clearSelect()
                            // The title count is read from the adapter after clearSelect, and
                            // toggleEmpty then shows the overlay if no rows remain.
                            val taskCount = mAdapter?.itemCount
                            mBinding.downloadCount.text = String.format(getString(R.string.download_title_count_tips), taskCount)
                            mBinding.selectAll.text = getString(R.string.select_all_tips)
                            mBinding.selectDelete.text = getString(R.string.delete_tips)
                            toggleEmpty()
                        }
                    })
                    dialog.show()
                }
            }
            mBinding.selectDone -> {
                // Entering manage mode is refused with a toast when there are no tasks, so the bar
                // stays in browse mode.
                if (mBinding.selectDone.text == getString(R.string.manager_tips)) {
                    if (mAdapter?.getItemCount() == 0) {
                        showToast(R.string.empty_download_task_page_tips)
                        return@OnClickListener
                    }
                }
                // If select-all is INVISIBLE (browse mode), isMgr is true and the bar switches to
                // manage mode. Otherwise it returns to browse mode.
                val isMgr =
                    mBinding.selectAll.visibility == View.INVISIBLE
                setBottomBarStatus(isMgr)
            }
        }
    }

    /**
     * Every task callback below does the same thing: it passes task.entity to updateState.
     */
    override fun onPre(task: DownloadTask) {
        mAdapter?.updateState(task.entity)
    }

    override fun onTaskPre(task: DownloadTask) {
        mAdapter?.updateState(task.entity)
    }

    override fun onTaskResume(task: DownloadTask) {
        mAdapter?.updateState(task.entity)
    }

    override fun onTaskStart(task: DownloadTask) {
        mAdapter?.updateState(task.entity)
    }

    override fun onTaskStop(task: DownloadTask) {
        mAdapter?.updateState(task.entity)
    }

    override fun onTaskCancel(task: DownloadTask) {
        mAdapter?.updateState(task.entity)
    }

    override fun onTaskFail(
        task: DownloadTask,
        e: Exception?
    ) {
        // The exception is ignored; only the task's entity is forwarded.
        mAdapter?.updateState(task.entity)
    }

    override fun onTaskComplete(task: DownloadTask) {
        mAdapter?.updateState(task.entity)
    }

    override fun onTaskRunning(task: DownloadTask) {
        mAdapter?.updateState(task.entity)
    }

    override fun onWait(task: DownloadTask) {
        mAdapter?.updateState(task.entity)
    }

    /**
     * Left empty, so this event does not refresh the task's row.
     */
    override fun onNoSupportBreakPoint(task: DownloadTask) {
    }

    companion object {
        /**
         * Starts the screen with a plain intent carrying no extras, since onCreate loads
         * everything itself.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, DownloadManagerActivity::class.java))
        }
    }
}
