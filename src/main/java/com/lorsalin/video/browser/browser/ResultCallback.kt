/*
 * A one-method callback that Kotlin lambdas implement through SAM conversion.
 */
package com.lorsalin.video.browser.browser

fun interface ResultCallback<T> {
    fun call(result: T)
}
