/*
 * Contract for a text with an original locale, a tu value and per-locale tuvs translations.
 */
package com.mivavio.mivavio_libs_android_common_client.localized_string

interface ILocalizedString {
    val originalLocale: String?
    val tu: String?
    val tuvs: Map<String, String>
    val tuvEnglish: String?
    val tuvId: String?
    val tuvThai: String?
    val tuvZhHans: String?
    val tuvZhHant: String?
}
