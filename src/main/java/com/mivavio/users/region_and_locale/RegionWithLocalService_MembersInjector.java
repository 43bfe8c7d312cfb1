/*
 * Assigns RegionWithLocalService's two public injected fields. injectMembers pulls one value from
 * each stored provider. The static inject methods let other code, such as the factory, set a field
 * from a value it already holds, without an injector instance.
 */
package com.mivavio.users.region_and_locale;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionWithLocalService_MembersInjector
    implements MembersInjector<RegionWithLocalService> {
  public final Provider<RegionSelectionService> regionSelectionServiceProvider;

  public final Provider<LocaleSelectionService> localeSelectionServiceProvider;

  public RegionWithLocalService_MembersInjector(
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider) {
    this.regionSelectionServiceProvider = regionSelectionServiceProvider;
    this.localeSelectionServiceProvider = localeSelectionServiceProvider;
  }

  public static MembersInjector<RegionWithLocalService> create(
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider) {
    return new RegionWithLocalService_MembersInjector(
        regionSelectionServiceProvider, localeSelectionServiceProvider);
  }

  /**
   * The region service is assigned before the locale service. Each provider is queried once per
   * call, and any existing field values are overwritten.
   */
  @Override
  public void injectMembers(RegionWithLocalService instance) {
    injectRegionSelectionService(instance, regionSelectionServiceProvider.get());
    injectLocaleSelectionService(instance, localeSelectionServiceProvider.get());
  }

  /**
   * Plain assignment with no null check, so passing null leaves the field null.
   */
  public static void injectRegionSelectionService(
      RegionWithLocalService instance,
      RegionSelectionService regionSelectionService) {
    instance.regionSelectionService = regionSelectionService;
  }

  public static void injectLocaleSelectionService(
      RegionWithLocalService instance,
      LocaleSelectionService localeSelectionService) {
    instance.localeSelectionService = localeSelectionService;
  }
}
