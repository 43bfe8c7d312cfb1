/*
 * Supplies AnalyticsService instances to Dagger from nine providers: context, env properties,
 * region and locale selection, the MoEngage tracker, crash reporting, session storage, Android id
 * and notifications. The constructor and create only store the providers. get asks each one for
 * its current value and passes the results straight to the AnalyticsService constructor, so a new
 * service is built on every get call.
 */
package com.mivavio.users.analytics.tracker;

import android.content.Context;

import com.mivavio.users.analytics.moengage.MoEngageAnalyticsTracker;
import com.mivavio.users.analytics.screen_tracking.AndroidIdProvider;
import com.mivavio.users.config.EnvProperties;
import com.mivavio.users.fcm.service.NotificationService;
import com.mivavio.users.region_and_locale.LocaleSelectionService;
import com.mivavio.users.region_and_locale.RegionSelectionService;
import com.mivavio.users.session_tracking.data.SessionStorageService;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsService_Factory implements Factory<AnalyticsService> {
  public final Provider<Context> contextProvider;

  public final Provider<EnvProperties> envPropertiesProvider;

  public final Provider<RegionSelectionService> regionSelectionServiceProvider;

  public final Provider<LocaleSelectionService> localeSelectionServiceProvider;

  public final Provider<MoEngageAnalyticsTracker> moEngageAnalyticsTrackerProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public final Provider<SessionStorageService> sessionStorageServiceProvider;

  /**
   * Unlike the other fields, this name lacks a Provider suffix, but it still holds a Provider of
   * AndroidIdProvider rather than the id provider itself.
   */
  public final Provider<AndroidIdProvider> androidIdProvider;

  public final Provider<NotificationService> notificationServiceProvider;

  /**
   * Stores the providers only, so building the factory creates none of the nine dependencies.
   */
  public AnalyticsService_Factory(
      Provider<Context> contextProvider,
      Provider<EnvProperties> envPropertiesProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<MoEngageAnalyticsTracker> moEngageAnalyticsTrackerProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<SessionStorageService> sessionStorageServiceProvider,
      Provider<AndroidIdProvider> androidIdProvider,
      Provider<NotificationService> notificationServiceProvider) {
    this.contextProvider = contextProvider;
    this.envPropertiesProvider = envPropertiesProvider;
    this.regionSelectionServiceProvider = regionSelectionServiceProvider;
    this.localeSelectionServiceProvider = localeSelectionServiceProvider;
    this.moEngageAnalyticsTrackerProvider = moEngageAnalyticsTrackerProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
    this.sessionStorageServiceProvider = sessionStorageServiceProvider;
    this.androidIdProvider = androidIdProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public AnalyticsService get() {
    // Providers are asked in this fixed order, which must match the AnalyticsService constructor's
    // parameter order. Each dependency is taken from its provider at this moment, so a provider
    // that builds new objects gives every service its own instance.
    return new AnalyticsService(
        contextProvider.get(),
        envPropertiesProvider.get(),
        regionSelectionServiceProvider.get(),
        localeSelectionServiceProvider.get(),
        moEngageAnalyticsTrackerProvider.get(),
        crashReportingManagerProvider.get(),
        sessionStorageServiceProvider.get(),
        androidIdProvider.get(),
        notificationServiceProvider.get());
  }

  /**
   * Static entry point that takes the same nine providers in the same order as the constructor and
   * adds no logic of its own.
   */
  public static AnalyticsService_Factory create(
      Provider<Context> contextProvider,
      Provider<EnvProperties> envPropertiesProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<MoEngageAnalyticsTracker> moEngageAnalyticsTrackerProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<SessionStorageService> sessionStorageServiceProvider,
      Provider<AndroidIdProvider> androidIdProvider,
      Provider<NotificationService> notificationServiceProvider) {
    return new AnalyticsService_Factory(
        contextProvider,
        envPropertiesProvider,
        regionSelectionServiceProvider,
        localeSelectionServiceProvider,
        moEngageAnalyticsTrackerProvider,
        crashReportingManagerProvider,
        sessionStorageServiceProvider,
        androidIdProvider,
        notificationServiceProvider);
  }
}
