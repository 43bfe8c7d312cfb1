/*
 * Singleton result returned when the pick equals the current region and locale.
 */
package com.mivavio.users.region_and_locale.region_locale_selection

object RegionAndLocaleWithNoChange : RegionWithLocaleUpdateResult("RegionAndLocaleWithNoChange")
