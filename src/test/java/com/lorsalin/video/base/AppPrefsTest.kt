package com.lorsalin.video.base

import com.lorsalin.video.entity.AppTask
import com.milavia.report.sdk.FunReportSdk
import com.tencent.mmkv.MMKV
import model.CityInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPrefsTest {

    @Test
    fun valuesReadBackFromTheReopenedStore() {
        AppPrefs.coinAmount = 1200L
        AppPrefs.newUserCashDays = 3
        AppPrefs.newUserCashJson = "{}"
        AppPrefs.setIpCity(CityInfo("浙江", "杭州"))
        AppPrefs.putSomethingCount("x", 4)
        AppPrefs.putSomething("x")

        val store = MMKV.defaultMMKV()
        assertEquals(1200L, store.decodeLong("k_coamt", 0L))
        assertEquals(3, store.decodeInt("newUserCashDays", 0))
        assertEquals("{}", AppPrefs.newUserCashJson)
        assertEquals("杭州", AppPrefs.ipCity!!.city)
        assertEquals(4, AppPrefs.getSomethingCount("x"))
        assertTrue(AppPrefs.isSomethingDone("x"))
        // Unset values read their defaults.
        assertEquals("10,18", AppPrefs.dailyNotifyTimePoints)
        assertEquals(4, AppPrefs.paymentConfig.items.size)
    }

    @Test
    fun clearAllKeepsTheNoClearValues() {
        AppPrefs.coinAmount = 50L
        AppPrefs.isPermissionUserAccepted = true
        AppPrefs.markPermissionAcquired("storage")

        AppPrefs.clearAll()

        assertEquals(0L, AppPrefs.coinAmount)
        assertTrue(AppPrefs.isPermissionUserAccepted)
        assertTrue(AppPrefs.isPermissionAcquired("storage"))
        assertFalse(AppPrefs.isPermissionAcquired("camera"))
    }

    @Test
    fun readTasksIsNullUntilAListIsSaved() {
        assertNull(AppPrefs.readTasks)
        val tasks = listOf(AppTask("read_news", 2), AppTask("read_video", 5, true))
        AppPrefs.setReadTasks(tasks)
        assertEquals(tasks, AppPrefs.readTasks)
        AppPrefs.setReadTasks(emptyList())
        assertEquals(emptyList<AppTask>(), AppPrefs.readTasks)
    }

    @Test
    fun aeFlagIsForcedOnByAnotherTargetVersion() {
        assertTrue(AppPrefs.isAeEnabled)
        AppPrefs.isAeEnabled = false
        assertFalse(AppPrefs.isAeEnabled)
        AppPrefs.setTargetVersionCode(10002)
        assertTrue(AppPrefs.isAeEnabled)
    }

    @Test
    fun reportingNeedsAKnownUnlistedCity() {
        FunReportSdk.b().enabled = true
        assertFalse(AppPrefs.isReportAllowed)
        AppPrefs.setIpCity(CityInfo("广东", "深圳市"))
        assertFalse(AppPrefs.isReportAllowed)
        AppPrefs.setIpCity(CityInfo("上海", ""))
        assertFalse(AppPrefs.isReportAllowed)
        AppPrefs.setIpCity(CityInfo("浙江", "杭州市"))
        assertTrue(AppPrefs.isReportAllowed)
    }
}
