/*
 * Supplies tab cards to a StackView. Each card is a CardView shell with the tab layout inflated
 * into it, showing a tab's title and its captured preview bitmap. Select and close taps are
 * forwarded to two listeners set by callers, each receiving the BrowserWebView that the holder
 * last bound.
 */
package com.lorsalin.video.browser.browser

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.lorsalin.video.browser.R
import com.lorsalin.video.browser.core.BrowserWebView
import com.lorsalin.video.browser.view.StackView

class TabAdapter(context: Context) : BaseStackAdapter<BrowserWebView?>(context) {

    /**
     * Both listeners must be assigned before a card is tapped, because reading an unassigned
     * lateinit throws.
     */
    private lateinit var mSelectTabListener: (BrowserWebView?) -> Unit
    private lateinit var mCloseTabListener: (BrowserWebView?) -> Unit

    fun setCloseTabListener(listener: (BrowserWebView?) -> Unit) {
        mCloseTabListener = listener
    }

    fun setSelectTabListener(listener: (BrowserWebView?) -> Unit) {
        mSelectTabListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StackView.ViewHolder {
        val cardView = inflater.inflate(R.layout.layout_recycler_card, parent, false) as CardView

        cardView.cardElevation = 4.0f
        cardView.radius = 16.0f

        // attachToRoot is true, so the tab content becomes a child of the card, and the card is
        // the view the holder wraps.
        inflater.inflate(R.layout.layout_tab_card, cardView, true)

        return TabViewHolder(cardView)
    }

    override fun onBindViewHolder(item: BrowserWebView?, position: Int, holder: StackView.ViewHolder) {
        val cHolder = holder as TabViewHolder
        // A null item skips binding and leaves the holder's views and stored tab as they were.
        item?.let { cHolder.bind(it, position) }
    }


    /**
     * ViewHolder class
     */
    inner class TabViewHolder(content: View) : StackView.ViewHolder(content), View.OnClickListener {


        private val contentView: View = content
        private var tab: BrowserWebView? = null
        private val previewImage: ImageView = content.findViewById(R.id.ivPagePreview)
        private val closeButton: ImageView = contentView.findViewById(R.id.ivPageClose)
        private val titleView: TextView = contentView.findViewById(R.id.tvPagerUC)


        fun bind(tab: BrowserWebView, position: Int) {
            titleView.text = tab.title
            previewImage.setImageBitmap(tab.capture)

            closeButton.setOnClickListener(this)
            contentView.setOnClickListener(this)

            // Stored so onClick can report which tab the card shows; it stays null until the first
            // bind.
            this.tab = tab
        }

        override fun onClick(view: View) {
            // Matches the clicked view by identity, so the card body and the close icon each reach
            // their own listener.
            when (view) {
                contentView -> {
                    mSelectTabListener(tab)
                }
                closeButton -> {
                    mCloseTabListener(tab)
                }
            }
        }
    }

}
