/*
 * Hands Dagger the ReportingAdapter from AppModule.provideReportingAdapter on each get call and
 * rejects null.
 */
package com.mivavio.users.dagger;

import com.mivavio.mivavio_libs_crashlytics.ReportingAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideReportingAdapterFactory implements Factory<ReportingAdapter> {
  public final AppModule module;

  public AppModule_ProvideReportingAdapterFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ReportingAdapter get() {
    // A null from the module throws NullPointerException here instead of being injected into a
    // consumer.
    return Preconditions.checkNotNull(module.provideReportingAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideReportingAdapterFactory create(AppModule module) {
    return new AppModule_ProvideReportingAdapterFactory(module);
  }

  /**
   * Static form that takes the module directly and applies the same null check.
   */
  public static ReportingAdapter proxyProvideReportingAdapter(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideReportingAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
