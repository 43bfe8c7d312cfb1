/*
 * Builds OkHttpClientFactory objects for Dagger's object graph. It holds one Provider for each
 * constructor argument. Each call to get() pulls a value from all five providers and passes them
 * to the constructor in a fixed order. Whether those values are shared or fresh is up to the
 * providers passed in, not this class.
 */
package com.mivavio.users.network.okhttp;

import com.mivavio.users.config.EnvProperties;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory_Factory implements Factory<OkHttpClientFactory> {
  public final Provider<EnvProperties> envPropertiesProvider;

  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public final Provider<Interceptor> interceptorProvider;

  public final Provider<Cache> cacheProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public OkHttpClientFactory_Factory(Provider<EnvProperties> envPropertiesProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider, Provider<Cache> cacheProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    this.envPropertiesProvider = envPropertiesProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
    this.cacheProvider = cacheProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
  }

  /**
   * No instance is cached, so two calls return two distinct OkHttpClientFactory objects. Each call
   * also queries every provider again. The argument order (environment properties, logging
   * interceptor, interceptor, cache, crash reporting) must match the OkHttpClientFactory
   * constructor.
   */
  @Override
  public OkHttpClientFactory get() {
    return new OkHttpClientFactory(
        envPropertiesProvider.get(),
        loggingInterceptorProvider.get(),
        interceptorProvider.get(),
        cacheProvider.get(),
        crashReportingManagerProvider.get());
  }

  /**
   * Static creator that only wraps the five providers. None of them is queried until get() runs.
   */
  public static OkHttpClientFactory_Factory create(
      Provider<EnvProperties> envPropertiesProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<Cache> cacheProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    return new OkHttpClientFactory_Factory(
        envPropertiesProvider, loggingInterceptorProvider, interceptorProvider, cacheProvider, crashReportingManagerProvider);
  }
}
