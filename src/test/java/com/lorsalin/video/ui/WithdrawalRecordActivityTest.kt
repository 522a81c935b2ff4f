/*
 * Robolectric tests that put withdrawal records into the AppTypeManager singleton, start
 * WithdrawalRecordActivity and read its RecyclerView: one row per record with amount, time and
 * status, or an EmptyAdapter when the records are empty or null.
 */
package com.lorsalin.video.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.AppTypeManager
import com.hnrj.wz.browser.pangu.R
import com.lorsalin.video.base.EmptyAdapter
import entity.WithdrawalRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WithdrawalRecordActivityTest {

    /**
     * The records are set before the activity is built so its setup already sees them; a second
     * call in the same test overwrites them.
     */
    private fun open(records: List<WithdrawalRecord>?): RecyclerView {
        AppTypeManager.getInstance().records = records
        val activity = Robolectric.buildActivity(WithdrawalRecordActivity::class.java).setup().get()
        return activity.findViewById<RecyclerView>(R.id.recyclerView).apply {
            // A RecyclerView creates row views only when it is laid out, so without this measure
            // and layout at 1080x1920, getChildAt(0) below would give null.
            measure(0, 0)
            layout(0, 0, 1080, 1920)
        }
    }

    @Test
    fun recordsAreListed() {
        val list = open(listOf(WithdrawalRecord(150, "2024-05-01 10:00", "已到账"), WithdrawalRecord(30, "2024-05-02 09:00", "审核中")))
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        // Row 0 holds the first record, and its amount 150 appears as 1.50元.
        assertEquals("1.50元", row.findViewById<TextView>(R.id.amountTv).text.toString())
        assertEquals("2024-05-01 10:00", row.findViewById<TextView>(R.id.timeTv).text.toString())
        assertEquals("已到账", row.findViewById<TextView>(R.id.statusTv).text.toString())
    }

    @Test
    fun noRecordsAndAnErrorShowTheEmptyAdapter() {
        assertTrue(open(emptyList()).adapter is EmptyAdapter)
        // With null records AppTypeManager.getWithdrawalRecords reports an error instead of a
        // list, and the screen still shows an EmptyAdapter.
        assertTrue(open(null).adapter is EmptyAdapter)
    }
}
