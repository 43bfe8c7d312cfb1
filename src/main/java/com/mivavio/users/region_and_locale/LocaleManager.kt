/*
 * Keeps the user's chosen Locale both in memory and in user preferences. getLocale reads the
 * stored value only while the cached field is null. After the first non-null load, later changes
 * reach the cache only through setLocale or the public field.
 */
package com.mivavio.users.region_and_locale

import android.content.Context
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.utils.StringUtils
import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale

object LocaleManager {

    @JvmField
    var locale: Locale? = null

    fun getLocale(context: Context): Locale? {
        if (locale == null) {
            val storedLocale =
                UserPreferences.getInstance(context).getPreference(
                    ClientUserPreferenceKey.LOCALE_SELECTION,
                    StringUtils.emptyString()
                )
            // If this yields null, the field stays null and the preference is read again on the
            // next call.
            locale = Locale.getLocale(storedLocale)
        }
        return locale
    }

    fun setLocale(context: Context, locale: Locale) {
        this.locale = locale
        UserPreferences.getInstance(context)
            .setPreference(ClientUserPreferenceKey.LOCALE_SELECTION, locale.toString())
    }
}
