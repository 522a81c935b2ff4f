/*
 * Runs once at process start: publishes the Application as App.instance, starts the Aria
 * downloader with speed conversion on, and registers the browser module's service route.
 */
package com.lorsalin.video

import android.app.Application
import com.arialyy.aria.core.Aria
import com.lorsalin.video.browser.AppModule

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Aria.init(this)
        Aria.get(this).downloadConfig.isConvertSpeed = true
        registerRoute("/browser/service/init") { AppModule(this) }
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set
    }
}
