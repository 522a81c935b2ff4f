/*
 * A centered dialog with two buttons; its title, body and confirm label are set through chainable
 * setters that each return the same dialog. Cancel only dismisses, while confirm dismisses and
 * then calls the optional callback.
 */
package com.lorsalin.video.browser.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorsalin.video.browser.browser.ResultCallback
import com.lorsalin.video.browser.databinding.LayoutDialogConfirmBinding
import util.ScreenUtils

class ConfirmDialog(
    context: Context,
    confirmCallback: ResultCallback<String>?
) : BaseDialog(context) {


    private val mBinding: LayoutDialogConfirmBinding =
        LayoutDialogConfirmBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(mBinding.root)
        setupWindow()

        mBinding.cancel.setOnClickListener {
            dismiss()
        }

        mBinding.confirm.setOnClickListener {
            dismiss()
            // The callback always receives an empty string, so it signals confirmation and carries
            // no input.
            confirmCallback?.call("")
        }

    }

    private fun setupWindow() {
        window?.setBackgroundDrawable(ColorDrawable())
        // Sizing matches the other dialogs: the screen width minus 60dp, with the height wrapping
        // the content.
        val width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60f)
        val layoutParams = window?.attributes
        layoutParams?.width = width
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.CENTER
        window?.attributes = layoutParams
    }


    /**
     * Returns this so the setters can be chained before show().
     */
    fun setDialogTitle(str: String): ConfirmDialog {
        mBinding.dialogTitle.text = str
        return this
    }

    fun setDialogContent(str: String): ConfirmDialog {
        mBinding.dialogContent.text = str
        return this
    }

    fun setConfirmBtnText(str: String): ConfirmDialog {
        mBinding.confirm.text = str
        return this
    }


}
