/*
 * Handles the result of saving Alipay details. On success it shows a toast, updates the user and
 * closes the dialog; on failure it only shows a toast and leaves the dialog open for another try.
 */
package com.lorsalin.video.ui

import callback.ResponseCallback
import com.hnrj.wz.browser.pangu.R
import com.lorsalin.video.base.AliPayDialog
import com.lorsalin.video.common.showToast
import com.lorsalin.video.ui.viewmodel.UserManager
import error.RequestError

internal class AliPaySaveCallback(
    private val fragment: WithdrawalFragment,
    private val dialog: AliPayDialog
) : ResponseCallback<Boolean> {
    /**
     * The Boolean payload is never checked, so every onSuccess call counts as a save.
     */
    override fun onSuccess(data: Boolean) {
        val successTip = fragment.getString(R.string.save_success)
        showToast(successTip)
        UserManager.updateUser()
        dialog.dismiss()
    }

    override fun onError(error: RequestError) {
        val message = fragment.getString(R.string.save_fail)
        showToast(message)
    }

    override fun onMessage(message: String) {
    }
}
