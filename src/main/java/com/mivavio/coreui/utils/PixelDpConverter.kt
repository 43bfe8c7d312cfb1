package com.mivavio.coreui.utils

import android.content.Context
import android.util.DisplayMetrics

object PixelDpConverter {
    fun convertDpToPixel(
        dp: Float,
        context: Context,
        roundOffStrategy: RoundOffStrategy = RoundOffStrategy.ROUND_OFF
    ): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Scales by the physical horizontal dpi over 160, so with xdpi 320, 10 dp gives 20 px.
        val px = dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)

        return when (roundOffStrategy) {
            RoundOffStrategy.ROUND_OFF -> Math.round(px).toFloat()
            RoundOffStrategy.NO_ROUND_OFF -> px
        }
    }

    fun convertPixelsToDp(px: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return px / (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun getDeviceDensityFactor(context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Screen width in dp divided by 160. For example, 1080 px at xdpi 320 is 540 dp, which
        // gives 3.375.
        return convertPixelsToDp(metrics.widthPixels.toFloat(), context) / DisplayMetrics.DENSITY_DEFAULT
    }
}
