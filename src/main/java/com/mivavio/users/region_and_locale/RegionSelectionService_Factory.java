/*
 * Dagger factory for RegionSelectionService. It holds providers for the context, user preferences
 * and bus. Each get() builds a new service, which runs the constructor's bus registration,
 * saved-region load and preference-clear subscription.
 */
package com.mivavio.users.region_and_locale;

import android.content.Context;

import com.squareup.otto.Bus;
import com.mivavio.users.services.user_preferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionSelectionService_Factory implements Factory<RegionSelectionService> {
  public final Provider<Context> contextProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<Bus> busProvider;

  public RegionSelectionService_Factory(
      Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Bus> busProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.busProvider = busProvider;
  }

  /**
   * Nothing is cached. The argument order (context, preferences, bus) matches the constructor.
   */
  @Override
  public RegionSelectionService get() {
    return new RegionSelectionService(
        contextProvider.get(), userPreferencesProvider.get(), busProvider.get());
  }

  /**
   * Static creator that only stores the three providers.
   */
  public static RegionSelectionService_Factory create(
      Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Bus> busProvider) {
    return new RegionSelectionService_Factory(
        contextProvider, userPreferencesProvider, busProvider);
  }
}
