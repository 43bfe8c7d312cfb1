/*
 * Lists the supported regions with their short code, display name resource and flag resource, and
 * decides which flag to show for a seller's region. Lookups match the enum constant name, not
 * shortForm, so "B2B_THA" resolves while "TH" does not.
 */
package com.mivavio.users.region_and_locale

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mivavio.users.R
import com.mivavio.mivavio_libs_android_common_client.region.FlagResolver

enum class Region(
    val shortForm: String,
    @StringRes val regionRes: Int,
    @DrawableRes val flagRes: Int,
    val isRegionSupported: Boolean
) {

    B2B_WWW("", R.string.worldwide, R.drawable.ic_worldwide, true),
    B2B_THA("TH", R.string.thailand, R.drawable.region_th, true),
    B2B_IDN("ID", R.string.indonesia, R.drawable.region_idn, true),
    B2B_IND("IN", R.string.aboard, R.drawable.ic_india, true),
    B2B_PHL("PH", R.string.philippines, R.drawable.region_ph, true);

    fun getDisplayString(context : Context): String {
        return context.getString(regionRes)
    }

    companion object {
        @JvmStatic
        fun fromString(region: String?) = values().find {
            it.name.equals(
                region,
                ignoreCase = true
            )
        }

        @JvmStatic
        @DrawableRes
        fun resolveFlag(sellerString: String, userRegion: Region, flagResolver: FlagResolver?): Int? {
            // Trace: with user B2B_THA, the seller string "B2B_THA" gives null, so no flag is
            // shown. The seller string "b2b_idn" passes the case-sensitive inequality and resolves
            // to region_idn, or to ic_region_abroad when the resolver is ABROAD. An unknown seller
            // string gives ic_region_abroad.
            var flag: Int? = null
            if (userRegion.toString() != sellerString) {
                flag = R.drawable.ic_region_abroad
                val sellerRegion = fromString(sellerString)
                if (sellerRegion != null) {
                    flag = sellerRegion.flagRes
                    if (flagResolver != null && flagResolver == FlagResolver.ABROAD) {
                        flag = R.drawable.ic_region_abroad
                    }
                }
            }
            return flag
        }
    }

}
