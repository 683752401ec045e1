package com.velvefen.area.uitls

/**
 * dp to whole pixels, as CommonUtils.dp2px converts them: 30.getPx().
 */
fun Int.getPx(): Int = CommonUtils.dp2px(this.toFloat())

/**
 * The same conversion written as a call: getPx(16). Its JVM name differs from the extension
 * above, which has the same JVM signature.
 */
@JvmName("dpToPx")
fun getPx(dp: Int): Int = dp.getPx()
