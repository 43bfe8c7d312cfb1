/*
 * Lists the known regions with ISO code, currency code, display string and flag drawables, and
 * picks which flag to show beside a seller. Lookups match the enum constant name, such as "THA",
 * not iso2Code. resolveFlag combines that lookup with the user's own region and a FlagResolver
 * mode.
 */
package com.mivavio.mivavio_libs_android_common_client.region

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mivavio.mivavio_libs_android_common_client.R

/**
 * Entries that leave the defaults have an empty businessProfileCode and isRegionSupported false.
 */
enum class Region(val iso2Code: String,
                  val currencyCode: String,
                  @StringRes val regionRes: Int,
                  @DrawableRes val flagRes: Int,
                  @DrawableRes val smallFlagRes: Int,
                  val businessProfileCode: String = "",
                  val isRegionSupported: Boolean = false
) {
    THA("TH", "764", R.string.thailand, R.drawable.region_th, R.drawable.region_th, "35BvD3033", true),
    SGP("SG", "702", R.string.singapore, R.drawable.region_sg, R.drawable.region_sg, "35BvA3030", true),
    IDN("ID", "360", R.string.indonesia, R.drawable.region_idn, R.drawable.region_idn, "35BvB3031", true),
    HKG("HK", "-1", R.string.hongkong, R.drawable.region_hk, R.drawable.region_hk),
    /**
     * CHN, KOR and IND share the generic abroad label and icon instead of their own resources.
     */
    CHN("CN", "-1", R.string.aboard, R.drawable.ic_region_abroad, R.drawable.ic_region_abroad),
    KOR("KR", "-1", R.string.aboard, R.drawable.ic_region_abroad, R.drawable.ic_region_abroad),
    IND("IN", "-1", R.string.aboard, R.drawable.ic_region_abroad, R.drawable.ic_region_abroad),
    PHL("PH", "608", R.string.philippines, R.drawable.region_ph, R.drawable.region_ph, "35BvC3032", true),
    AUS("AU", "036", R.string.australia, R.drawable.region_aus, R.drawable.region_aus_small, "35BvF3035");

    fun getDisplayString(context: Context): String {
        return context.getString(regionRes)
    }

    fun shortForm(): String {
        return iso2Code
    }

    companion object {
        /**
         * Returns null for null or unknown input, while "sgp" yields SGP.
         */
        @JvmStatic
        fun fromString(region: String?): Region? {
            return values().find { it.name.equals(region, ignoreCase = true) }
        }

        @JvmStatic
        @DrawableRes
        fun resolveFlag(sellerString: String, userRegion: Region, flagResolver: FlagResolver?): Int? {
            // Exact, case-sensitive comparison with the constant name, so a seller in the user's
            // own region gets no flag (null).
            if (userRegion.toString() != sellerString) {
                val default = R.drawable.ic_region_abroad
                val region = fromString(sellerString)

                // Unknown seller names and ABROAD mode give the abroad icon, while NO_FLAG,
                // SELLER_REGION and null all give the seller's small flag. For example, user THA,
                // seller "AUS" and mode null give region_aus_small.
                return region?.let {
                    if (flagResolver != null && flagResolver == FlagResolver.ABROAD) {
                    default
                } else {
                    it.smallFlagRes
                } } ?: default
            } else {
                return null
            }
        }
    }
}
