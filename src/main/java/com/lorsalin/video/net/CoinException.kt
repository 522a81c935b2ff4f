/*
 * Keeps the service's error code apart from the message; it is read through errorCode.
 */
package com.lorsalin.video.net

/** A request the coin service refused, with its error code (e.g. "H4028"). */
class CoinException(private val code: String, message: String) : Exception(message) {
    fun errorCode() = code
}
