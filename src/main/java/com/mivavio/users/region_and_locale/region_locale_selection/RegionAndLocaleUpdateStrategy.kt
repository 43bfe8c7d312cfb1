/*
 * Two-step contract: the request call decides whether a pick needs confirming, and the confirmed
 * call applies the pick and reports what changed.
 */
package com.mivavio.users.region_and_locale.region_locale_selection

interface RegionAndLocaleUpdateStrategy {
  fun updateRegionWithLocaleRequest(newRegionWithLocale: com.mivavio.users.region_and_locale.RegionWithLocale): RegionWithLocaleUpdateResponse
  fun updateRegionWithLocaleConfirmed(newRegionWithLocale: com.mivavio.users.region_and_locale.RegionWithLocale): RegionWithLocaleUpdateResult
}
