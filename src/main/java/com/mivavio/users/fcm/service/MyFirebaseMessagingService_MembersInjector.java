/*
 * Sets six dependencies on an already created MyFirebaseMessagingService: a Context, the token
 * sync use case, crash reporting, analytics, the notification service and EnvProperties. The
 * providers are stored at construction and read only when injectMembers runs. That method assigns
 * each field through its own static setter in a fixed order, so the service's fields stay unset
 * until it is called.
 */
package com.mivavio.users.fcm.service;

import android.content.Context;

import com.mivavio.users.analytics.tracker.AnalyticsService;
import com.mivavio.users.config.EnvProperties;
import com.mivavio.users.fcm.usecase.FcmTokenSyncUseCase;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  public final Provider<Context> contextProvider;

  public final Provider<FcmTokenSyncUseCase> fcmTokenSyncUseCaseProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public final Provider<NotificationService> notificationServiceProvider;

  public final Provider<EnvProperties> envPropertiesProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers, so building the injector
   * costs no more than six references.
   */
  public MyFirebaseMessagingService_MembersInjector(
      Provider<Context> contextProvider,
      Provider<FcmTokenSyncUseCase> fcmTokenSyncUseCaseProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<EnvProperties> envPropertiesProvider) {
    this.contextProvider = contextProvider;
    this.fcmTokenSyncUseCaseProvider = fcmTokenSyncUseCaseProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.notificationServiceProvider = notificationServiceProvider;
    this.envPropertiesProvider = envPropertiesProvider;
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    // The six setters do not depend on each other, so order matters only if a provider has side
    // effects; a provider that throws leaves earlier fields set and later ones unset.
    injectContext(instance, contextProvider.get());
    injectFcmTokenSyncUseCase(instance, fcmTokenSyncUseCaseProvider.get());
    injectCrashReportingManager(instance, crashReportingManagerProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectNotificationService(instance, notificationServiceProvider.get());
    injectEnvProperties(instance, envPropertiesProvider.get());
  }

  /**
   * Parameter order must match the constructor; all six provider types differ, so a swap fails to
   * compile.
   */
  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<Context> contextProvider,
      Provider<FcmTokenSyncUseCase> fcmTokenSyncUseCaseProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<EnvProperties> envPropertiesProvider) {
    return new MyFirebaseMessagingService_MembersInjector(contextProvider, fcmTokenSyncUseCaseProvider, crashReportingManagerProvider, analyticsServiceProvider, notificationServiceProvider, envPropertiesProvider);
  }

  /**
   * Direct field assignment, so the field must be visible within com.mivavio.users.fcm.service;
   * the new value replaces any earlier one without a check.
   */
  public static void injectContext(MyFirebaseMessagingService instance, Context context) {
    instance.context = context;
  }

  public static void injectFcmTokenSyncUseCase(MyFirebaseMessagingService instance,
      FcmTokenSyncUseCase fcmTokenSyncUseCase) {
    instance.fcmTokenSyncUseCase = fcmTokenSyncUseCase;
  }

  public static void injectCrashReportingManager(MyFirebaseMessagingService instance,
      CrashReportingManager crashReportingManager) {
    instance.crashReportingManager = crashReportingManager;
  }

  public static void injectAnalyticsService(MyFirebaseMessagingService instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectNotificationService(MyFirebaseMessagingService instance,
      NotificationService notificationService) {
    instance.notificationService = notificationService;
  }

  /**
   * Calling a single setter changes only its own field and leaves the other five as they were.
   */
  public static void injectEnvProperties(MyFirebaseMessagingService instance,
      EnvProperties envProperties) {
    instance.envProperties = envProperties;
  }
}
