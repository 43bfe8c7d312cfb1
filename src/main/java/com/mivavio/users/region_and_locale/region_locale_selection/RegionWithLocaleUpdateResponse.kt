/*
 * Sealed base for the outcomes of the request step, so a when over it can cover every case.
 */
package com.mivavio.users.region_and_locale.region_locale_selection

sealed class RegionWithLocaleUpdateResponse
