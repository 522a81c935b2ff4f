/*
 * Base for the browser screens: short toasts from string resources, and direct status-bar
 * colouring.
 */
package com.lorsalin.video.browser

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    fun showToast(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }
}
