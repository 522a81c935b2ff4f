/*
 * A success notice that names the payout account. The positive button runs onEarnMore; the
 * negative button only closes.
 */
package com.lorsalin.video.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.hnrj.wz.browser.pangu.R

/** Tells a coin withdrawal went to WeChat (payType 0) or Alipay (1); its button runs [onEarnMore]. */
class CoinWithdrawDialog(context: Context, payType: Int, onEarnMore: () -> Unit) : AlertDialog(context) {
    init {
        setTitle(R.string.withdraw_success_title)
        // Any payType other than 1 reads as WeChat.
        val account = context.getString(if (payType == 1) R.string.pay_alipay else R.string.pay_wx)
        setMessage(context.getString(R.string.coin_withdraw_success, account))
        setButton(BUTTON_POSITIVE, context.getString(R.string.go_earn)) { _, _ -> onEarnMore() }
        // The handler is empty because an AlertDialog button dismisses the dialog by itself.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.withdrawal_close)) { _, _ -> }
    }
}
