/*
 * Supplies the RetrofitInterface by passing a Retrofit from its provider to the module, which
 * turns it into the interface. get resolves the Retrofit, calls the module and rejects a null
 * result with a NullPointerException. The static proxy does the same with a Retrofit passed in by
 * the caller.
 */
package com.mivavio.users.network.dagger;

import com.mivavio.users.network.RetrofitInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitInterface$app_prodMinSdk16ReleaseFactory
    implements Factory<RetrofitInterface> {
  public final NetModule module;

  /**
   * Queried once per get. The factory keeps no result of its own between calls.
   */
  public final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideRetrofitInterface$app_prodMinSdk16ReleaseFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitInterface get() {
    return Preconditions.checkNotNull(
        module.provideRetrofitInterface$app_prodMinSdk16Release(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideRetrofitInterface$app_prodMinSdk16ReleaseFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideRetrofitInterface$app_prodMinSdk16ReleaseFactory(
        module, retrofitProvider);
  }

  /**
   * For callers that already hold a Retrofit; it skips the provider lookup but keeps the null
   * check.
   */
  public static RetrofitInterface proxyProvideRetrofitInterface$app_prodMinSdk16Release(
      NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitInterface$app_prodMinSdk16Release(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
