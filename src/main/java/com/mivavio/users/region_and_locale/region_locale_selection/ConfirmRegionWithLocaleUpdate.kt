/*
 * Response that asks the caller to confirm a switch to the carried region and locale before the
 * switch is applied.
 */
package com.mivavio.users.region_and_locale.region_locale_selection

data class ConfirmRegionWithLocaleUpdate(
  val newRegionWithLocale: com.mivavio.users.region_and_locale.RegionWithLocale
) : RegionWithLocaleUpdateResponse()
