/*
 * Events are LiveData holders, so postEvent works from any thread. If several posts arrive before
 * delivery, only the last is delivered.
 */
package com.lorsalin.video.flowbus

import androidx.lifecycle.MutableLiveData

/** An app-wide event whose last value observers receive on the main thread. */
open class BusEvent<T> {
    val data = MutableLiveData<T>()
}

/** Switches the main screen to the tab of the given name. */
object SwitchTabEvent : BusEvent<String>()

fun <T> postEvent(event: BusEvent<T>, value: T) {
    event.data.postValue(value)
}
