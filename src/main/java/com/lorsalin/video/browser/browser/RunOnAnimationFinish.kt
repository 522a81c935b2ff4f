/*
 * Animator listener that runs the runnable on both cancel and end; a cancelled animator normally
 * reports both, so the runnable can run twice.
 */
package com.lorsalin.video.browser.browser

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RunOnAnimationFinish(private val runnable: Runnable?): AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        runnable?.run()
    }

    override fun onAnimationEnd(animation: Animator) {
        runnable?.run()
    }

}
