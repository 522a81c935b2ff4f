/*
 * Exposes the host's application context and package name, both read from the wrapped context on
 * every access.
 */
package com.lorsalin.video.browser

import android.content.Context

/** The browser module's view of its host app. */
class AppModule(val context: Context) {
    val appContext: Context get() = context.applicationContext
    val packageName: String get() = context.packageName
}
