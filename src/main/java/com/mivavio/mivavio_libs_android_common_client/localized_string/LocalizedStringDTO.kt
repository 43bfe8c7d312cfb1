/*
 * Gson-mapped, serializable carrier of a localized string whose per-locale getters read tuvs by
 * Locale tag.
 */
package com.mivavio.mivavio_libs_android_common_client.localized_string

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class LocalizedStringDTO(
    @SerializedName("ol")
    override val originalLocale: String?,
    override val tu: String?,
    override val tuvs: Map<String, String>
) : Serializable, ILocalizedString {
    /**
     * The lookup is exact and case-sensitive, and a missing tag yields null.
     */
    override val tuvEnglish get() = this.tuvs[Locale.en.toString()]
    override val tuvId get() = this.tuvs[Locale.id.toString()]
    override val tuvThai get() = this.tuvs[Locale.th.toString()]
    override val tuvZhHans get() = this.tuvs[Locale.zhHans.toString()]
    override val tuvZhHant get() = this.tuvs[Locale.zhHant.toString()]
}
