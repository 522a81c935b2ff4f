/*
 * Runs one withdrawal request for a chosen item and reacts to the outcome. It reports a start
 * event, then asks the fragment for a coin or red withdrawal with the selected payment type.
 * Whatever the result, it then hides the host's loading indicator and refreshes the user. On
 * success it shows a result dialog, raises a stored withdrawal counter and running total, and
 * reports them. On failure it maps the error code to a pair of messages, shows them through the
 * fragment and reports the failure.
 */
package com.lorsalin.video.ui

import com.milavia.report.sdk.FunReportSdk
import com.hnrj.wz.browser.pangu.R
import com.lorsalin.video.base.AppPrefs
import com.lorsalin.video.base.BaseActivity
import com.lorsalin.video.common.centToYuan
import com.lorsalin.video.dialog.CoinWithdrawDialog
import com.lorsalin.video.dialog.WithdrawSuccessDialog
import com.lorsalin.video.net.CoinException
import com.lorsalin.video.net.ReportHelper
import com.lorsalin.video.ui.viewmodel.UserManager
import model.WithdrawalItem
import stats.StatsHelper

internal suspend fun realWithdrawal(
    item: WithdrawalItem,
    fragment: WithdrawalFragment,
    isCoin: Boolean,
    host: BaseActivity
) {
    FunReportSdk.b().k(
        "tx_start",
        item.amount.centToYuan.toDouble(),
        FunReportSdk.PaymentCurrency.CNY,
        null
    )
    // 1 when Alipay is chosen, 0 otherwise
    val payType = if (fragment.mBinding.aliPayChooseBtn.isChecked) 1 else 0
    // isCoin picks which fragment request runs; both return a Result, and its success or failure
    // decides the rest.
    val result = if (isCoin) {
        fragment.doCoinWithdrawal(item.code, payType)
    } else {
        fragment.doRedWithdrawal(item.code, payType)
    }
    host.hideLoading()
    UserManager.refreshUser()
    if (result.isSuccess) {
        // isCoinReward, not isCoin, decides which success dialog appears.
        if (item.isCoinReward) {
            CoinWithdrawDialog(fragment.requireActivity(), payType, RealWithdrawalCallback(fragment)).show()
        } else {
            WithdrawSuccessDialog(fragment.requireActivity(), item.amount).show()
        }
        UserManager.updateUser()
        // The counter goes up before the check, so a stored 3 becomes 4 and reports tx_4; from the
        // eleventh withdrawal on, nothing is reported here.
        var withdrawalCount = AppPrefs.getSomethingCount("action_withdrawal_count")
        AppPrefs.putSomethingCount("action_withdrawal_count", ++withdrawalCount)
        if (withdrawalCount <= 10) {
            ReportHelper.report("tx_" + withdrawalCount)
        }
        // The running total of withdrawn amounts is kept in the same unit as item.amount, saved,
        // then passed to the fragment.
        val currentWithdrawAmount = AppPrefs.withdrawAmount + item.amount
        AppPrefs.withdrawAmount = currentWithdrawAmount
        fragment.reportAlreadyWithdrawalAmount(currentWithdrawAmount)
        FunReportSdk.b().k(
            "tx_succ",
            item.amount.centToYuan.toDouble(),
            FunReportSdk.PaymentCurrency.CNY,
            null
        )
    } else {
        val exception = result.exceptionOrNull()
        // Only a CoinException carries a code; any other failure gives null and gets the generic
        // message.
        val errorCode = if (exception is CoinException) exception.errorCode() else null
        when (errorCode) {
            "H4028" -> {
                fragment.showFail(
                    fragment.getString(R.string.withdrawal_error_wx_limit),
                    fragment.getString(
                        R.string.withdrawal_fail_tip2,
                        fragment.getString(R.string.app_name)
                    )
                )
            }

            "H4027", "H4032", "H4026" -> {
                fragment.showFail(
                    fragment.getString(R.string.withdrawal_error_limit),
                    fragment.getString(
                        R.string.withdrawal_fail_tip2,
                        fragment.getString(R.string.app_name)
                    )
                )
            }

            else -> {
                fragment.showFail(
                    fragment.getString(R.string.unknown_error),
                    fragment.getString(R.string.withdrawal_fail_tip)
                )
            }
        }
        if (item.isCoinReward) {
            StatsHelper.onEvent("withdraw_fail_" + errorCode)
        }
        ReportHelper.report("txx_" + errorCode)
        FunReportSdk.b().k(
            "tx_fail",
            item.amount.centToYuan.toDouble(),
            FunReportSdk.PaymentCurrency.CNY,
            null
        )
    }
}
