/*
 * A pull-down header for SmartRefreshLayout, built the same way as the footer but with a larger
 * spinner: a ProgressBar tinted with colorPrimary, centred in this FrameLayout. The layout calls
 * the RefreshHeader callbacks as the user drags and refreshes, but each one is empty or returns a
 * constant. As a result, the header never changes with pull distance or state and simply shows a
 * spinning indicator while it is visible.
 */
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

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class CommonHeader(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), RefreshHeader {
    /**
     * Assigned only in init; the header holds no other state.
     */
    private var progressBar: ProgressBar

    init {
        progressBar = ProgressBar(context)
        // The SRC_IN filter replaces the drawable's own colour with colorPrimary while keeping its
        // alpha shape.
        progressBar.indeterminateDrawable.setColorFilter(
            progressBar.resources.getColor(R.color.colorPrimary),
            PorterDuff.Mode.SRC_IN
        )
        val layoutParams = LayoutParams(
            CommonUtils.dpToPx(30f).toInt(),
            CommonUtils.dpToPx(30f).toInt()
        )
        layoutParams.gravity = Gravity.CENTER
        layoutParams.topMargin = CommonUtils.dpToPx(10f).toInt()
        // Equal margins around the 30dp spinner give a band about 50dp tall (10 + 30 + 10).
        layoutParams.bottomMargin = layoutParams.topMargin

        addView(progressBar, layoutParams)
    }

    override fun getView(): View {
        // Returning this hands the whole FrameLayout, with its one spinner child, to the refresh
        // layout.
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // FixedFront keeps the header fixed above the content instead of moving it with the drag.
        return SpinnerStyle.FixedFront
    }

    /**
     * Colours pushed by the layout are ignored, so the spinner keeps colorPrimary.
     */
    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // A zero delay lets the layout close the header as soon as the refresh finishes.
        return 0
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onHorizontalDrag(percent: Float, offset: Int, extendHeight: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false
}
