package com.lorsalin.video.browser.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** The browser's dialogs: an untitled AppCompat dialog whose subclasses set content and window. */
open class BaseDialog(context: Context) : AppCompatDialog(context)
