/*
 * Supplies CookieProviderImpl instances to Dagger. It stores seven providers: environment
 * properties, locale and region selection, session storage, device id, user service, and Context.
 * Nothing is resolved when the factory is built. Each get() asks all seven providers, in
 * declaration order, and passes the results straight into a new CookieProviderImpl.
 */
package com.mivavio.users.network.cookie;

import android.content.Context;

import com.mivavio.users.analytics.screen_tracking.AndroidIdProvider;
import com.mivavio.users.config.EnvProperties;
import com.mivavio.users.region_and_locale.LocaleSelectionService;
import com.mivavio.users.region_and_locale.RegionSelectionService;
import com.mivavio.users.session_tracking.data.SessionStorageService;
import com.mivavio.users.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CookieProviderImpl_Factory implements Factory<CookieProviderImpl> {
  /**
   * Each field holds a provider, not a value. This lets dependencies be created or scoped lazily
   * and means building the factory triggers no work in them.
   */
  public final Provider<EnvProperties> envPropertiesProvider;

  public final Provider<LocaleSelectionService> localeSelectionServiceProvider;

  public final Provider<RegionSelectionService> regionSelectionServiceProvider;

  public final Provider<SessionStorageService> sessionStorageServiceProvider;

  public final Provider<AndroidIdProvider> androidIdProvider;

  public final Provider<UserService> userServiceProvider;

  public final Provider<Context> contextProvider;

  public CookieProviderImpl_Factory(
      Provider<EnvProperties> envPropertiesProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<SessionStorageService> sessionStorageServiceProvider,
      Provider<AndroidIdProvider> androidIdProvider,
      Provider<UserService> userServiceProvider,
      Provider<Context> contextProvider) {
    this.envPropertiesProvider = envPropertiesProvider;
    this.localeSelectionServiceProvider = localeSelectionServiceProvider;
    this.regionSelectionServiceProvider = regionSelectionServiceProvider;
    this.sessionStorageServiceProvider = sessionStorageServiceProvider;
    this.androidIdProvider = androidIdProvider;
    this.userServiceProvider = userServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CookieProviderImpl get() {
    // The argument order must match CookieProviderImpl's constructor parameter order. Several
    // parameters share no type, but swapping two providers of the same type would not be caught at
    // compile time. Arguments are evaluated left to right, so envPropertiesProvider is resolved
    // first and contextProvider last. If any provider throws, no instance is created and the
    // providers after it are not called.
    return new CookieProviderImpl(envPropertiesProvider.get(), localeSelectionServiceProvider.get(), regionSelectionServiceProvider.get(), sessionStorageServiceProvider.get(), androidIdProvider.get(), userServiceProvider.get(), contextProvider.get());
  }

  /**
   * Static alternative to the constructor. It takes the seven providers in the same order and
   * keeps them without resolving any.
   */
  public static CookieProviderImpl_Factory create(
      Provider<EnvProperties> envPropertiesProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<SessionStorageService> sessionStorageServiceProvider,
      Provider<AndroidIdProvider> androidIdProvider,
      Provider<UserService> userServiceProvider,
      Provider<Context> contextProvider) {
    return new CookieProviderImpl_Factory(envPropertiesProvider, localeSelectionServiceProvider, regionSelectionServiceProvider, sessionStorageServiceProvider, androidIdProvider, userServiceProvider, contextProvider);
  }
}
