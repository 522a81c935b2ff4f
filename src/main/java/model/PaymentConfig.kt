package model

import android.os.Parcel
import android.os.Parcelable

/** The withdrawal amounts offered. */
class PaymentConfig(val items: List<WithdrawalItem>) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(items)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PaymentConfig> {
        override fun createFromParcel(source: Parcel) =
            PaymentConfig(source.createTypedArrayList(WithdrawalItem.CREATOR) ?: emptyList())
        override fun newArray(size: Int) = arrayOfNulls<PaymentConfig>(size)

        /** Used until the server sends one: 0.3 yuan from coins, then 1, 5 and 20 yuan. */
        fun createDefault() = PaymentConfig(
            listOf(
                WithdrawalItem("c30", 30, true),
                WithdrawalItem("c100", 100, true),
                WithdrawalItem("r500", 500, false),
                WithdrawalItem("r2000", 2000, false)
            )
        )
    }
}
