/*
 * A checkbox row whose listener receives only the new checked state, through ResultCallback.
 */
package com.lorsalin.video.browser.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.lorsalin.video.browser.browser.ResultCallback

/** One choice of the clear-traces dialog (its label is the layout's text); reports each change. */
class ClearTraceItemView(context: Context, attrs: AttributeSet? = null) : AppCompatCheckBox(context, attrs) {
    /** Marks the item as chosen, as the dialog preselects it. */
    fun setDefault() {
        // If a callback is already set, this also reports true through it, because the state
        // changes.
        isChecked = true
    }

    fun setCallback(callback: ResultCallback<Boolean>) {
        setOnCheckedChangeListener { _, isChecked -> callback.call(isChecked) }
    }
}
