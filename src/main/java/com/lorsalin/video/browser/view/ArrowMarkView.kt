/*
 * The direction mark driven by ShowArrowEvent types. Type 1 picks the previous image, and any
 * other type picks the next one.
 */
package com.lorsalin.video.browser.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.lorsalin.video.browser.R

/** The mark shown while a swipe will go back (arrow 1, left) or forward (arrow 2, right). */
class ArrowMarkView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    fun setArrow(type: Int) {
        setImageResource(if (type == 1) R.drawable.ic_pre else R.drawable.ic_next)
    }

    fun show(type: Int) {
        setArrow(type)
        // show never hides the mark; setting it invisible is left to the caller.
        visibility = View.VISIBLE
    }
}
