/*
 * Holds app-wide switches as compile-time constants, inlined into the code that reads them.
 */
package com.lorsalin.video

object AppConfig {
    /** Whether customer service is reached outside the app (QQ / WeChat). */
    const val SERVICE_QQ_W = false
}
