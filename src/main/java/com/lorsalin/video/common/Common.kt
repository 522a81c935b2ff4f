/*
 * Shared helpers: a List type token for Gson, a toast shortcut, cent-to-yuan text, and dp-to-px
 * conversion.
 */
package com.lorsalin.video.common

import com.lorsalin.video.App
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.math.BigDecimal
import util.ToastUtils

/** The type List<[type]>, for Gson. */
class AppTaskListType(private val type: Class<*>) : ParameterizedType {
    override fun getRawType(): Type = List::class.java
    override fun getActualTypeArguments(): Array<Type> = arrayOf(type)
    /**
     * The owner is null because List is a top-level type.
     */
    override fun getOwnerType(): Type? = null
}

fun showToast(text: String) = ToastUtils.show(text)

/** Cents as yuan, e.g. 150 -> "1.50". */
val Int.centToYuan: String
    get() = BigDecimal(this).movePointLeft(2).toPlainString()

object CommonUtils {
    // Needs App.instance, so it works only after App.onCreate has run. For example, 10 dp at
    // density 2.0 gives 20 px.
    fun dpToPx(dp: Float): Float = dp * App.instance.resources.displayMetrics.density
}
