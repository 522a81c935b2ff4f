/*
 * A settings switch whose listener overload drops the CompoundButton argument and passes on only
 * the new checked state.
 */
package com.lorsalin.video.browser.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** An on/off switch of the settings screen whose listener gets only the new state. */
class SwitchView(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs) {
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        super.setOnCheckedChangeListener { _, isChecked -> listener(isChecked) }
    }
}
