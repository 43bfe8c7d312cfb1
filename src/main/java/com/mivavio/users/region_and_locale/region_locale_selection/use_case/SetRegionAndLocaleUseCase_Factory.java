/*
 * Builds SetRegionAndLocaleUseCase objects from six stored providers, two of which supply
 * Scheduler values. The constructor and create only keep the providers. Each get call pulls one
 * value from every provider and passes them to the use case constructor in a fixed order.
 */
package com.mivavio.users.region_and_locale.region_locale_selection.use_case;

import com.mivavio.users.network.NetworkApiInterface;
import com.mivavio.users.region_and_locale.RegionWithLocalService;
import com.mivavio.users.services.user_preferences.UserPreferences;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SetRegionAndLocaleUseCase_Factory implements Factory<SetRegionAndLocaleUseCase> {
  public final Provider<NetworkApiInterface> networkApiInterfaceProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<RegionWithLocalService> regionWithLocalServiceProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  /**
   * Shares its type with observeSchedulerProvider, so the compiler cannot catch the two being
   * swapped; only their fifth and sixth positions in create, the constructor and get keep them
   * apart.
   */
  public final Provider<Scheduler> subscribeSchedulerProvider;

  public final Provider<Scheduler> observeSchedulerProvider;

  public SetRegionAndLocaleUseCase_Factory(
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<RegionWithLocalService> regionWithLocalServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.networkApiInterfaceProvider = networkApiInterfaceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.regionWithLocalServiceProvider = regionWithLocalServiceProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  /**
   * Passes the arguments through in the same order, so callers must also put the subscribe
   * scheduler before the observe scheduler.
   */
  public static SetRegionAndLocaleUseCase_Factory create(
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<RegionWithLocalService> regionWithLocalServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new SetRegionAndLocaleUseCase_Factory(networkApiInterfaceProvider, userPreferencesProvider, regionWithLocalServiceProvider, crashReportingManagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  @Override
  public SetRegionAndLocaleUseCase get() {
    // Creates a new use case on every call; whether its network, preference and scheduler
    // dependencies are shared between calls is decided by the providers, not here.
    return new SetRegionAndLocaleUseCase(networkApiInterfaceProvider.get(), userPreferencesProvider.get(), regionWithLocalServiceProvider.get(), crashReportingManagerProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }
}
