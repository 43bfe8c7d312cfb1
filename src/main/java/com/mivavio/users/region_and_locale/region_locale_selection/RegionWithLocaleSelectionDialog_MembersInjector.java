/*
 * Fills four fields of an already created RegionWithLocaleSelectionDialog instead of passing them
 * through a constructor. injectMembers fetches one value from each stored provider and hands it to
 * the matching static setter, which writes the field directly, so those dialog fields must not be
 * private. The static setters also let a caller set a single field by hand without any provider.
 */
package com.mivavio.users.region_and_locale.region_locale_selection;

import com.mivavio.users.analytics.tracker.AnalyticsService;
import com.mivavio.users.region_and_locale.RegionSelectionService;
import com.mivavio.users.region_and_locale.RegionWithLocalService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionWithLocaleSelectionDialog_MembersInjector implements MembersInjector<RegionWithLocaleSelectionDialog> {
  public final Provider<RegionAndLocaleUpdateStrategy> regionAndLocaleUpdateStrategyProvider;

  public final Provider<RegionWithLocalService> regionWithLocalServiceProvider;

  public final Provider<RegionSelectionService> regionSelectionServiceProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public RegionWithLocaleSelectionDialog_MembersInjector(
      Provider<RegionAndLocaleUpdateStrategy> regionAndLocaleUpdateStrategyProvider,
      Provider<RegionWithLocalService> regionWithLocalServiceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.regionAndLocaleUpdateStrategyProvider = regionAndLocaleUpdateStrategyProvider;
    this.regionWithLocalServiceProvider = regionWithLocalServiceProvider;
    this.regionSelectionServiceProvider = regionSelectionServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; the four providers are only
   * stored here and are first queried in injectMembers.
   */
  public static MembersInjector<RegionWithLocaleSelectionDialog> create(
      Provider<RegionAndLocaleUpdateStrategy> regionAndLocaleUpdateStrategyProvider,
      Provider<RegionWithLocalService> regionWithLocalServiceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new RegionWithLocaleSelectionDialog_MembersInjector(regionAndLocaleUpdateStrategyProvider, regionWithLocalServiceProvider, regionSelectionServiceProvider, analyticsServiceProvider);
  }

  /**
   * Runs the four assignments in a fixed order (update strategy, combined region and locale
   * service, region service, analytics). Each call overwrites whatever the fields held, so calling
   * it twice replaces all four with fresh provider results.
   */
  @Override
  public void injectMembers(RegionWithLocaleSelectionDialog instance) {
    injectRegionAndLocaleUpdateStrategy(instance, regionAndLocaleUpdateStrategyProvider.get());
    injectRegionWithLocalService(instance, regionWithLocalServiceProvider.get());
    injectRegionSelectionService(instance, regionSelectionServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Assigns the given value as is, with no null check, so passing null leaves the dialog's field
   * null.
   */
  public static void injectRegionAndLocaleUpdateStrategy(
      RegionWithLocaleSelectionDialog instance,
      RegionAndLocaleUpdateStrategy regionAndLocaleUpdateStrategy) {
    instance.regionAndLocaleUpdateStrategy = regionAndLocaleUpdateStrategy;
  }

  public static void injectRegionWithLocalService(RegionWithLocaleSelectionDialog instance,
      RegionWithLocalService regionWithLocalService) {
    instance.regionWithLocalService = regionWithLocalService;
  }

  public static void injectRegionSelectionService(RegionWithLocaleSelectionDialog instance,
      RegionSelectionService regionSelectionService) {
    instance.regionSelectionService = regionSelectionService;
  }

  public static void injectAnalyticsService(RegionWithLocaleSelectionDialog instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
