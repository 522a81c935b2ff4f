package events

import android.view.View
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient

/** A page's video enters (true) or leaves full screen; view and callback are the custom view's. */
class FullScreenEvent(val isFullScreen: Boolean, val view: View,
                      val customViewCallback: IX5WebChromeClient.CustomViewCallback)
