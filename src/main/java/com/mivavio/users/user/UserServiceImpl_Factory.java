/*
 * Dagger factory for UserServiceImpl that uses constructor injection: it holds one provider per
 * constructor argument and resolves all five at each get(). Unlike the field-injected classes, no
 * members injector step follows, so the service is fully set up when its constructor returns.
 */
package com.mivavio.users.user;

import android.content.Context;

import com.mivavio.users.analytics.tracker.AnalyticsService;
import com.mivavio.users.fcm.usecase.FcmTokenDeletionUseCase;
import com.mivavio.users.services.user_preferences.UserPreferences;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserServiceImpl_Factory implements Factory<UserServiceImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public final Provider<FcmTokenDeletionUseCase> fcmTokenDeletionUseCaseProvider;

  public UserServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<FcmTokenDeletionUseCase> fcmTokenDeletionUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
    this.fcmTokenDeletionUseCaseProvider = fcmTokenDeletionUseCaseProvider;
  }

  // The providers are called in argument order: context, user preferences, analytics service,
  // crash reporting manager, then the token deletion use case. Each get() asks every provider
  // again, so whether instances are shared depends on the bindings behind them and not on this
  // factory.
  @Override
  public UserServiceImpl get() {
    return new UserServiceImpl(contextProvider.get(), userPreferencesProvider.get(), analyticsServiceProvider.get(), crashReportingManagerProvider.get(), fcmTokenDeletionUseCaseProvider.get());
  }

  // Static entry point used in place of the constructor. It only stores the providers, so nothing
  // is resolved until get() is first called.
  public static UserServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<FcmTokenDeletionUseCase> fcmTokenDeletionUseCaseProvider) {
    return new UserServiceImpl_Factory(contextProvider, userPreferencesProvider, analyticsServiceProvider, crashReportingManagerProvider, fcmTokenDeletionUseCaseProvider);
  }
}
