/*
 * Base for update results: two results are equal when their asString tags match, and their hash
 * comes from that tag.
 */
package com.mivavio.users.region_and_locale.region_locale_selection

sealed class RegionWithLocaleUpdateResult(val asString: String) :
    RegionWithLocaleUpdateResponse() {

    override fun equals(other: Any?): Boolean =
        other is RegionWithLocaleUpdateResult && other.asString == asString

    override fun hashCode(): Int = asString.hashCode()
}
