/*
 * Supplies the HTTP logging interceptor to the dependency graph. Both get and the static proxy
 * call the module's provider method and pass the result through Preconditions.checkNotNull. A null
 * interceptor therefore fails when it is looked up, not later when an HTTP call uses it.
 */
package com.mivavio.users.network.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideHttpLoggingInterceptor$app_prodMinSdk16ReleaseFactory
    implements Factory<HttpLoggingInterceptor> {
  /**
   * Module whose provider method runs on every get. This class keeps no copy of the result, so
   * each get asks the module again.
   */
  public final NetModule module;

  public NetModule_ProvideHttpLoggingInterceptor$app_prodMinSdk16ReleaseFactory(
      NetModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideHttpLoggingInterceptor$app_prodMinSdk16Release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideHttpLoggingInterceptor$app_prodMinSdk16ReleaseFactory create(
      NetModule module) {
    return new NetModule_ProvideHttpLoggingInterceptor$app_prodMinSdk16ReleaseFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideHttpLoggingInterceptor$app_prodMinSdk16Release(
      NetModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHttpLoggingInterceptor$app_prodMinSdk16Release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
