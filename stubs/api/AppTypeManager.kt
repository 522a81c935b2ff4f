// Stand-in for the maker's coin SDK and its payment server (not served). It keeps the Alipay
// account and the records it is given; it pays no withdrawal unless `refusal` is set to null.
package api

import callback.ResponseCallback
import com.lorsalin.coin.sdk.entity.AppType
import entity.WithdrawalRecord
import error.RequestError

class AppTypeManager private constructor() {
    var aliPayAccount: Pair<String, String>? = null
    var records: List<WithdrawalRecord>? = emptyList()
    var refusal: RequestError? = RequestError("H5000", "payment service not available")

    fun getAppType() = AppType.N

    fun saveAliPay(account: String, name: String, callback: ResponseCallback<Boolean>) {
        if (account.isEmpty() || name.isEmpty()) {
            callback.onError(RequestError("H4001", "empty account"))
        } else {
            aliPayAccount = account to name
            callback.onSuccess(true)
        }
    }

    /** Answers the held records; null stands for an unreachable server. */
    fun getWithdrawalRecords(callback: ResponseCallback<List<WithdrawalRecord>>) {
        records?.let { callback.onSuccess(it) } ?: callback.onError(RequestError("H5000", "no network"))
    }

    fun withdraw(code: String, payType: Int, isCoin: Boolean, callback: ResponseCallback<Boolean>) {
        refusal?.let { callback.onError(it) } ?: callback.onSuccess(true)
    }

    companion object {
        private val instance = AppTypeManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
