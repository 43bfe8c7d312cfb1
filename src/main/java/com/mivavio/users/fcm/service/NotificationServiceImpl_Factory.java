/*
 * Builds a NotificationServiceImpl by constructor injection from a Context, a
 * CrashReportingManager and EnvProperties, asking each provider once per get() call.
 */
package com.mivavio.users.fcm.service;

import android.content.Context;

import com.mivavio.users.config.EnvProperties;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationServiceImpl_Factory implements Factory<NotificationServiceImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public final Provider<EnvProperties> envPropertiesProvider;

  public NotificationServiceImpl_Factory(
      Provider<Context> contextProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<EnvProperties> envPropertiesProvider) {
    this.contextProvider = contextProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
    this.envPropertiesProvider = envPropertiesProvider;
  }

  @Override
  public NotificationServiceImpl get() {
    // Arguments go in constructor order; every call makes a new object, so any sharing or caching
    // has to come from outside this factory.
    return new NotificationServiceImpl(contextProvider.get(), crashReportingManagerProvider.get(), envPropertiesProvider.get());
  }

  /**
   * Only wraps the three providers; nothing is resolved until get().
   */
  public static NotificationServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<EnvProperties> envPropertiesProvider) {
    return new NotificationServiceImpl_Factory(contextProvider, crashReportingManagerProvider, envPropertiesProvider);
  }
}
