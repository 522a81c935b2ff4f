package com.lorsalin.video.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorsalin.video.base.BaseActivity

/** Hosts [WithdrawalFragment]; the extra [EXTRA_COIN] says whether coins or red packet are paid out. */
class WithdrawalActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, WithdrawalFragment()).commit()
        }
    }

    companion object {
        const val EXTRA_COIN = "is_coin"

        fun start(context: Context, isCoin: Boolean) {
            context.startActivity(Intent(context, WithdrawalActivity::class.java).putExtra(EXTRA_COIN, isCoin))
        }
    }
}
