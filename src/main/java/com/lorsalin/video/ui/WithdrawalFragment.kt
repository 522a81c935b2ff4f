package com.lorsalin.video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import api.AppTypeManager
import callback.ResponseCallback
import com.hnrj.wz.browser.pangu.R
import com.lorsalin.video.base.AliPayDialog
import com.lorsalin.video.base.AppPrefs
import com.lorsalin.video.base.BaseActivity
import com.lorsalin.video.common.centToYuan
import com.lorsalin.video.databinding.FragmentWithdrawalBinding
import com.lorsalin.video.dialog.ConfirmDialog2
import com.lorsalin.video.net.CoinException
import com.lorsalin.video.net.ReportHelper
import com.lorsalin.video.ui.viewmodel.UserManager
import error.RequestError
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine

/** The withdrawal screen: balances, WeChat or Alipay, and one button per amount of the payment config. */
class WithdrawalFragment : Fragment() {
    lateinit var mBinding: FragmentWithdrawalBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentWithdrawalBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        UserManager.balance.observe(viewLifecycleOwner) { (coins, red) ->
            mBinding.balanceTv.text = getString(R.string.withdrawal_balance, coins, red.toInt().centToYuan)
        }
        UserManager.refreshUser()
        val isCoin = requireActivity().intent.getBooleanExtra(WithdrawalActivity.EXTRA_COIN, true)
        for (item in AppPrefs.paymentConfig.items) {
            mBinding.itemsLayout.addView(Button(requireContext()).apply {
                text = getString(R.string.withdrawal_item, item.amount.centToYuan)
                setOnClickListener {
                    val host = requireActivity() as BaseActivity
                    host.showLoading()
                    suspend { realWithdrawal(item, this@WithdrawalFragment, isCoin, host) }
                        .startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
                }
            })
        }
        mBinding.aliPayChooseBtn.setOnClickListener {
            AliPayDialog(requireActivity()) { account, name -> AliPayConfirmAction(account, name, this) }.show()
        }
        mBinding.recordsTv.setOnClickListener { WithdrawalRecordActivity.launch(requireActivity()) }
    }

    suspend fun doCoinWithdrawal(code: String, payType: Int) = withdraw(code, payType, true)

    suspend fun doRedWithdrawal(code: String, payType: Int) = withdraw(code, payType, false)

    private suspend fun withdraw(code: String, payType: Int, isCoin: Boolean) = suspendCoroutine<Result<Boolean>> { c ->
        AppTypeManager.getInstance().withdraw(code, payType, isCoin, object : ResponseCallback<Boolean> {
            override fun onSuccess(data: Boolean) = c.resume(Result.success(data))
            override fun onError(error: RequestError) = c.resume(Result.failure(CoinException(error.code, error.message)))
            override fun onMessage(message: String) {}
        })
    }

    /** A failed withdrawal: confirm goes to the "ANSWER" tab, close only closes. */
    fun showFail(title: String, content: String) {
        ConfirmDialog2(requireActivity(), title, content, getString(R.string.go_earn), ShowFailDismiss(null))
            .apply { onClose = DismissConfirmDialog(this) }.show()
    }

    /** Reports the running total withdrawn, in cents. */
    fun reportAlreadyWithdrawalAmount(amount: Long) {
        ReportHelper.report("withdrawal_amount", amount)
    }
}
