/*
 * A dialog as wide as the screen minus 60dp. On confirm, the callback gets both inputs with spaces
 * trimmed and returns an action. That action is then run with this dialog, so the caller decides
 * whether the dialog closes.
 */
package com.lorsalin.video.base

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.lorsalin.video.databinding.DialogAliPayBinding
import util.ScreenUtils

/** Asks for the Alipay account and the account's name; confirm runs [onConfirm]'s action. */
class AliPayDialog(
    context: Context,
    private val onConfirm: (account: String, name: String) -> (AliPayDialog) -> Unit
) : AppCompatDialog(context) {
    private val binding = DialogAliPayBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.setLayout(ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60f), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.confirmBtn.setOnClickListener {
            onConfirm(binding.accountEt.text.toString().trim(), binding.nameEt.text.toString().trim())(this)
        }
    }
}
