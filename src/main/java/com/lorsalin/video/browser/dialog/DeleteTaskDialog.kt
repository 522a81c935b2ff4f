/*
 * Asks the user to confirm deleting tasks and offers one extra option as a toggle. On confirm, it
 * dismisses and passes the toggle's state to the optional callback. The option's state is held
 * only in the isSelected flag of dialogSelect. Cancel dismisses without calling back.
 */
package com.lorsalin.video.browser.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorsalin.video.browser.browser.ResultCallback
import com.lorsalin.video.browser.databinding.LayoutDialogDeleteTaskBinding
import util.ScreenUtils

class DeleteTaskDialog(context: Context, callback: ResultCallback<Boolean>?) :
    BaseDialog(context) {

    private val mBinding: LayoutDialogDeleteTaskBinding =
        LayoutDialogDeleteTaskBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(mBinding.root)
        setupWindow()

        mBinding.cancel.setOnClickListener {
            dismiss()
        }

        // The flag is read when confirm is tapped, so the callback receives whatever the toggle
        // shows at that moment.
        mBinding.confirm.setOnClickListener {
            dismiss()
            callback?.call(mBinding.dialogSelect.isSelected)
        }

        // The label and the indicator both flip the same flag, so tapping either one toggles the
        // option.
        mBinding.dialogSelectContent.setOnClickListener {
            mBinding.dialogSelect.isSelected = !mBinding.dialogSelect.isSelected
        }

        mBinding.dialogSelect.setOnClickListener {
            mBinding.dialogSelect.isSelected = !mBinding.dialogSelect.isSelected
        }

    }

    private fun setupWindow() {
        window?.setBackgroundDrawable(ColorDrawable())
        val width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60f)
        val layoutParams = window?.attributes
        layoutParams?.width = width
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.CENTER
        window?.attributes = layoutParams
    }

}
