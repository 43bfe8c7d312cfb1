/*
 * Supplies the OkHttp response Cache by passing an Android Context and the environment properties
 * to the module's cache method. Each get resolves both providers, calls the module, and throws a
 * NullPointerException with a fixed message if the module returns null. The static proxy makes the
 * same call and check for callers that already hold both inputs.
 */
package com.mivavio.users.network.dagger;

import android.content.Context;

import com.mivavio.users.config.EnvProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetModule_ProvideOkHttpCache$app_prodMinSdk16ReleaseFactory
    implements Factory<Cache> {
  public final NetModule module;

  /**
   * Context handed to the module. It is resolved on each get, before the environment properties.
   */
  public final Provider<Context> contextProvider;

  public final Provider<EnvProperties> envPropertiesProvider;

  public NetModule_ProvideOkHttpCache$app_prodMinSdk16ReleaseFactory(
      NetModule module,
      Provider<Context> contextProvider,
      Provider<EnvProperties> envPropertiesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.envPropertiesProvider = envPropertiesProvider;
  }

  @Override
  public Cache get() {
    // Nothing is stored here, so repeated get calls ask the module for a Cache each time.
    return Preconditions.checkNotNull(
        module.provideOkHttpCache$app_prodMinSdk16Release(
            contextProvider.get(), envPropertiesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideOkHttpCache$app_prodMinSdk16ReleaseFactory create(
      NetModule module,
      Provider<Context> contextProvider,
      Provider<EnvProperties> envPropertiesProvider) {
    return new NetModule_ProvideOkHttpCache$app_prodMinSdk16ReleaseFactory(
        module, contextProvider, envPropertiesProvider);
  }

  public static Cache proxyProvideOkHttpCache$app_prodMinSdk16Release(
      NetModule instance, Context context, EnvProperties envProperties) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpCache$app_prodMinSdk16Release(context, envProperties),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
