/*
 * Builds the CrashReportingManager by resolving a ReportingAdapter from its provider and passing
 * it to AppModule.provideCrashReportingManager, then rejects a null result. The adapter is fetched
 * on each get call, so the manager gets whatever the adapter provider returns at that time.
 */
package com.mivavio.users.dagger;

import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;
import com.mivavio.mivavio_libs_crashlytics.ReportingAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCrashReportingManagerFactory implements Factory<CrashReportingManager> {
  public final AppModule module;

  public final Provider<ReportingAdapter> reportingAdapterProvider;

  public AppModule_ProvideCrashReportingManagerFactory(AppModule module,
      Provider<ReportingAdapter> reportingAdapterProvider) {
    this.module = module;
    this.reportingAdapterProvider = reportingAdapterProvider;
  }

  @Override
  public CrashReportingManager get() {
    // The adapter is resolved before the module method runs, so a failure there prevents the
    // manager from being built.
    return Preconditions.checkNotNull(module.provideCrashReportingManager(reportingAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideCrashReportingManagerFactory create(AppModule module,
      Provider<ReportingAdapter> reportingAdapterProvider) {
    return new AppModule_ProvideCrashReportingManagerFactory(module, reportingAdapterProvider);
  }

  /**
   * Static form for a caller that already has an adapter; no provider is involved.
   */
  public static CrashReportingManager proxyProvideCrashReportingManager(AppModule instance,
      ReportingAdapter reportingAdapter) {
    return Preconditions.checkNotNull(instance.provideCrashReportingManager(reportingAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
