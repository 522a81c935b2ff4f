package com.lorsalin.video.base

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.lorsalin.video.databinding.DialogAliPayBinding

/** Asks for the Alipay account and the account's name; confirm runs [onConfirm]'s action. */
class AliPayDialog(
    context: Context,
    private val onConfirm: (account: String, name: String) -> (AliPayDialog) -> Unit
) : AppCompatDialog(context) {
    private val binding = DialogAliPayBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.confirmBtn.setOnClickListener {
            onConfirm(binding.accountEt.text.toString().trim(), binding.nameEt.text.toString().trim())(this)
        }
    }
}
