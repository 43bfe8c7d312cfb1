/*
 * Supplies CookieInterceptor instances to Dagger, passing in a CookieProvider and an
 * EnvProperties. Both are held as providers and resolved only inside get().
 */
package com.mivavio.users.network.cookie;

import com.mivavio.users.config.EnvProperties;
import com.mivavio.mivavio_libs_android_common_client.cookie.CookieProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CookieInterceptor_Factory implements Factory<CookieInterceptor> {
  public final Provider<CookieProvider> cookieProvider;

  public final Provider<EnvProperties> envPropertiesProvider;

  public CookieInterceptor_Factory(
      Provider<CookieProvider> cookieProvider, Provider<EnvProperties> envPropertiesProvider) {
    this.cookieProvider = cookieProvider;
    this.envPropertiesProvider = envPropertiesProvider;
  }

  @Override
  public CookieInterceptor get() {
    // A new interceptor is built on every call. The cookie provider is resolved first because Java
    // evaluates arguments left to right.
    return new CookieInterceptor(cookieProvider.get(), envPropertiesProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same two providers.
   */
  public static CookieInterceptor_Factory create(
      Provider<CookieProvider> cookieProvider, Provider<EnvProperties> envPropertiesProvider) {
    return new CookieInterceptor_Factory(cookieProvider, envPropertiesProvider);
  }
}
