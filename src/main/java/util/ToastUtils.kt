package util

import android.widget.Toast
import com.lorsalin.video.browser.appModule

object ToastUtils {

    fun show(resId: Int) {
        show(appModule.appContext.getString(resId))
    }

    fun show(text: String) {
        Toast.makeText(appModule.appContext, text, Toast.LENGTH_SHORT).show()
    }
}
