package com.lorsalin.video.view.refresh

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.hnrj.wz.browser.pangu.R
import com.lorsalin.video.common.CommonUtils
import com.scwang.smart.refresh.layout.constant.RefreshState

import p7.c_2
import p7.e_2
import p7.f_2

import q7.b_2

class CommonFooter constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), c_2 {
    private var progressBar: ProgressBar

    init {
        progressBar = ProgressBar(context)
        // Tints only the spinning drawable; SRC_IN keeps the drawable's shape and replaces its
        // color with colorPrimary.
        progressBar.indeterminateDrawable.setColorFilter(
            progressBar.resources.getColor(R.color.colorPrimary),
            PorterDuff.Mode.SRC_IN
        )
        // A 20 dp square spinner, converted to pixels so it keeps the same size on every screen
        // density.
        val layoutParam = LayoutParams(
            CommonUtils.dpToPx(20.toFloat()).toInt(),
            CommonUtils.dpToPx(20.toFloat()).toInt()
        )
        layoutParam.gravity = Gravity.CENTER
        layoutParam.topMargin = CommonUtils.dpToPx(10.toFloat()).toInt()
        // Equal 10 dp above and below, so the spinner takes 20 + 10 + 10 = 40 dp of height.
        layoutParam.bottomMargin = layoutParam.topMargin
        addView(progressBar, layoutParam)
    }

    /**
     * Returns this frame, with the spinner inside it, as the view to show.
     */
    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): b_2 {
        return b_2.d
    }

    /**
     * Colors passed in are ignored; the spinner keeps the colorPrimary tint set in init.
     */
    override fun setPrimaryColors(vararg colors: Int) {}

    override fun d(refreshLayout: f_2, height: Int, maxDragHeight: Int) {}

    override fun f(refreshLayout: f_2, success: Boolean): Int {
        return 0
    }

    override fun q(kernel: e_2, height: Int, maxDragHeight: Int) {

    }

    override fun n(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun h(percent: Float, offset: Int, extendHeight: Int) {

    }

    override fun i(): Boolean {
        return false
    }

    override fun o(
        refreshLayout: f_2,
        oldState: RefreshState,
        newState: RefreshState
    ) {

    }

    override fun e(noMoreData: Boolean): Boolean {
        return false
    }

    override fun l(refreshLayout: f_2, height: Int, maxDragHeight: Int) {

    }
}
