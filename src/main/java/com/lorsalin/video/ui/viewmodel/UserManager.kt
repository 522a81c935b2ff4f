package com.lorsalin.video.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorsalin.video.base.AppPrefs

/** The user's balances (coins, red packet in cents) as the screens show them. */
object UserManager {
    val balance = MutableLiveData<Pair<Long, Long>>()

    /** Reads the balances anew. */
    fun refreshUser() {
        balance.postValue(AppPrefs.coinAmount to AppPrefs.reAmount)
    }

    /** Tells the screens the user changed. */
    fun updateUser() {
        refreshUser()
    }
}
