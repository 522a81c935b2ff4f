package util

import android.content.res.Resources

object ScreenUtils {

    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Float = Resources.getSystem().displayMetrics.heightPixels.toFloat()
}
