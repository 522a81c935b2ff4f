// Stand-in for Tencent's MMKV: the library is served, but its native part cannot load on the JVM
// host. A small working replacement over SharedPreferences (one store per MMKV id), with only the
// members the app calls.
package com.tencent.mmkv

import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.lorsalin.video.App

class MMKV private constructor(private val id: String) {
    private val sp: SharedPreferences get() = App.instance.getSharedPreferences("mmkv_$id", 0)

    fun encode(key: String, value: String?) = sp.edit().putString(key, value).commit()
    fun encode(key: String, value: Int) = sp.edit().putInt(key, value).commit()
    fun encode(key: String, value: Long) = sp.edit().putLong(key, value).commit()
    fun encode(key: String, value: Boolean) = sp.edit().putBoolean(key, value).commit()
    fun encode(key: String, value: Double) = sp.edit().putLong(key, value.toRawBits()).commit()

    fun encode(key: String, value: Parcelable): Boolean {
        val p = Parcel.obtain()
        try {
            p.writeParcelable(value, 0)
            return encode(key, Base64.encodeToString(p.marshall(), Base64.NO_WRAP))
        } finally {
            p.recycle()
        }
    }

    fun decodeString(key: String): String? = sp.all[key] as? String
    fun decodeInt(key: String, def: Int) = sp.all[key] as? Int ?: def
    fun decodeLong(key: String, def: Long) = sp.all[key] as? Long ?: def
    fun decodeBool(key: String, def: Boolean) = sp.all[key] as? Boolean ?: def
    fun decodeDouble(key: String, def: Double) = (sp.all[key] as? Long)?.let { Double.fromBits(it) } ?: def

    fun <T : Parcelable> decodeParcelable(key: String, clazz: Class<T>): T? {
        val bytes = decodeString(key)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: return null
        val p = Parcel.obtain()
        try {
            p.unmarshall(bytes, 0, bytes.size)
            p.setDataPosition(0)
            return clazz.cast(p.readParcelable<T>(clazz.classLoader))
        } finally {
            p.recycle()
        }
    }

    fun clearAll() {
        sp.edit().clear().commit()
    }

    companion object {
        /**
         * Here defaultMMKV and mmkvWithID need no earlier MMKV.initialize call, unlike MMKV, which
         * throws IllegalStateException without one.
         */
        @JvmStatic
        fun defaultMMKV() = MMKV("default")

        @JvmStatic
        fun mmkvWithID(id: String) = MMKV(id)
    }
}
