/*
 * Shows a bottom sheet with eight icon-and-label menu entries in a four-column grid. Choosing an
 * entry closes the sheet and passes that entry's label to the callback. The constructor's order
 * matters: the content view is set, then the window is sized, then the items list is filled, and
 * only then is the adapter built from it.
 */
package com.lorsalin.video.browser.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.browser.MenuAdapter
import com.lorsalin.video.browser.browser.ResultCallback
import com.lorsalin.video.browser.databinding.LayoutWebMenuBinding
import util.ScreenUtils

class WebMenuDialog(context: Context, cb: ResultCallback<String>) :
    BottomSheetDialog(context) {

    private val mBinding = LayoutWebMenuBinding.inflate(LayoutInflater.from(context))

    private val items = ArrayList<Pair<Int, String>>()

    init {
        setContentView(mBinding.root)
        // The sheet is pinned to the bottom and narrower than the screen, e.g. on a 1080 px wide
        // screen with dp2px(30f) returning 90 it is 990 px wide.
        setupWindow()

        // MenuAdapter gets this same list, so it must be filled before the adapter is created.
        initData()

        val adapter = MenuAdapter(context, items)
        mBinding.recyclerView.adapter = adapter
        // Four columns over the eight entries give two rows of four.
        mBinding.recyclerView.layoutManager = GridLayoutManager(context, 4)

        // The sheet is dismissed before the callback runs. Only the label matched below triggers a
        // full rebind of the grid afterwards.
        adapter.setClickItemListener {
            dismiss()
            cb.call(it.second)
            if (it.second == "无痕模式") {
                adapter.notifyDataSetChanged()
            }
        }

        (mBinding.root.parent as ViewGroup).setBackgroundResource(android.R.color.transparent)
    }

    private fun initData() {
        items.add(Pair(R.drawable.ic_web_menu_no_records, "无痕模式"))
        items.add(Pair(R.drawable.ic_web_menu_history, "收藏/历史"))
        items.add(Pair(R.drawable.ic_web_menu_add_booklist, "添加收藏"))
        items.add(Pair(R.drawable.ic_web_refresh, "刷新"))

        items.add(Pair(R.drawable.ic_web_menu_download, "下载管理"))
        items.add(Pair(R.drawable.ic_web_menu_clear, "清除痕迹"))
        items.add(Pair(R.drawable.ic_web_menu_settings, "基础设置"))
        items.add(Pair(R.drawable.ic_web_menu_exit, "退出"))
    }

    private fun setupWindow() {
        // A ColorDrawable made without a color is transparent, so the window's default background
        // does not show around the sheet.
        window?.setBackgroundDrawable(ColorDrawable())
        val layoutParams = window?.attributes
        layoutParams?.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(30f)
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams
    }
}
