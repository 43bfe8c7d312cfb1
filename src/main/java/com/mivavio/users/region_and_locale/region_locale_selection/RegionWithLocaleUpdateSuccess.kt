/*
 * Holds a successful update: whether the region and the locale changed, whether an app restart is
 * needed, and the new value.
 */
package com.mivavio.users.region_and_locale.region_locale_selection

import com.mivavio.users.region_and_locale.RegionWithLocale

data class RegionWithLocaleUpdateSuccess(
    val regionChanged: Boolean,
    val localeChanged: Boolean,
    val appRestartRequired: Boolean,
    val newRegionWithLocale: RegionWithLocale
) : RegionWithLocaleUpdateResult("RegionWithLocaleUpdateSuccess")
