/*
 * Contract for reducing a LocalizedStringDTO to a single display String.
 */
package com.mivavio.users.utils

import com.mivavio.mivavio_libs_android_common_client.localized_string.LocalizedStringDTO

interface LocalizedStringResolverService {
    fun getLocalizedString(localizedStringDTO: LocalizedStringDTO): String
}
