/*
 * Callback the adapter invokes with the option a user tapped in the list.
 */
package com.mivavio.users.region_and_locale.region_locale_selection

import com.mivavio.users.region_and_locale.RegionWithLocale

interface RegionSelectionItemClickListener {
  fun onRegionItemClicked(newRegionWithLocale: RegionWithLocale)
}
