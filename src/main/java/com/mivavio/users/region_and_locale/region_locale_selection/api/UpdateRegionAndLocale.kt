/*
 * Request that clears the synced flag, so region and locale are sent again.
 */
package com.mivavio.users.region_and_locale.region_locale_selection.api

object UpdateRegionAndLocale : SetRegionAndLocaleRequest()
