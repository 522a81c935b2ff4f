/*
 * A callable for the coin-withdrawal dialog's button. It posts the tab switch, then finishes the
 * fragment's activity if the fragment still has one.
 */
package com.lorsalin.video.ui

import com.lorsalin.video.flowbus.SwitchTabEvent
import com.lorsalin.video.flowbus.postEvent

/** "Earn more" after a coin withdrawal: leaves the withdrawal screen for the "ANSWER" tab. */
internal class RealWithdrawalCallback(
    private val fragment: WithdrawalFragment
) : () -> Unit {
    override fun invoke() {
        postEvent(SwitchTabEvent, "ANSWER")
        fragment.activity?.finish()
    }
}
