/*
 * A centred text view in grey, taken from a colour resource. The caller sets the text and its
 * place in the layout.
 */
package com.lorsalin.video.browser.view

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lorsalin.video.browser.R

/** The centred tip laid over an empty list; it takes no touches, so the views beneath stay usable. */
class EmptyView(context: Context) : AppCompatTextView(context) {
    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.textGrey))
    }
}
