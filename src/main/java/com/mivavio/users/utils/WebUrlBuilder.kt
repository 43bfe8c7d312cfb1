/*
 * Assembles a web URL from optional parts held in mutable builder state: a base URL, a locale with
 * an optional region, a relative path and query parameters. Each setter stores one part and
 * returns the same builder for chaining. build reads the parts in that fixed order and doesn't
 * clear them, so a reused instance keeps its earlier values.
 */
package com.mivavio.users.utils

import com.mivavio.users.config.EnvProperties
import com.mivavio.users.region_and_locale.Region
import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale

/**
 * This class builds the Web URLs
 *
 */
class WebUrlBuilder(private val envProperties: EnvProperties) {

    private var baseUrl: String? = null
    private var locale: Locale? = null
    private var region: Region? = null
    private var relativePath: String? = null
    private var queryParams: Map<String, String>? = null

    fun build(): String {
        // With no explicit base URL, the WEB_URL environment property is used.
        val url = baseUrl ?: envProperties.getProperty(EnvProperties.WEB_URL)
        val urlBuilder = StringBuilder(url)
        // The region is used only when a locale is set.
        if (locale != null) {
            urlBuilder.append("/")
            urlBuilder.append(buildLocaleRegionPath(locale!!, region))
        }
        if (relativePath != null) {
            urlBuilder.append(relativePath)
        }
        if (queryParams != null) {
            urlBuilder.append("?")
            val iterator = queryParams!!.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                // Keys and values are appended as given, without encoding; an entry with an empty
                // key or value is skipped but the separator is still written, so {a=1, b=""}
                // yields "?a=1&".
                if (!StringUtils.isEmpty(entry.key) && !StringUtils.isEmpty(entry.value)) {
                    urlBuilder.append(entry.key)
                    urlBuilder.append("=")
                    urlBuilder.append(entry.value)
                }
                if (iterator.hasNext()) urlBuilder.append("&")
            }
        }
        return urlBuilder.toString()
    }

    fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

    fun setLocale(locale: Locale) = apply { this.locale = locale }

    fun setRegion(region: Region?) = apply { this.region = region }

    fun setRelativePath(relativePath: String) = apply {
        // Example: "help" becomes "/help"; an empty string or a path already starting with "/" is
        // kept.
        this.relativePath = if (!StringUtils.isEmpty(relativePath) &&
            !relativePath.startsWith("/")) "/$relativePath" else relativePath
    }

    fun setQueryParams(queryParams: Map<String, String>) = apply { this.queryParams = queryParams }

    companion object {

        fun buildLocaleRegionPath(locale: Locale, region: Region?): String {
            val regionLocaleBuilder = StringBuilder(locale.toString())
            if (region != null && region.shortForm.isNotEmpty()) {
                // A region short form "US" appends "-us" after the locale's string.
                regionLocaleBuilder.append("-").append(region.shortForm.toLowerCase())
            }
            return regionLocaleBuilder.toString()
        }
    }

}
