package model

import android.os.Parcel
import android.os.Parcelable

/** One amount the user can withdraw; [amount] in cents. */
class WithdrawalItem(val code: String, val amount: Int, val isCoinReward: Boolean) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeInt(amount)
        dest.writeInt(if (isCoinReward) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WithdrawalItem> {
        override fun createFromParcel(source: Parcel) =
            WithdrawalItem(source.readString() ?: "", source.readInt(), source.readInt() == 1)
        override fun newArray(size: Int) = arrayOfNulls<WithdrawalItem>(size)
    }
}
