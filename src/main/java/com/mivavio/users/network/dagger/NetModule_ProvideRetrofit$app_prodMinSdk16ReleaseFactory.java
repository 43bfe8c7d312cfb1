/*
 * Supplies the Retrofit instance, where three other bindings meet: the environment properties, the
 * OkHttpClient and the Gson instance. On get, the three providers are resolved in that order and
 * the results go to the module's Retrofit method. A null result throws a NullPointerException. The
 * static proxy takes the three values directly instead.
 */
package com.mivavio.users.network.dagger;

import com.google.gson.Gson;
import com.mivavio.users.config.EnvProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofit$app_prodMinSdk16ReleaseFactory
    implements Factory<Retrofit> {
  public final NetModule module;

  public final Provider<EnvProperties> envPropertiesProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Gson> gsonProvider;

  public NetModule_ProvideRetrofit$app_prodMinSdk16ReleaseFactory(
      NetModule module,
      Provider<EnvProperties> envPropertiesProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.envPropertiesProvider = envPropertiesProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right: envPropertiesProvider is queried first, then the
    // client, then Gson. An exception at any step skips the remaining lookups and the module call.
    return Preconditions.checkNotNull(
        module.provideRetrofit$app_prodMinSdk16Release(
            envPropertiesProvider.get(), okHttpClientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideRetrofit$app_prodMinSdk16ReleaseFactory create(
      NetModule module,
      Provider<EnvProperties> envPropertiesProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new NetModule_ProvideRetrofit$app_prodMinSdk16ReleaseFactory(
        module, envPropertiesProvider, okHttpClientProvider, gsonProvider);
  }

  /**
   * Takes values that are already built, so no provider is queried; only the module call and the
   * null check remain.
   */
  public static Retrofit proxyProvideRetrofit$app_prodMinSdk16Release(
      NetModule instance,
      EnvProperties envProperties,
      OkHttpClient okHttpClient,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit$app_prodMinSdk16Release(envProperties, okHttpClient, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
