/*
 * Base for the app's own screens. Each screen gets one spinner dialog, built on first use.
 */
package com.lorsalin.video.base

import android.app.Dialog
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/** The app's screens: a loading spinner over the screen while a request runs. */
open class BaseActivity : AppCompatActivity() {
    private val loading by lazy {
        Dialog(this).apply {
            setContentView(ProgressBar(context))
            // Back cannot close the spinner. Only hideLoading removes it.
            setCancelable(false)
        }
    }

    fun showLoading() {
        loading.show()
    }

    fun hideLoading() {
        loading.dismiss()
    }
}
