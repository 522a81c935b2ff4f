// Stand-in for the maker's report SDK (not served): keeps what is reported instead of sending it.
package com.milavia.report.sdk

class FunReportSdk private constructor() {
    enum class PaymentCurrency { CNY }

    var enabled = true
    val reports = mutableListOf<String>()

    /** Whether reporting is on. */
    fun f() = enabled

    /** Reports a payment event with its amount. */
    fun k(event: String, amount: Double, currency: PaymentCurrency, extra: Map<String, String>?) {
        reports.add(event)
    }

    companion object {
        private val instance = FunReportSdk()

        @JvmStatic
        fun b() = instance
    }
}
