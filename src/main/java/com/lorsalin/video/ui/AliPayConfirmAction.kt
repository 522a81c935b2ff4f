/*
 * Confirm handler for an AliPayDialog: invoking it saves the captured account and name, and passes
 * the dialog on so AliPaySaveCallback can close it after success.
 */
package com.lorsalin.video.ui

import api.AppTypeManager
import com.lorsalin.video.base.AliPayDialog

internal class AliPayConfirmAction(
    private val account: String,
    private val accountName: String,
    private val fragment: WithdrawalFragment
) : (AliPayDialog) -> Unit {
    override fun invoke(dialog: AliPayDialog) {
        AppTypeManager.getInstance().saveAliPay(
            account,
            accountName,
            AliPaySaveCallback(fragment, dialog)
        )
    }
}
