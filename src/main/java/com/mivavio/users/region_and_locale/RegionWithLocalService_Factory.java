/*
 * Dagger factory for RegionWithLocalService, which has a no-argument constructor and injected
 * fields. get() constructs an instance, then sets both fields through the members injector's
 * static helpers, pulling a value from each provider on every call.
 */
package com.mivavio.users.region_and_locale;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionWithLocalService_Factory implements Factory<RegionWithLocalService> {
  public final Provider<RegionSelectionService> regionSelectionServiceProvider;

  public final Provider<LocaleSelectionService> localeSelectionServiceProvider;

  public RegionWithLocalService_Factory(
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider) {
    this.regionSelectionServiceProvider = regionSelectionServiceProvider;
    this.localeSelectionServiceProvider = localeSelectionServiceProvider;
  }

  @Override
  public RegionWithLocalService get() {
    // The fields are assigned only after the constructor returns, so the constructor cannot use
    // them.
    RegionWithLocalService instance = new RegionWithLocalService();
    RegionWithLocalService_MembersInjector.injectRegionSelectionService(
        instance, regionSelectionServiceProvider.get());
    RegionWithLocalService_MembersInjector.injectLocaleSelectionService(
        instance, localeSelectionServiceProvider.get());
    return instance;
  }

  public static RegionWithLocalService_Factory create(
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider) {
    return new RegionWithLocalService_Factory(
        regionSelectionServiceProvider, localeSelectionServiceProvider);
  }

  /**
   * Returns an instance whose two service fields are still null. They must be injected before any
   * method is called.
   */
  public static RegionWithLocalService newRegionWithLocalService() {
    return new RegionWithLocalService();
  }
}
