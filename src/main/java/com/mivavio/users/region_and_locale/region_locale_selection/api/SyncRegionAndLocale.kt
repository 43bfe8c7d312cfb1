/*
 * Request to send region and locale only if not yet synced.
 */
package com.mivavio.users.region_and_locale.region_locale_selection.api

object SyncRegionAndLocale : SetRegionAndLocaleRequest()
