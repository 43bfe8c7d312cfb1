/*
 * Caches the user's current Region, read lazily from user preferences by constant name. An empty
 * or unrecognised stored value leaves the field null. Preferences are then read again on each call
 * until a match is found or the public field is set.
 */
package com.mivavio.users.region_and_locale

import android.content.Context
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.utils.StringUtils

object RegionManager {

    @JvmField
    var region: Region? = null

    fun getRegion(context: Context): Region? {
        if (region == null) {
            val storage =
                UserPreferences.getInstance(context).getPreference(
                    ClientUserPreferenceKey.CURRENT_REGION,
                    StringUtils.emptyString()
                )
            region = Region.fromString(storage)
        }
        return region
    }

}
