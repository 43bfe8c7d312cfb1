/*
 * Supplies AndroidIdProvider instances to Dagger by resolving a Context and a
 * CrashReportingManager from their providers on each get call and passing both to the constructor.
 */
package com.mivavio.users.analytics.screen_tracking;

import android.content.Context;

import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidIdProvider_Factory implements Factory<AndroidIdProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  /**
   * Only stores the two providers; neither is asked for a value until get runs.
   */
  public AndroidIdProvider_Factory(
      Provider<Context> contextProvider, Provider<CrashReportingManager> crashReportingManagerProvider) {
    this.contextProvider = contextProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
  }

  @Override
  public AndroidIdProvider get() {
    // Arguments go in constructor order, Context first; each get builds a fresh AndroidIdProvider.
    return new AndroidIdProvider(contextProvider.get(), crashReportingManagerProvider.get());
  }

  public static AndroidIdProvider_Factory create(Provider<Context> contextProvider, Provider<CrashReportingManager> crashReportingManagerProvider) {
    return new AndroidIdProvider_Factory(contextProvider, crashReportingManagerProvider);
  }
}
