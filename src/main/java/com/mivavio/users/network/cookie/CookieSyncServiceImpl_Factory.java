/*
 * Supplies CookieSyncServiceImpl instances to Dagger. It stores nine providers: Context, locale
 * and region selection, crash reporting, session and anonymous updates, user service, user
 * preferences, environment properties, and token deletion. None is touched when the factory is
 * built. Every get() resolves all nine in declaration order and passes the results straight into a
 * new CookieSyncServiceImpl, so the factory itself keeps no state beyond the providers.
 */
package com.mivavio.users.network.cookie;

import android.content.Context;

import com.mivavio.users.config.EnvProperties;
import com.mivavio.users.fcm.usecase.FcmTokenDeletionUseCase;
import com.mivavio.users.region_and_locale.LocaleSelectionService;
import com.mivavio.users.region_and_locale.RegionSelectionService;
import com.mivavio.users.services.user_preferences.UserPreferences;
import com.mivavio.users.session_tracking.data.SessionAndAnonymousUpdateService;
import com.mivavio.users.user.UserService;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CookieSyncServiceImpl_Factory implements Factory<CookieSyncServiceImpl> {
  /**
   * Each field holds a provider rather than a resolved dependency, so creating the factory has no
   * side effects on the services it wires. Whether two instances built by this factory share a
   * dependency depends on the scope behind each provider, not on this class.
   */
  public final Provider<Context> contextProvider;

  public final Provider<LocaleSelectionService> localeSelectionServiceProvider;

  public final Provider<RegionSelectionService> regionSelectionServiceProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public final Provider<SessionAndAnonymousUpdateService> sessionAndAnonymousUpdateServiceProvider;

  public final Provider<UserService> userServiceProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<EnvProperties> envPropertiesProvider;

  public final Provider<FcmTokenDeletionUseCase> fcmTokenDeletionUseCaseProvider;

  /**
   * The constructor only stores the providers and performs no null checks. A null provider would
   * surface only when get() reaches it.
   */
  public CookieSyncServiceImpl_Factory(
      Provider<Context> contextProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<SessionAndAnonymousUpdateService> sessionAndAnonymousUpdateServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<EnvProperties> envPropertiesProvider,
      Provider<FcmTokenDeletionUseCase> fcmTokenDeletionUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.localeSelectionServiceProvider = localeSelectionServiceProvider;
    this.regionSelectionServiceProvider = regionSelectionServiceProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
    this.sessionAndAnonymousUpdateServiceProvider = sessionAndAnonymousUpdateServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.envPropertiesProvider = envPropertiesProvider;
    this.fcmTokenDeletionUseCaseProvider = fcmTokenDeletionUseCaseProvider;
  }

  @Override
  public CookieSyncServiceImpl get() {
    // A new service is created on every call. The nine arguments must stay in the same order as
    // CookieSyncServiceImpl's constructor parameters. Java evaluates them left to right, so
    // contextProvider is resolved first and fcmTokenDeletionUseCaseProvider last. That order
    // matters only if a provider has side effects when resolved. An exception from any provider
    // stops construction, and the later providers are not called.
    return new CookieSyncServiceImpl(contextProvider.get(), localeSelectionServiceProvider.get(), regionSelectionServiceProvider.get(), crashReportingManagerProvider.get(), sessionAndAnonymousUpdateServiceProvider.get(), userServiceProvider.get(), userPreferencesProvider.get(), envPropertiesProvider.get(), fcmTokenDeletionUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor. It accepts the nine providers in the same order and
   * returns a factory that resolves them only when get() is called.
   */
  public static CookieSyncServiceImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<SessionAndAnonymousUpdateService> sessionAndAnonymousUpdateServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<EnvProperties> envPropertiesProvider,
      Provider<FcmTokenDeletionUseCase> fcmTokenDeletionUseCaseProvider) {
    return new CookieSyncServiceImpl_Factory(contextProvider, localeSelectionServiceProvider, regionSelectionServiceProvider, crashReportingManagerProvider, sessionAndAnonymousUpdateServiceProvider, userServiceProvider, userPreferencesProvider, envPropertiesProvider, fcmTokenDeletionUseCaseProvider);
  }
}
