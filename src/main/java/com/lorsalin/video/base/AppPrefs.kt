/*
 * Keeps app-wide settings in MMKV behind properties and small get/set methods, so callers never
 * handle keys directly. Most values live in the default instance, which clearAll empties, while
 * permission flags use a separate "no_clear" instance that clearAll leaves alone. Getters supply
 * defaults when a key is absent. A few values are derived: isAeEnabled combines a stored flag with
 * the promo cutoff and the target version code, and isReportAllowed combines the reporting SDK
 * check with an IP-city restriction built from ipCity and a city-list resource.
 */
package com.lorsalin.video.base

import android.text.TextUtils
import com.milavia.report.sdk.FunReportSdk
import com.google.gson.Gson
import com.hnrj.wz.browser.pangu.R
import com.lorsalin.coin.sdk.entity.AppType
import com.lorsalin.coin.sdk.entity.CustomerServiceType
import com.lorsalin.video.App
import com.lorsalin.video.AppConfig
import com.lorsalin.video.common.AppTaskListType
import com.lorsalin.video.entity.AppTask
import com.tencent.mmkv.MMKV
import model.CityInfo
import model.PaymentConfig
import api.AppTypeManager
import java.util.Calendar

object AppPrefs {
    /**
     * Default instance backing nearly every value here, and the only one clearAll empties.
     */
    val prefs = MMKV.defaultMMKV()
    /**
     * Separate instance for values that must outlast clearAll, used here for the permission flags.
     */
    private val noClearPrefs = MMKV.mmkvWithID("no_clear")

    var newUserCashDays: Int by intStorage()
    var newUserCashValue: Int by intStorage()
    var firstOpenTime: Long by longStorage()
    var newUserCashJson: String? by stringStorage()
    var isNewUserCalendarEnable: Boolean by booleanStorage()
    var firstOpenNewCashTime: Long by longStorage()

    fun clearAll() {
        prefs.clearAll()
    }

    /**
     * When nothing is stored, the getter returns a fresh default config without writing it back,
     * so every read builds a new one until the setter runs.
     */
    var paymentConfig: PaymentConfig
        get() = prefs.decodeParcelable("k_paymentcof", PaymentConfig::class.java)?: PaymentConfig.createDefault()
        set(paymentConfig) { prefs.encode("k_paymentcof", paymentConfig) }

    val ipCity: CityInfo?
        get() = prefs.decodeParcelable("k_ipcit", CityInfo::class.java)

    fun setIpCity(city: CityInfo) {
        prefs.encode("k_ipcit", city)
    }

    val readTasks: List<AppTask>?
        get() {
            // A missing key and an empty string both end as null; non-empty text is parsed by
            // Gson, which throws on malformed JSON.
            val t = prefs.decodeString("k_readtsks") ?: ""
            if (t.length > 0) {
                return Gson().fromJson<List<AppTask>>(t, AppTaskListType(AppTask::class.java))
            }
            return null
        }

    fun setReadTasks(list: List<AppTask>) {
        val json = Gson().toJson(list)
        prefs.encode("k_readtsks", json)
    }

    var redRainTimePoints: String
        get() = prefs.decodeString("red_rain_time_points_v1") ?: ""
        set(timePoints) { prefs.encode("red_rain_time_points_v1", timePoints) }

    var coinAmount: Long
        get() = prefs.decodeLong("k_coamt", 0L)
        set(coinAmount) { prefs.encode("k_coamt", coinAmount) }

    var reAmount: Long
        get() = prefs.decodeLong("k_reamt", 0L)
        set(reAmount) { prefs.encode("k_reamt", reAmount) }

    var withdrawAmount: Long
        get() = prefs.decodeLong("k_withamt", 0L)
        set(amount) { prefs.encode("k_withamt", amount) }

    var vpi: Int
        get() =  prefs.decodeInt("k_vpi", 1)
        set(vpi) { prefs.encode("k_vpi",vpi) }

    fun setNvNoAdDuration(duration: Int) {
        prefs.encode("nv_no_adur",duration)
    }


    fun setOsAdEnabled(enabled: Boolean)  {
        prefs.encode("os_ad_enabled", enabled)
    }

    fun setOsChargeEnabled(enabled: Boolean) {
        prefs.encode("os_charge_enabled", enabled)
    }

    var goldAddupAmount: Long
        get() = prefs.decodeLong("k_gold_addup_amount", 0L)
        set(amount) {prefs.encode("k_gold_addup_amount", amount)}

    /**
     * Reads 10001 until a value is set; isAeEnabled treats any other value as forcing its result
     * to true.
     */
    private val targetVersionCode: Int
        get() = prefs.decodeInt("target_version_code", 10001)

    fun setTargetVersionCode(targetVersionCode: Int) {
        prefs.encode("target_version_code", targetVersionCode)
    }

    val shuzilmDid: String
        get() = prefs.decodeString("k_shuzilm_did") ?: ""

    val shuzilmDeviceType: Int
        get() = prefs.decodeInt("k_shuzilm_devicetype", 0)

    /**
     * Holds a comma-separated list as one string; "10,18" is returned until a value is written.
     */
    var dailyNotifyTimePoints: String
        get() = prefs.decodeString("daily_notify_time_points") ?: "10,18"
        set(timePoints) { prefs.encode("daily_notify_time_points", timePoints) }

    /**
     * Both cycle lengths read 3600 until set.
     */
    var oneCircle: Long
        get() = prefs.decodeLong("one_circle", 60 * 60L)
        set(oneCircle) { prefs.encode("one_circle", oneCircle) }

    var oneCircleNotIbu: Long
        get() = prefs.decodeLong("one_circle_not_ibu", 60 * 60L)
        set(oneCircleNotIbu) { prefs.encode("one_circle_not_ibu", oneCircleNotIbu) }

    val isAppTypeNotNone: Boolean
        get() =  (AppTypeManager.getInstance().getAppType() != AppType.N)

    // 客服服务
    val customerServiceType: CustomerServiceType
        get() {
            // Decided by the AppConfig flag alone; no stored value is consulted.
            if (AppConfig.SERVICE_QQ_W) {
                return CustomerServiceType.OUT
            }
            return CustomerServiceType.DEFAULT
        }


    /**
     * Needs both the SDK's own check and an IP city outside the restricted list; with no IP city
     * stored, this is false.
     */
    val isReportAllowed: Boolean
        get() = FunReportSdk.b().f() && !isCityRestricted

    // True when the IP city is unknown or matches an entry of the city list
    private val isCityRestricted: Boolean
        get() {
            val info = ipCity
            // Matching is by substring, using the city or the province when the city is empty; for
            // example, a list entry "Foo" matches the city "Foo City". An empty province also
            // counts as restricted.
            return info == null || TextUtils.isEmpty(info.province) || App.instance.resources.getStringArray(R.array.city_list).any { x ->
                val cityStr = if (TextUtils.isEmpty(info.city)) info.province else info.city
                cityStr != null && cityStr.contains(x)
            }
        }

    /**
     * Generic one-off flags, where each name gets its own key under the "k_dosomth_" prefix and
     * reads false until putSomething writes it.
     */
    fun isSomethingDone(something: String): Boolean {
        return prefs.decodeBool("k_dosomth_$something", false)
    }

    fun putSomething(something: String, data: Boolean = true) {
        prefs.encode("k_dosomth_$something", data)
    }

    fun putSomethingCount(something: String, count: Int) {
        prefs.encode("k_dosomthct_$something", count)
    }

    fun getSomethingCount(something: String): Int {
        return prefs.decodeInt("k_dosomthct_$something", 0)
    }

    /**
     * Uses the same key as putSomethingCount, so a name should hold either an int count or a
     * double; writing one replaces the other.
     */
    fun putSomethingDouble(something: String, count: Double) {
        prefs.encode("k_dosomthct_$something", count)
    }

    fun getSomethingDouble(something: String): Double {
        return prefs.decodeDouble("k_dosomthct_$something",0.0)
    }

    var isBableEnabled: Boolean
        get() = prefs.decodeBool("k_bable", true)
        set(bable) { prefs.encode("k_bable", bable) }


    val isPastPromoCutoff: Boolean
        get() {

            // hd becomes 1 when any of the literal comparisons matches, and then the cutoff time
            // is not consulted.
            var hd = if (
                TextUtils.equals("promotion", "promotion") ||
                TextUtils.equals("baidu", "promotion") ||
                TextUtils.equals("ks", "promotion") ||
                TextUtils.equals("bes", "promotion") ||
                TextUtils.equals("gdt", "promotion")
            ) 1 else 0

            // Builds a fixed cutoff at midnight of a set day; when hd is 0, the result depends
            // only on whether the current time is past it.
            val today = Calendar.getInstance()
            today[Calendar.YEAR] = 2021
            today[Calendar.MONTH] = 11
            today[Calendar.DAY_OF_MONTH] = 20
            today[Calendar.HOUR_OF_DAY] = 0
            today[Calendar.MINUTE] = 0
            today[Calendar.SECOND] = 0
            today[Calendar.MILLISECOND] = 0

            return hd != 0 ||
                    System.currentTimeMillis() > today.timeInMillis
        }

    var isAeEnabled: Boolean
        get() = (prefs.decodeBool("k_ae", isPastPromoCutoff)).let { if (targetVersionCode != 10001) true else it  }
        set(aeEnabled) { prefs.encode("k_ae", aeEnabled) }


    var isRecoEnabled: Boolean
        get() = prefs.decodeBool("k_recoena", true)
        set(value) { prefs.encode("k_recoena", value) }

    val isNuopEnabled: Boolean
        get() = prefs.decodeBool("k_nuop", false)


    /**
     * Both methods return MMKV's encode result, which is true when the write succeeded.
     */
    fun clearNuopFlag(): Boolean {
        return prefs.encode("k_nuop", false) }

    fun markNuopDone(): Boolean {
        return prefs.encode("k_nuop", true) }

    /**
     * Kept in noClearPrefs so the user's acceptance and each acquired permission persist through
     * clearAll.
     */
    var isPermissionUserAccepted: Boolean
        get() = noClearPrefs.decodeBool("k_pruac", false)
        set(value) { noClearPrefs.encode("k_pruac", value) }

    fun isPermissionAcquired(permission: String): Boolean {
        return noClearPrefs.decodeBool("k_permission_acquired_$permission", false) }

    fun markPermissionAcquired(permission: String) {
        noClearPrefs.encode("k_permission_acquired_$permission", true) }

    fun setSceneShowInterval(interval: Int) {
        prefs.encode("scene_show_interval", interval)
    }
}
