/*
 * RecyclerView adapter that lists Aria download entities in one of two modes, switched by
 * setSelect. In selection mode each row shows a marker, the size and a completion time. In normal
 * mode each bind looks up the task's live state by id through DownloadHelper and shows the
 * waiting, running, paused, complete or failed layout, with a button that pauses or resumes.
 * Selection lives in mSelectedList: the host reads it through getSelectList, drops those rows with
 * clearSelect, and hears about every selection change through the listener from
 * setClickItemListener. setData replaces all rows, and updateState swaps in fresh entity objects
 * one row at a time.
 */
package com.milavia.app.browser.download

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.arialyy.aria.core.common.AbsEntity
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.inf.IEntity
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.databinding.LayoutItemDownloadBinding
import downloader.DownloadHelper
import util.BrowserUtils
import util.FileUtils
import util.DateFormatter
import java.util.concurrent.CopyOnWriteArrayList

class DownloadAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keeps the selection in tap order and ignores repeated adds; membership follows AbsEntity's
     * equals and hashCode.
     */
    private val mSelectedList = LinkedHashSet<AbsEntity>()
    /**
     * Copy-on-write, so forEach in updateState walks a snapshot and can remove and insert entries
     * while it loops.
     */
    private val mDataList = CopyOnWriteArrayList<AbsEntity>()
    /**
     * Must be set through setClickItemListener before any tap in selection mode or any call to
     * setSelectAll; both invoke it, and an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mClickItemListener: () -> Unit
    /**
     * True while in selection mode; only setSelect flips it.
     */
    private var isSelect: Boolean = false

    override fun getItemCount(): Int {
        return mDataList.size
    }



    /**
     * Returns the adapter's own set, not a copy, so it reflects later taps and is emptied by
     * clearSelect and setData.
     */
    fun getSelectList(): Set<AbsEntity> {
        return mSelectedList
    }

    /**
     * 清除选中的列表
     */
    fun clearSelect() {
        // Selected entries are removed from the rows, not just unmarked. Example: rows A, B, C
        // with B selected leave rows A, C and an empty selection.
        for (entity in mSelectedList) {
            if (mDataList.contains(entity)) {
                mDataList.remove(entity)
            }
        }
        mSelectedList.clear()
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below assumes every entry is a DownloadEntity; any other AbsEntity subtype
        // would throw ClassCastException.
        val entity = mDataList[position]
        if (holder is DownloadHolder) {
            val binding = holder.mBinding
            binding.title.text = (entity as DownloadEntity).fileName
            // Set on every bind because row views are recycled and may carry another entity's
            // marker.
            binding.select.isSelected=mSelectedList.contains(entity)
            // Selection mode hides the pause button, progress bar and speed, showing only the
            // total size and a time.
            if (isSelect) {
                binding.select.visibility = VISIBLE
                binding.pause.visibility = GONE
                binding.progress.visibility = GONE
                binding.speed.visibility = GONE
                binding.sizeProgressState.visibility = VISIBLE
                binding.time.visibility = VISIBLE
                binding.sizeProgressState.text = BrowserUtils.formatSize(entity.fileSize)
                binding.sizeProgressState.setTextColor(ContextCompat.getColor(context, R.color.textGrey))
                // A zero completeTime is shown as the current time.
                val time = if (entity.completeTime == 0L) System.currentTimeMillis() else entity.completeTime
                binding.time.text = DateFormatter.formatTime(time)
            } else {
                binding.select.visibility = GONE
                // 下载状态
                val taskState =
                    DownloadHelper.download(context)
                        .load(entity.id).getTaskState()
                when (taskState) {
                    IEntity.STATE_WAIT -> {
                        binding.sizeProgressState.visibility = VISIBLE
                        binding.time.visibility = GONE
                        binding.speed.visibility = GONE
                        binding.pause.visibility = GONE
                        binding.progress.visibility = GONE
                        binding.sizeProgressState.text =
                            context.getString(R.string.status_download_waiting)
                        binding.sizeProgressState.setTextColor(
                            ContextCompat.getColor(context, R.color.textGrey)
                        )
                    }

                    IEntity.STATE_RUNNING -> {
                        binding.sizeProgressState.visibility = VISIBLE
                        binding.time.visibility = GONE
                        binding.speed.visibility = VISIBLE
                        binding.pause.visibility = VISIBLE
                        binding.progress.visibility = VISIBLE
                        // Shows the bytes downloaded, a slash, then the total size, each formatted
                        // by formatSize.
                        binding.sizeProgressState.text =
                            (
                                    BrowserUtils.formatSize(entity.currentProgress)
                                            + "/"
                                            + BrowserUtils.formatSize(entity.fileSize)
                                    )
                        binding.sizeProgressState.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.textGrey
                            )
                        )
                        binding.pause.setImageResource(R.drawable.ic_pause)
                        // The bar takes entity.percent, and the speed text is convertSpeed as Aria
                        // supplies it.
                        binding.progress.progress = entity.percent
                        binding.speed.text = entity.convertSpeed
                    }

                    IEntity.STATE_STOP -> {
                        binding.sizeProgressState.visibility = VISIBLE
                        binding.time.visibility = GONE
                        binding.speed.visibility = GONE
                        binding.pause.visibility = VISIBLE
                        binding.progress.visibility = VISIBLE
                        binding.sizeProgressState.text =
                            context.getString(R.string.status_download_pause)
                        binding.sizeProgressState.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.textGrey
                            )
                        )
                        // A paused task shows the play icon, since a tap on it resumes the task.
                        binding.pause.setImageResource(R.drawable.ic_play)
                        binding.progress.progress = entity.percent
                    }

                    IEntity.STATE_COMPLETE -> {
                        binding.sizeProgressState.visibility = VISIBLE
                        binding.time.visibility = VISIBLE
                        binding.speed.visibility = GONE
                        binding.pause.visibility = GONE
                        binding.progress.visibility = GONE
                        binding.sizeProgressState.text = BrowserUtils.formatSize(entity.fileSize)
                        binding.sizeProgressState.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.textGrey
                            )
                        )
                        // Unlike selection mode, completeTime is formatted as it is, with no
                        // fallback for zero.
                        binding.time.text = DateFormatter.formatTime(entity.completeTime)
                    }

                    IEntity.STATE_FAIL -> {
                        binding.sizeProgressState.visibility = VISIBLE
                        binding.time.visibility = GONE
                        binding.speed.visibility = GONE
                        binding.pause.visibility = GONE
                        binding.progress.visibility = GONE
                        binding.sizeProgressState.text =
                            context.getString(R.string.status_download_error)
                        // Failure is the only state drawn in red; every other state uses textGrey.
                        binding.sizeProgressState.setTextColor(Color.RED)
                    }
                }
            }
            // State is read again on tap, so a stale bind does not choose the action. Only stopped
            // and running tasks react; other states ignore the tap.
            binding.pause.setOnClickListener {
                // stopped: resume it
                if (DownloadHelper.download(context)
                        .load(entity.id).getTaskState() == IEntity.STATE_STOP
                ) {
                    DownloadHelper.download(
                        context
                    ).load(entity.id).resume()
                    // The icon is switched at once instead of waiting for a rebind after the state
                    // change.
                    binding.pause.setImageResource(R.drawable.ic_pause)
                // running: stop it
                } else if (DownloadHelper.download(context)
                        .load(entity.id).getTaskState() == IEntity.STATE_RUNNING
                ) {
                    DownloadHelper.download(context)
                        .load(entity.id).stop()
                    binding.pause.setImageResource(R.drawable.ic_play)
                }
            }
            // In selection mode a tap toggles the marker and the set, then tells the host so it
            // can react to the new selection.
            holder.itemView.setOnClickListener {
                if (isSelect) {
                    // The new view state decides whether to add or remove, which keeps the marker
                    // and mSelectedList in step.
                    binding.select.isSelected=!binding.select.isSelected
                    if (binding.select.isSelected)
                        mSelectedList.add(entity)
                    else {
                        mSelectedList.remove(entity)
                    }
                    mClickItemListener.invoke()
                } else {
                    // The file is opened only when isComplete is true.
                    if (entity.isComplete) FileUtils.openFile(context, entity.filePath)
                }
            }

        }
    }


    /**
     * There is a single view type; the row is inflated without attaching it, because RecyclerView
     * attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            LayoutItemDownloadBinding.inflate(LayoutInflater.from(context), parent, false)

        return DownloadHolder(binding)
    }

    fun setClickItemListener(listener: () -> Unit) {
        mClickItemListener = listener
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to data do not show. The
     * selection is cleared because its entities may no longer be listed.
     */
    fun setData(data: CopyOnWriteArrayList<AbsEntity>) {
        mDataList.clear()
        mSelectedList.clear()
        mDataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Switches mode and redraws every row; the current selection is kept across the switch.
     */
    fun setSelect() {
        isSelect = !isSelect
        notifyDataSetChanged()
    }


    fun isSelectAll(): Boolean {
        // Example: with 3 rows, 3 selected gives true and 1 selected gives false. An empty list
        // with an empty selection also gives true.
        return mSelectedList.size == itemCount
    }

    fun setSelectAll() {
        // Read before clearing, because afterwards the selection is empty and the check would only
        // be true for an empty list. If everything was selected, the result is none selected;
        // otherwise every row is selected.
        val isSelectAll = isSelectAll()
        mSelectedList.clear()
        if (!isSelectAll) {
            mDataList.forEach {
                mSelectedList.add(it)
            }
        }
        notifyDataSetChanged()
        // Like a row tap, a select-all change is reported to the host, so the listener must
        // already be set.
        mClickItemListener.invoke()

    }

    /**
     * Replaces each entry whose id equals entity.id at the same position and redraws only that
     * row. If nothing matches, nothing changes.
     */
    fun updateState(entity: AbsEntity) {
        // Each matching entry is handled, so duplicate ids are all replaced.
        mDataList.forEach { old ->
            if (old.id == entity.id) {
                // indexOf returns the first equal entry, and the new entity goes back in at that
                // index so the row order stays the same.
                val index = mDataList.indexOf(old)
                mDataList.remove(old)
                mDataList.add(index, entity)
                // Aria hands over a new object: a selected row stays selected.
                if (mSelectedList.remove(old)) mSelectedList.add(entity)
                // Only the changed row is redrawn, which keeps frequent progress updates cheap.
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Holds the row's binding so onBindViewHolder can reach its views without lookups.
     */
    class DownloadHolder(mItemBinding: LayoutItemDownloadBinding) :
        RecyclerView.ViewHolder(mItemBinding.root) {
        val mBinding: LayoutItemDownloadBinding = mItemBinding
    }
}
