/*
 * Tests the withdrawal screen's dialogs, counters and reports. AppTypeManager's refusal decides
 * the outcome: a RequestError makes a withdrawal fail with a dialog chosen by its code, while null
 * lets it pay. setUp clears the reports list and sets a refusal before the lazily built activity
 * starts, and a test can still change the refusal before its first withdraw(). withdraw() clicks
 * an item of itemsLayout by index, idles the main looper and returns the latest dialog.
 */
package com.lorsalin.video.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.AppTypeManager
import com.hnrj.wz.browser.pangu.R
import com.lorsalin.video.base.AppPrefs
import com.lorsalin.video.flowbus.SwitchTabEvent
import com.milavia.report.sdk.FunReportSdk
import error.RequestError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WithdrawalFragmentTest {
    private val reports = FunReportSdk.b().reports
    /**
     * Built on first use, after setUp, and shared by every withdraw() call within one test.
     */
    private val activity by lazy { Robolectric.buildActivity(WithdrawalActivity::class.java).setup().get() }

    @Before
    fun setUp() {
        reports.clear()
        AppTypeManager.getInstance().refusal = RequestError("H5000", "")
    }

    private fun withdraw(index: Int): AlertDialog {
        activity.findViewById<LinearLayout>(R.id.itemsLayout).getChildAt(index).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun refusalShowsTheTextOfItsCode() {
        val cases = listOf(
            "H4028" to "今日微信提现次数已达上限",
            "H4026" to "提现次数已达上限",
            "H9999" to "提现失败"
        )
        // All three cases run on one activity, and each click shows a new dialog with the title
        // for its code. Only H9999 gets the try-later message.
        for ((code, title) in cases) {
            AppTypeManager.getInstance().refusal = RequestError(code, "")
            val dialog = withdraw(0)
            assertEquals(title, dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            assertEquals(if (code == "H9999") "请稍后再试" else "明天再来浏览器提现吧", dialog.message())
        }
        // Refused withdrawals are never counted, and the last two reports are the start and the
        // failure.
        assertEquals(0, AppPrefs.getSomethingCount("action_withdrawal_count"))
        assertEquals(listOf("tx_start", "tx_fail"), reports.takeLast(2))
        // Its confirm closes it and switches to the "ANSWER" tab.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // The positive button dismisses the dialog and publishes "ANSWER" as the tab to switch to.
        assertEquals("ANSWER", SwitchTabEvent.data.value)
    }

    @Test
    fun paidWithdrawalCountsAndAddsToTheTotal() {
        AppTypeManager.getInstance().refusal = null
        // Withdrawing item 2, shown as 5.00, takes the total from 150 to 650, so amounts are held
        // in hundredths: 150 + 500 = 650.
        AppPrefs.withdrawAmount = 150L
        val dialog = withdraw(2)
        assertTrue(dialog.isShowing)
        assertEquals("5.00元已提现，请注意查收", dialog.message())
        assertEquals(1, AppPrefs.getSomethingCount("action_withdrawal_count"))
        assertEquals(650L, AppPrefs.withdrawAmount)
        assertEquals(listOf("tx_start", "tx_succ"), reports)
        // A coin reward item shows the coin dialog, naming the chosen account.
        activity.findViewById<android.widget.RadioButton>(R.id.aliPayChooseBtn).isChecked = true
        assertTrue(withdraw(0).message().contains("支付宝"))
        // Item 0 also counts as a withdrawal, raising the count to 2.
        assertEquals(2, AppPrefs.getSomethingCount("action_withdrawal_count"))
    }

    @Test
    fun aliPayAccountIsSavedOnlyWhenComplete() {
        activity.findViewById<Button>(R.id.aliPayChooseBtn).performClick()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        // An account without a name fails to save and leaves the dialog open.
        dialog.findViewById<EditText>(R.id.accountEt).setText("user@example.com")
        dialog.findViewById<Button>(R.id.confirmBtn).performClick()
        assertEquals(activity.getString(R.string.save_fail), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // Once the name is filled in as well, saving succeeds and the dialog closes.
        dialog.findViewById<EditText>(R.id.nameEt).setText("张三")
        dialog.findViewById<Button>(R.id.confirmBtn).performClick()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
    }
}
