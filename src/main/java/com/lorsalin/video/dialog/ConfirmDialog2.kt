/*
 * A two-button AlertDialog. onConfirm receives the dialog itself, and onClose can be assigned
 * after construction because it is read only when the close button is tapped.
 */
package com.lorsalin.video.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.hnrj.wz.browser.pangu.R

/** A title, a text, a confirm button running [onConfirm] and a close button running [onClose]. */
class ConfirmDialog2(
    context: Context,
    title: String,
    content: String,
    confirmText: String,
    onConfirm: (ConfirmDialog2) -> Unit
) : AlertDialog(context) {
    var onClose: (() -> Unit)? = null

    init {
        setTitle(title)
        setMessage(content)
        setButton(BUTTON_POSITIVE, confirmText) { _, _ -> onConfirm(this) }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.withdrawal_close)) { _, _ -> onClose?.invoke() }
    }
}
