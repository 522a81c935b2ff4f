/*
 * Property delegates that persist each value in AppPrefs.prefs. Every read decodes from storage
 * and every write encodes at once, with no cached copy kept in between.
 */
package com.lorsalin.video.base

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** AppPrefs properties kept in AppPrefs.prefs, each under its own property name. */
private class Storage<T>(
    private val read: (String) -> T,
    private val write: (String, T) -> Unit
) : ReadWriteProperty<Any, T> {
    /**
     * The key is the property's name. Renaming a delegated property therefore orphans the values
     * stored under its old name.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) = read(property.name)
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = write(property.name, value)
}

fun intStorage(): ReadWriteProperty<Any, Int> =
    Storage({ AppPrefs.prefs.decodeInt(it, 0) }, { k, v -> AppPrefs.prefs.encode(k, v) })

fun longStorage(): ReadWriteProperty<Any, Long> =
    Storage({ AppPrefs.prefs.decodeLong(it, 0L) }, { k, v -> AppPrefs.prefs.encode(k, v) })

fun stringStorage(): ReadWriteProperty<Any, String?> =
    Storage({ AppPrefs.prefs.decodeString(it) }, { k, v -> AppPrefs.prefs.encode(k, v) })

fun booleanStorage(): ReadWriteProperty<Any, Boolean> =
    Storage({ AppPrefs.prefs.decodeBool(it, false) }, { k, v -> AppPrefs.prefs.encode(k, v) })
