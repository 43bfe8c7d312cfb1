/*
 * Parses a flag-display mode by case-insensitive name, falling back to SELLER_REGION for any
 * unrecognised text.
 */
package com.mivavio.mivavio_libs_android_common_client.region

enum class FlagResolver {
    NO_FLAG,
    SELLER_REGION,
    ABROAD;

    companion object {
        fun fromString(resolverStr: String): FlagResolver {
            return values().find { it.name.equals(resolverStr, ignoreCase = true) } ?: SELLER_REGION
        }
    }
}
