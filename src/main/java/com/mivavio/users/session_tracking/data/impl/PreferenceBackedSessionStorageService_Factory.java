/*
 * Builds PreferenceBackedSessionStorageService from a UserPreferences provider and a Context
 * provider. Both are only stored by create and the constructor; each get call resolves them, in
 * that order, and constructs a new storage service.
 */
package com.mivavio.users.session_tracking.data.impl;

import android.content.Context;

import com.mivavio.users.services.user_preferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceBackedSessionStorageService_Factory implements Factory<PreferenceBackedSessionStorageService> {
  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<Context> contextProvider;

  public PreferenceBackedSessionStorageService_Factory(
      Provider<UserPreferences> userPreferencesProvider, Provider<Context> contextProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static PreferenceBackedSessionStorageService_Factory create(
      Provider<UserPreferences> userPreferencesProvider, Provider<Context> contextProvider) {
    return new PreferenceBackedSessionStorageService_Factory(userPreferencesProvider, contextProvider);
  }

  @Override
  public PreferenceBackedSessionStorageService get() {
    // Preferences go first and the Context second, the order the storage service constructor takes
    // them; a null provider throws NullPointerException here.
    return new PreferenceBackedSessionStorageService(userPreferencesProvider.get(), contextProvider.get());
  }
}
