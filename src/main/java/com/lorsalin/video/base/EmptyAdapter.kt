/*
 * An adapter that stands in when a list has no rows. It shows one centred text row, 400 pixels
 * tall, with the empty_withdrawal_record string.
 */
package com.lorsalin.video.base

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hnrj.wz.browser.pangu.R

/** Shows a single "nothing here" row in place of an empty list. */
class EmptyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400)
            gravity = Gravity.CENTER
            setText(R.string.empty_withdrawal_record)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Nothing to bind, because the text is set once when the row is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount() = 1
}
