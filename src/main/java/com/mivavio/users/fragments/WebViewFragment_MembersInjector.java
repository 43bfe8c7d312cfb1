/*
 * Fills the injectable fields of an already built WebViewFragment from seven javax.inject
 * providers. The providers are stored at construction, either directly or through the static
 * create method. injectMembers asks each provider for a value and hands it to the matching static
 * inject method, which assigns one field. Those static methods can also be called alone to set a
 * single field with a ready value. Nothing is cached here, so each injectMembers call calls every
 * provider's get again.
 */
package com.mivavio.users.fragments;

import com.mivavio.users.analytics.tracker.AnalyticsService;
import com.mivavio.users.config.EnvProperties;
import com.mivavio.users.fcm.service.NotificationService;
import com.mivavio.users.network.cookie.CookieSyncService;
import com.mivavio.users.region_and_locale.LocaleSelectionService;
import com.mivavio.users.region_and_locale.RegionSelectionService;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  /**
   * Each provider field is final and public, so the set of sources cannot change after
   * construction.
   */
  public final Provider<LocaleSelectionService> localeSelectionServiceProvider;

  public final Provider<RegionSelectionService> regionSelectionServiceProvider;

  public final Provider<CookieSyncService> cookieSyncServiceProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public final Provider<EnvProperties> envPropertiesProvider;

  public final Provider<NotificationService> notificationServiceProvider;

  /**
   * Keeps the providers without calling them; no value is fetched until injectMembers runs.
   */
  public WebViewFragment_MembersInjector(
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<CookieSyncService> cookieSyncServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<EnvProperties> envPropertiesProvider,
      Provider<NotificationService> notificationServiceProvider) {
    this.localeSelectionServiceProvider = localeSelectionServiceProvider;
    this.regionSelectionServiceProvider = regionSelectionServiceProvider;
    this.cookieSyncServiceProvider = cookieSyncServiceProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.envPropertiesProvider = envPropertiesProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<WebViewFragment> create(
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<CookieSyncService> cookieSyncServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<EnvProperties> envPropertiesProvider,
      Provider<NotificationService> notificationServiceProvider) {
    return new WebViewFragment_MembersInjector(
        localeSelectionServiceProvider,
        regionSelectionServiceProvider,
        cookieSyncServiceProvider,
        crashReportingManagerProvider,
        analyticsServiceProvider,
        envPropertiesProvider,
        notificationServiceProvider);
  }

  /**
   * Calls get on the seven providers in a fixed order, locale first and notification last. Fetch
   * and assign alternate, so if one provider throws, the fields set before it stay set and the
   * later ones keep their old values. A null instance fails with NullPointerException after the
   * first get.
   */
  @Override
  public void injectMembers(WebViewFragment instance) {
    injectLocaleSelectionService(instance, localeSelectionServiceProvider.get());
    injectRegionSelectionService(instance, regionSelectionServiceProvider.get());
    injectCookieSyncService(instance, cookieSyncServiceProvider.get());
    injectCrashReportingManager(instance, crashReportingManagerProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectEnvProperties(instance, envPropertiesProvider.get());
    injectNotificationService(instance, notificationServiceProvider.get());
  }

  /**
   * Assigns the field directly, so WebViewFragment must keep it visible to this package. The value
   * is stored as given, null included.
   */
  public static void injectLocaleSelectionService(
      WebViewFragment instance, LocaleSelectionService localeSelectionService) {
    instance.localeSelectionService = localeSelectionService;
  }

  public static void injectRegionSelectionService(
      WebViewFragment instance, RegionSelectionService regionSelectionService) {
    instance.regionSelectionService = regionSelectionService;
  }

  public static void injectCookieSyncService(
      WebViewFragment instance, CookieSyncService cookieSyncService) {
    instance.cookieSyncService = cookieSyncService;
  }

  public static void injectCrashReportingManager(
      WebViewFragment instance, CrashReportingManager crashReportingManager) {
    instance.crashReportingManager = crashReportingManager;
  }

  public static void injectAnalyticsService(
      WebViewFragment instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  /**
   * Like the other inject methods, a plain field write with no check.
   */
  public static void injectEnvProperties(WebViewFragment instance, EnvProperties envProperties) {
    instance.envProperties = envProperties;
  }

  public static void injectNotificationService(
      WebViewFragment instance, NotificationService notificationService) {
    instance.notificationService = notificationService;
  }
}
