/*
 * Builds RegionAndLocaleUpdateStrategyImpl objects from six providers held by the factory. The
 * constructor and create only store the providers, so no dependency is resolved until get runs.
 * Each get call then asks every provider for one value, in declaration order, and passes the six
 * results straight into the strategy constructor. The factory keeps no instance of its own, so
 * whether two get calls share a dependency depends only on what each provider returns.
 */
package com.mivavio.users.region_and_locale.region_locale_selection;

import android.content.Context;

import com.mivavio.users.analytics.tracker.AnalyticsService;
import com.mivavio.users.region_and_locale.LocaleSelectionService;
import com.mivavio.users.region_and_locale.RegionSelectionService;
import com.mivavio.users.region_and_locale.RegionWithLocalService;
import com.mivavio.users.region_and_locale.region_locale_selection.use_case.SetRegionAndLocaleUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionAndLocaleUpdateStrategyImpl_Factory implements Factory<RegionAndLocaleUpdateStrategyImpl> {
  public final Provider<RegionWithLocalService> regionWithLocalServiceProvider;

  public final Provider<RegionSelectionService> regionSelectionServiceProvider;

  public final Provider<LocaleSelectionService> localeSelectionServiceProvider;

  public final Provider<SetRegionAndLocaleUseCase> setRegionAndLocaleUseCaseProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public final Provider<Context> contextProvider;

  public RegionAndLocaleUpdateStrategyImpl_Factory(
      Provider<RegionWithLocalService> regionWithLocalServiceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<SetRegionAndLocaleUseCase> setRegionAndLocaleUseCaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Context> contextProvider) {
    this.regionWithLocalServiceProvider = regionWithLocalServiceProvider;
    this.regionSelectionServiceProvider = regionSelectionServiceProvider;
    this.localeSelectionServiceProvider = localeSelectionServiceProvider;
    this.setRegionAndLocaleUseCaseProvider = setRegionAndLocaleUseCaseProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static entry point taking the same six providers in the same order as the constructor; the
   * providers are kept as they are, not queried.
   */
  public static RegionAndLocaleUpdateStrategyImpl_Factory create(
      Provider<RegionWithLocalService> regionWithLocalServiceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<SetRegionAndLocaleUseCase> setRegionAndLocaleUseCaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Context> contextProvider) {
    return new RegionAndLocaleUpdateStrategyImpl_Factory(regionWithLocalServiceProvider,
        regionSelectionServiceProvider, localeSelectionServiceProvider,
        setRegionAndLocaleUseCaseProvider, analyticsServiceProvider, contextProvider);
  }

  @Override
  public RegionAndLocaleUpdateStrategyImpl get() {
    // A new strategy object is built on every call; a null provider throws NullPointerException
    // here before construction, and the argument order must follow the strategy constructor's
    // parameter order.
    return new RegionAndLocaleUpdateStrategyImpl(regionWithLocalServiceProvider.get(),
        regionSelectionServiceProvider.get(), localeSelectionServiceProvider.get(),
        setRegionAndLocaleUseCaseProvider.get(), analyticsServiceProvider.get(),
        contextProvider.get());
  }
}
