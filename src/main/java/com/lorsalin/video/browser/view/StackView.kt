/*
 * The tab overview: a vertical scroll list of cards fed by a BaseStackAdapter. setAdapter makes
 * rebuild the adapter's change hook, so every setItems discards all cards and creates fresh ones.
 * closeChild and animateTabs make their view changes and call back only from RunOnAnimationEnd, so
 * callers see the finished state there.
 */
package com.lorsalin.video.browser.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.browser.BaseStackAdapter
import com.lorsalin.video.browser.browser.RunOnAnimationEnd

/**
 * The tab overview: the adapter's cards, one under the other. closeChild slides a card out and
 * then tells the listener; animateTabs fades the overview in over the page, or out again.
 */
class StackView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    abstract class ViewHolder(val itemView: View)

    interface OnChildDismissedListener {
        fun onChildDismissed(index: Int)
    }

    /**
     * A ScrollView holds a single direct child, so the cards go into this list rather than into
     * the StackView itself.
     */
    private val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var adapter: BaseStackAdapter<*>? = null
    private var listener: OnChildDismissedListener? = null
    /**
     * Set by animateTabs and read by selectedChild.
     */
    private var selectedIndex = 0

    /** The card of the tab given to the last animateTabs; with no such tab, a detached empty card. */
    val selectedChild: View
        get() = list.getChildAt(selectedIndex) ?: TabItemCard(context, null).apply { id = R.id.tabCard }

    init {
        // The list wraps its content height, so it can grow taller than the view and scroll.
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setAdapter(adapter: BaseStackAdapter<*>?) {
        this.adapter = adapter
        // Every later setItems on this adapter rebuilds the cards through this hook.
        adapter?.onChanged = { rebuild() }
        rebuild()
    }

    fun setOnChildDismissedListener(listener: OnChildDismissedListener?) {
        this.listener = listener
    }

    private fun rebuild() {
        // Every card is recreated on each rebuild; nothing is reused.
        list.removeAllViews()
        // With no adapter, the list stays empty.
        val adapter = adapter ?: return
        for (i in 0 until adapter.getItemCount()) {
            // The view type passed is always 0.
            val holder = adapter.onCreateViewHolder(list, 0)
            adapter.bind(holder, i)
            list.addView(holder.itemView)
        }
    }

    fun closeChild(index: Int) {
        // An index with no card does nothing.
        val child = list.getChildAt(index) ?: return
        // The card slides from its place to one view-width to the right, for example from 0 to
        // 1080 on an overview 1080 pixels wide.
        val animator = ObjectAnimator.ofFloat(child, "translationX", 0f, width.toFloat())
        animator.duration = 200
        animator.addListener(RunOnAnimationEnd {
            // The card is removed only when the slide ends, so later cards shift down by one at
            // that point. The listener gets the index as it was before the removal.
            list.removeView(child)
            listener?.onChildDismissed(index)
        })
        animator.start()
    }

    /**
     * Shows (show true) the overview with the card at index in view, hiding the page once it is
     * covered; or fades the overview out and shows the page again. The callback runs at the end.
     */
    fun animateTabs(index: Int, content: View, manager: View, show: Boolean, callback: Runnable?) {
        selectedIndex = index
        // When showing, the scroll waits for a post so that layout has placed the cards first;
        // with no card at index, it scrolls to the top. When hiding, the page is made visible
        // first, so it is already there while the overview fades.
        if (show) post { scrollTo(0, list.getChildAt(index)?.top ?: 0) } else content.visibility = View.VISIBLE
        // Alpha goes from 0 to 1 when showing and from 1 to 0 when hiding.
        val animator = ObjectAnimator.ofFloat(manager, "alpha", if (show) 0f else 1f, if (show) 1f else 0f)
        animator.duration = 300
        animator.addListener(RunOnAnimationEnd {
            // Alpha is reset to 1 in both cases; this method never changes the overview's
            // visibility.
            manager.alpha = 1f
            // The page is hidden only once the overview fully covers it, and INVISIBLE keeps the
            // page's layout in place.
            if (show) content.visibility = View.INVISIBLE
            callback?.run()
        })
        animator.start()
    }
}
