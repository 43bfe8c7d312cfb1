/*
 * Picks one display string from a LocalizedStringDTO for the locale that LocaleSelectionService
 * reports. When that text is missing it falls back step by step until something usable is found.
 */
package com.mivavio.users.utils

import com.mivavio.users.region_and_locale.LocaleSelectionService
import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale
import com.mivavio.mivavio_libs_android_common_client.localized_string.LocalizedStringDTO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalizedStringResolverServiceImpl @Inject constructor(
    val localeSelectionService: LocaleSelectionService
): LocalizedStringResolverService {
    override fun getLocalizedString(localizedStringDTO: LocalizedStringDTO): String {
        // The when is used as an expression, so it covers every Locale value; the chosen field may
        // still be null or empty.
        var localizedString: String? = when (localeSelectionService.getCurrentLocale()) {
            Locale.en -> {
                localizedStringDTO.tuvEnglish
            }

            Locale.th -> {
                localizedStringDTO.tuvThai
            }

            Locale.id -> {
                localizedStringDTO.tuvId
            }

            Locale.zhHans -> {
                localizedStringDTO.tuvZhHans
            }

            Locale.zhHant -> {
                localizedStringDTO.tuvZhHant
            }
        }

        // Null or empty locale text falls back to English.
        if (localizedString.isNullOrEmpty()) {
            localizedString = localizedStringDTO.tuvEnglish
        }

        // Last resort: the value stored under the first non-empty key in the map's iteration
        // order, taken as it is. With tuvs {"": "a", "fr": "b"} this picks "b".
        if (localizedString.isNullOrEmpty() && localizedStringDTO.tuvs.isNotEmpty()) {
            for (s in localizedStringDTO.tuvs.keys) {
                if (s.isNotEmpty()) {
                    localizedString = localizedStringDTO.tuvs[s]
                    break
                }
            }
        }

        // A null result becomes "", so callers never get null.
        return localizedString ?: ""
    }
}
