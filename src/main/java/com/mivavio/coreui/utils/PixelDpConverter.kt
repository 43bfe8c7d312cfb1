package com.mivavio.coreui.utils

import android.content.Context
import android.util.DisplayMetrics

object PixelDpConverter {
    fun convertDpToPixel(
        dp: Float,
        context: Context,
        roundOffStrategy: RoundOffStrategy = RoundOffStrategy.ROUND_OFF
    ): Float {
        val metrics = context.resources.displayMetrics
        // Scales by the logical density (densityDpi over 160), so at 320 dpi 10 dp gives 20 px.
        val px = dp * metrics.density

        return when (roundOffStrategy) {
            RoundOffStrategy.ROUND_OFF -> Math.round(px).toFloat()
            RoundOffStrategy.NO_ROUND_OFF -> px
        }
    }

    fun convertPixelsToDp(px: Float, context: Context): Float {
        val metrics = context.resources.displayMetrics
        return px / metrics.density
    }

    fun getDeviceDensityFactor(context: Context): Float {
        val metrics = context.resources.displayMetrics
        // Screen width in dp divided by 160. For example, 1080 px at 320 dpi is 540 dp, which
        // gives 3.375.
        return convertPixelsToDp(metrics.widthPixels.toFloat(), context) / DisplayMetrics.DENSITY_DEFAULT
    }
}
