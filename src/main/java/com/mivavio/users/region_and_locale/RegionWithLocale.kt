/*
 * Pairs each Region with a Locale it can be shown in, giving display names for the choices. from
 * maps a region and a locale to one entry, and getLocaleList lists every locale offered for an
 * entry's region.
 */
package com.mivavio.users.region_and_locale

import android.content.Context
import androidx.annotation.StringRes
import com.mivavio.users.R
import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale

enum class RegionWithLocale(
    @StringRes @JvmField val nameRes: Int,
    val region: Region,
    val locale: Locale
) {
    WW_EN(R.string.worldwide_eng, Region.B2B_WWW, Locale.en),
    THA_TH(R.string.thailand_thai, Region.B2B_THA, Locale.th),
    THA_EN(R.string.thailand_eng, Region.B2B_THA, Locale.en),
    IND_EN(R.string.india, Region.B2B_IND, Locale.en),
    IDN_ID(R.string.indonesia_bahasa, Region.B2B_IDN, Locale.id),
    IDN_EN(R.string.indonesia_english, Region.B2B_IDN, Locale.en),
    PHL_EN(R.string.philippines, Region.B2B_PHL, Locale.en);

    fun getDisplayString(context: Context): String {
        return context.getString(nameRes)
    }

    companion object {
        fun from(region: Region, locale: Locale): RegionWithLocale {
            return when (region to locale) {
                Region.B2B_IDN to Locale.id -> IDN_ID
                Region.B2B_IDN to Locale.en -> IDN_EN
                // Here locale is the parameter itself, so this matches any other locale for
                // Indonesia; for example, (B2B_IDN, th) gives IDN_ID.
                Region.B2B_IDN to locale -> IDN_ID
                Region.B2B_THA to Locale.en -> THA_EN
                Region.B2B_THA to Locale.th -> THA_TH
                Region.B2B_THA to locale -> THA_TH
                Region.B2B_IND to Locale.en -> IND_EN
                Region.B2B_WWW to Locale.en -> WW_EN
                // The Philippines maps to PHL_EN for any locale. Pairs not listed, such as B2B_IND
                // with Locale.th, fall through to WW_EN.
                Region.B2B_PHL to locale -> PHL_EN
                else -> WW_EN
            }
        }
    }

    fun getLocaleList(): List<Locale> {
        // Entries keep their declaration order, so THA_EN yields [th, en].
        return RegionWithLocale.values()
            .filter { it.region == region }
            .map { it.locale }
    }
}
