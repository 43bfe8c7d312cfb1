/*
 * Supplies the OkHttpClient by handing an OkHttpClientFactory from its provider to the module,
 * which builds the client. Both get and the static proxy apply Preconditions.checkNotNull, so a
 * null client raises a NullPointerException at lookup.
 */
package com.mivavio.users.network.dagger;

import com.mivavio.users.network.okhttp.OkHttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClient$app_prodMinSdk16ReleaseFactory
    implements Factory<OkHttpClient> {
  public final NetModule module;

  /**
   * Resolved on every get call. The OkHttpClientFactory it yields is the only argument the
   * module's client method receives.
   */
  public final Provider<OkHttpClientFactory> okHttpClientFactoryProvider;

  public NetModule_ProvideOkHttpClient$app_prodMinSdk16ReleaseFactory(
      NetModule module, Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {
    this.module = module;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient$app_prodMinSdk16Release(okHttpClientFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideOkHttpClient$app_prodMinSdk16ReleaseFactory create(
      NetModule module, Provider<OkHttpClientFactory> okHttpClientFactoryProvider) {
    return new NetModule_ProvideOkHttpClient$app_prodMinSdk16ReleaseFactory(
        module, okHttpClientFactoryProvider);
  }

  /**
   * Lets a caller that already has an OkHttpClientFactory build the client without going through a
   * Provider, with the same null check.
   */
  public static OkHttpClient proxyProvideOkHttpClient$app_prodMinSdk16Release(
      NetModule instance, OkHttpClientFactory okHttpClientFactory) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient$app_prodMinSdk16Release(okHttpClientFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
