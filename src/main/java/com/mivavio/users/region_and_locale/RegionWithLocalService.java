/*
 * Combines the current region and locale into one RegionWithLocale value and compares a candidate
 * pair against it. Both service fields are filled by field injection after construction, so
 * calling a method before injection throws NullPointerException.
 */
package com.mivavio.users.region_and_locale;

import androidx.annotation.Nullable;

import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale;

import javax.inject.Inject;

public class RegionWithLocalService {
    @Inject
    public RegionSelectionService regionSelectionService;
    @Inject
    public LocaleSelectionService localeSelectionService;

    @Inject
    public RegionWithLocalService() {

    }

    public @Nullable RegionWithLocale getCurrentRegionWithLocale() {

        Region currentRegion = regionSelectionService.getCurrentRegion();
        Locale currentLocale = localeSelectionService.getCurrentLocale();

        // Linear scan over the constants, comparing both parts with ==. The first constant whose
        // region and locale both match is returned. Null is returned when the current pair is not
        // one of the listed combinations.
        for (RegionWithLocale regionWithLocale : RegionWithLocale.values()) {
            if (currentRegion == regionWithLocale.getRegion() && currentLocale == regionWithLocale.getLocale()) {
                return regionWithLocale;
            }
        }

        return null;
    }
    
    public boolean hasLocaleChanged(RegionWithLocale regionWithLocale) {
        RegionWithLocale currentRegionWithLocale = getCurrentRegionWithLocale();
        // An unmatched current pair counts as changed, so both checks return true when the current
        // combination is not a known constant.
        if (currentRegionWithLocale == null) {
            return true;
        }
        
        return currentRegionWithLocale.getLocale() != regionWithLocale.getLocale();
        
    }

    public boolean hasRegionChanged(RegionWithLocale regionWithLocale) {
        RegionWithLocale currentRegionWithLocale = getCurrentRegionWithLocale();
        if (currentRegionWithLocale == null) {
            return true;
        }

        // Only the region part is compared. A candidate that differs only in locale gives false
        // here.
        return currentRegionWithLocale.getRegion() != regionWithLocale.getRegion();

    }
}
