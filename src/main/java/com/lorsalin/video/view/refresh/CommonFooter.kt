/*
 * A pull-up footer for SmartRefreshLayout that shows only a small indeterminate ProgressBar,
 * tinted with the app's colorPrimary and centred in a FrameLayout. The refresh layout drives it
 * through the RefreshFooter callbacks, but here every callback either does nothing or returns a
 * fixed value. So the footer's look never follows drag distance, state changes or the layout's
 * colours; the spinner just animates whenever the layout shows the footer.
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

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class CommonFooter(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), RefreshFooter {
    /**
     * Built once in init and never replaced, so it is the only child of this FrameLayout.
     */
    private var progressBar: ProgressBar

    init {
        progressBar = ProgressBar(context)
        // SRC_IN keeps the spinner's shape but paints it fully in colorPrimary, whatever colour
        // the theme would give it.
        progressBar.indeterminateDrawable.setColorFilter(
            progressBar.resources.getColor(R.color.colorPrimary),
            PorterDuff.Mode.SRC_IN
        )
        val layoutParam = LayoutParams(
            CommonUtils.dpToPx(20f).toInt(),
            CommonUtils.dpToPx(20f).toInt()
        )
        layoutParam.gravity = Gravity.CENTER
        layoutParam.topMargin = CommonUtils.dpToPx(10f).toInt()
        // The bottom margin matches the top one, so the 20dp spinner sits in a band about 40dp
        // tall (10 + 20 + 10).
        layoutParam.bottomMargin = layoutParam.topMargin
        addView(progressBar, layoutParam)
    }

    override fun getView(): View {
        // The layout places this FrameLayout itself, so the spinner added in init is what the user
        // sees.
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // With the library's FixedFront style, the footer stays in place over the content rather
        // than being pulled along with it.
        return SpinnerStyle.FixedFront
    }

    /**
     * Colours sent by the refresh layout are dropped, so the tint set in init stays.
     */
    override fun setPrimaryColors(vararg colors: Int) {}

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Zero asks the layout for no extra delay before it closes the footer after loading ends.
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

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // False tells the layout that this footer does not show a no-more-data state of its own.
        return false
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false
}
