/*
 * Enumerates the supported locales, each pairing a tag with a resource identifier and a
 * string-resource language name. Lookups from a raw tag go through getLocale, and the tag that
 * toString returns is also the key that LocalizedStringDTO uses to read its tuvs map.
 */
package com.mivavio.mivavio_libs_android_common_client.localized_string

import androidx.annotation.StringRes

import com.mivavio.mivavio_libs_android_common_client.R

/**
 * localeString is private and is read only through toString.
 */
enum class Locale(
    private val localeString: String,
    val resourceIdentifier: String,
    @StringRes val language: Int
) {
    en("en", "en", R.string.English),
    th("th", "th", R.string.Thai),
    /**
     * The tag "id" and the resourceIdentifier "in" differ here, so they are not interchangeable.
     */
    id("id", "in", R.string.Bahasa),
    /**
     * Both Chinese entries have an empty resourceIdentifier and point language at
     * R.string.English.
     */
    zhHans("zh-Hans", "", R.string.English),
    zhHant("zh-Hant", "", R.string.English);

    override fun toString(): String {
        return this.localeString
    }

    /**
     * Uses the tag as the language part, so th with region "TH" builds th_TH.
     */
    fun toJavaUtilLocale(region: String): java.util.Locale {
        return java.util.Locale(this.toString(), region)
    }

    companion object {
        /**
         * Compares tags ignoring case, so "ZH-HANS" gives zhHans, while null or unknown input
         * gives null.
         */
        fun getLocale(localeString: String?): Locale? {
            return Locale.values().firstOrNull {
                it.toString().equals(localeString, true)
            }
        }
    }
}
