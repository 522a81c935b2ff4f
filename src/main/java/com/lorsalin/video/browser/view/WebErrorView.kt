/*
 * A white panel built in code: a grey message above a coloured retry button, stacked and centred.
 * setText fills the message, and setOnRetryClickListener wires only the button.
 */
package com.lorsalin.video.browser.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorsalin.video.browser.R

/** Covers a page that failed to load: the error message and a retry button. */
class WebErrorView(context: Context) : LinearLayout(context) {
    private val message = TextView(context)
    private val retry = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        // Being clickable, the panel takes taps itself, so they don't reach the page beneath it.
        isClickable = true
        message.setTextColor(Color.parseColor("#888888"))
        message.gravity = Gravity.CENTER
        retry.setText(R.string.retry_tips)
        retry.setTextColor(Color.WHITE)
        retry.setBackgroundColor(Color.parseColor("#2F7BF5"))
        // The padding and the 32 top margin are raw pixels, so they look smaller on denser
        // screens.
        retry.setPadding(48, 16, 48, 16)
        addView(message)
        addView(retry, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = 32 })
    }

    fun setText(text: String) {
        message.text = text
    }

    fun setOnRetryClickListener(listener: View.OnClickListener) = retry.setOnClickListener(listener)
}
