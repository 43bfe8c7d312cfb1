/*
 * Dagger factory for LocaleSelectionService. It stores four providers, and each get() obtains the
 * region service, bus, context and user preferences and passes them to the constructor. The
 * constructor registers on the bus and subscribes to preference clears, so every get() call
 * carries those side effects. This factory does not cache the instance it builds.
 */
package com.mivavio.users.region_and_locale;

import android.content.Context;

import com.squareup.otto.Bus;
import com.mivavio.users.services.user_preferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleSelectionService_Factory implements Factory<LocaleSelectionService> {
  public final Provider<RegionSelectionService> regionSelectionServiceProvider;

  public final Provider<Bus> busProvider;

  public final Provider<Context> contextProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public LocaleSelectionService_Factory(
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<Bus> busProvider,
      Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.regionSelectionServiceProvider = regionSelectionServiceProvider;
    this.busProvider = busProvider;
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * The argument order (region service, bus, context, preferences) matches the constructor. Each
   * provider is queried once per call.
   */
  @Override
  public LocaleSelectionService get() {
    return new LocaleSelectionService(
        regionSelectionServiceProvider.get(),
        busProvider.get(),
        contextProvider.get(),
        userPreferencesProvider.get());
  }

  /**
   * Static creator that only stores the providers. Nothing is constructed until get() is called.
   */
  public static LocaleSelectionService_Factory create(
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<Bus> busProvider,
      Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new LocaleSelectionService_Factory(
        regionSelectionServiceProvider, busProvider, contextProvider, userPreferencesProvider);
  }
}
