/*
 * A one-button notice. Its message shows the amount through centToYuan, for example 1999 cents as
 * 19.99.
 */
package com.lorsalin.video.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.hnrj.wz.browser.pangu.R
import com.lorsalin.video.common.centToYuan

/** Tells [amount] cents were withdrawn. */
class WithdrawSuccessDialog(context: Context, amount: Int) : AlertDialog(context) {
    init {
        setTitle(R.string.withdraw_success_title)
        setMessage(context.getString(R.string.withdraw_success, amount.centToYuan))
        // The handler is empty; the button closes the dialog by itself.
        setButton(BUTTON_POSITIVE, context.getString(R.string.withdrawal_ok)) { _, _ -> }
    }
}
