/*
 * Lazily resolves the browser init route through navigation and casts the result to AppModule.
 */
package com.lorsalin.video.browser

import com.lorsalin.video.navigation

val appModule by lazy {
    navigation("/browser/service/init") as AppModule
}
