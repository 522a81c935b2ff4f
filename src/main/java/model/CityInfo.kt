package model

import android.os.Parcel
import android.os.Parcelable

/** Where the device's IP address is. */
class CityInfo(val province: String?, val city: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(province)
        dest.writeString(city)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CityInfo> {
        override fun createFromParcel(source: Parcel) = CityInfo(source.readString(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<CityInfo>(size)
    }
}
