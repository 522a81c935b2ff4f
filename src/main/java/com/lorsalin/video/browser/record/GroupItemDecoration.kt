/*
 * Draws date headers over a RecyclerView: one band before the first item of each day, plus a band
 * pinned under the list's top padding for the top visible item. getItemOffsets reserves a gap
 * above position 0 and above any item whose group id, a timestamp from GroupCallback, falls on a
 * different day from the previous item's, and onDrawOver paints bands into those gaps. drawGroup
 * pushes the pinned band up when the next item starts a new day, so one header slides the other
 * out. mBounds and mPaint are reused as scratch state across draws.
 */
package com.lorsalin.video.browser.record

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorsalin.video.browser.R
import util.DateFormatter
import util.ScreenUtils
import kotlin.math.ceil
import kotlin.math.roundToInt

class GroupItemDecoration(
    private val context: Context,
    private val mGroupCallback: GroupCallback
) : RecyclerView.ItemDecoration() {

    /**
     * Height in pixels of each date band and of the gap reserved for it.
     */
    private val mDividerHeight: Int = ScreenUtils.dp2px(30f)
    private val mBackgroundColor: Int = ContextCompat.getColor(context, R.color.divider)
    private val mTextColor: Int = ContextCompat.getColor(context, R.color.textGrey)
    private val mTextSize: Int = ScreenUtils.dp2px(12f)
    private val mTextPaddingLeft: Int = ScreenUtils.dp2px(20f)

    /**
     * Scratch rect that holds the child's decorated bounds and then the text bounds inside
     * drawGroup.
     */
    private val mBounds: Rect = Rect()
    private var mPaint: Paint = Paint()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A child without an adapter position gets -1, which falls to the last branch and gets no
        // offset.
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            // Only the top is inset, by mDividerHeight.
            outRect.set(0, mDividerHeight, 0, 0)
        } else if (position > 0) {
            // Ids are compared by calendar day through DateFormatter, so two items an hour apart
            // on the same day share one band; the callback must return non-null here.
            val id: Long = mGroupCallback.getGroupId(position)!!
            val lastId: Long = mGroupCallback.getGroupId(position - 1)!!
            if (!DateFormatter.isSameDay(id, lastId)) {
                outRect.set(0, mDividerHeight, 0, 0)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    /**
     * Adds up the per-character widths, each rounded up, so the total can exceed the exact width
     * by up to one pixel per character; null or empty text gives 0.
     */
    fun getTextWidth(mPaint: Paint, str: String?): Int {
        var width = 0
        if (str != null && str.length > 0) {
            val len = str.length
            val widths = FloatArray(len)
            mPaint.getTextWidths(str, widths)
            for (j in 0 until len) {
                width += ceil(widths[j].toDouble()).toInt()
            }
        }
        return width
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        // The clip keeps bands out of the padding, and save/restore removes it for later drawing.
        c.save()
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                drawGroup(c, parent, view, position)
            } else if (position > 0) {
                // The first laid-out child always gets a band, even in the middle of a day, and
                // that band is the pinned header; later children get one only at a day change.
                if (i != 0) {
                    val id = mGroupCallback.getGroupId(position)
                    val lastId = mGroupCallback.getGroupId(position - 1)
                    if (DateFormatter.isSameDay(id!!, lastId!!)) {
                        continue
                    }
                }
                drawGroup(c, parent, view, position)
            }
        }
        c.restore()
    }

    /**
     * @param c Canvas which RecyclerView used to draw item decorations.
     * @param parent The RecyclerView currently being drawn.
     * @param view The child view to decorate
     * @param position The adapter position of the child
     */
    private fun drawGroup(c: Canvas, parent: RecyclerView, view: View, position: Int) {
        parent.getDecoratedBoundsWithMargins(view, mBounds)
        // The band's top is clamped to paddingTop so a pinned band doesn't scroll away.
        var top: Int = (mBounds.top + ViewCompat.getTranslationY(view).roundToInt()).coerceAtLeast(parent.paddingTop)
        var bottom: Int = top + mDividerHeight

        val adapter = parent.adapter
        val count = adapter?.itemCount

        // If the pinned band overruns this child and the next item starts a new day, the band
        // rides up with the child's bottom. Example: child bottom 50, band 90 high: bottom=50, top=-40.
        if (bottom > mBounds.bottom) {
            val nextPosition = position + 1
            if (nextPosition < count!!) {
                val nextId: Long = mGroupCallback.getGroupId(nextPosition)!!
                val curId: Long = mGroupCallback.getGroupId(position)!!
                if (!DateFormatter.isSameDay(nextId, curId)) {
                    bottom = mBounds.bottom
                    top = bottom - mDividerHeight
                }
            }
        }

        // The band spans the child's full decorated width.
        mPaint.color = mBackgroundColor
        c.drawRect(mBounds.left.toFloat(), top.toFloat(), mBounds.right.toFloat(), bottom.toFloat(), mPaint)

        // The label is the formatted day, with a suffix added when that day is today.
        var groupInfo = mGroupCallback.getGroupId(position)?.let { DateFormatter.format(it) }
        if (mGroupCallback.getGroupId(position)?.let { DateFormatter.isSameDay(it, System.currentTimeMillis()) } == true) {
            groupInfo += "(今天)"
        }
        if (groupInfo != null) {
            // mBounds is overwritten here with the text bounds, so from this point it no longer
            // holds the child's bounds.
            mPaint.getTextBounds(groupInfo, 0, groupInfo.length, mBounds)
        }
        mPaint.color = mTextColor
        mPaint.textSize = mTextSize.toFloat()
        if (groupInfo != null) {
            // The text is centred on the screen width, not the list's width, and its baseline sits
            // half the spare height above the band's bottom: with a band 90 high, text 30 high and
            // bottom 200, the baseline is 200 - 30 = 170.
            c.drawText(
                groupInfo,
                (( ScreenUtils.getScreenWidth() / 2) - (getTextWidth(mPaint, groupInfo) / 2)).toFloat(),
                (bottom - (mDividerHeight - mBounds.height()) / 2).toFloat(),
                mPaint
            )
        }

    }

    /**
     * Gives a timestamp for each adapter position; day grouping compares these values.
     */
    interface GroupCallback {
        fun getGroupId(position: Int): Long?
    }
}
