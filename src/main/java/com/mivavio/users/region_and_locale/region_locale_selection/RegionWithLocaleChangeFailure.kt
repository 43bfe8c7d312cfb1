/*
 * Singleton result for a change that failed or was not needed.
 */
package com.mivavio.users.region_and_locale.region_locale_selection

object RegionWithLocaleChangeFailure : RegionWithLocaleUpdateResult("RegionWithLocaleChangeFailure")
