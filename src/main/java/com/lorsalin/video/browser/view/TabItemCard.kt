/*
 * A tab card whose first child is its title bar. animateShow fades that bar alone and leaves the
 * preview below untouched.
 */
package com.lorsalin.video.browser.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lorsalin.video.browser.browser.RunOnAnimationEnd

/** A tab card of the overview: a title bar (title, close button) over the page preview. */
class TabItemCard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Fades the title bar in (show) or out; finish runs at the end. Times in ms. */
    fun animateShow(show: Boolean, duration: Int, delay: Int, finish: Runnable?) {
        // A card with no children does nothing, and finish never runs.
        val bar = getChildAt(0) ?: return
        val animator = ObjectAnimator.ofFloat(bar, "alpha", if (show) 0f else 1f, if (show) 1f else 0f)
        animator.duration = duration.toLong()
        // The delay comes before the fade. For example, delay 100 with duration 200 ends 300 ms
        // after the call.
        animator.startDelay = delay.toLong()
        animator.addListener(RunOnAnimationEnd(finish))
        animator.start()
    }
}
