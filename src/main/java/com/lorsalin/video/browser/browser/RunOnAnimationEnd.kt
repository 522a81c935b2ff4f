/*
 * Animator listener that runs the given runnable, when it is not null, once the animation ends.
 */
package com.lorsalin.video.browser.browser

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RunOnAnimationEnd(private val runnable: Runnable?): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        runnable?.run()
    }

}
