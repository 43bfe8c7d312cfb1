/*
 * Turns any ILocalizedString into one display string.
 */
package com.mivavio.mivavio_libs_android_common_client.localized_string

interface LocalizedStringResolver {
    fun resolveLocalizedString(localizedString: ILocalizedString): String
}
