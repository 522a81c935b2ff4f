/*
 * Dismiss handler for the failure dialog: it closes the dialog, then runs the given action, or,
 * when there is none, posts SwitchTabEvent with "ANSWER".
 */
package com.lorsalin.video.ui

import com.lorsalin.video.dialog.ConfirmDialog2
import com.lorsalin.video.flowbus.SwitchTabEvent
import com.lorsalin.video.flowbus.postEvent

internal class ShowFailDismiss(
    private val action: (() -> Unit)?
) : (ConfirmDialog2) -> Unit {
    override fun invoke(dialog: ConfirmDialog2) {
        dialog.dismiss()
        if (action != null) {
            action.invoke()
        } else {
            postEvent(SwitchTabEvent, "ANSWER")
        }
    }
}
