/*
 * No-argument callback that closes the ConfirmDialog2 it was built with.
 */
package com.lorsalin.video.ui

import com.lorsalin.video.dialog.ConfirmDialog2

internal class DismissConfirmDialog(
    private val dialog: ConfirmDialog2
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
