/*
 * StackView installs onChanged in setAdapter. setItems then triggers a full rebuild, and StackView
 * creates and binds one holder per position through bind.
 */
package com.lorsalin.video.browser.browser

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorsalin.video.browser.view.StackView

/**
 * The items of a [StackView]: one card per item, created and bound by the subclass. setItems
 * replaces the items and rebuilds the cards.
 */
abstract class BaseStackAdapter<T>(context: Context) {
    protected val inflater: LayoutInflater = LayoutInflater.from(context)
    private val items = mutableListOf<T>()
    internal var onChanged: (() -> Unit)? = null

    /**
     * The items are copied, so later changes to the caller's list reach the cards only through
     * another setItems.
     */
    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        onChanged?.invoke()
    }

    fun getItemCount(): Int = items.size

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StackView.ViewHolder

    abstract fun onBindViewHolder(item: T, position: Int, holder: StackView.ViewHolder)

    /**
     * position must lie in 0 until getItemCount.
     */
    internal fun bind(holder: StackView.ViewHolder, position: Int) = onBindViewHolder(items[position], position, holder)
}
