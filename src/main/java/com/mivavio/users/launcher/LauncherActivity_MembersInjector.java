/*
 * Fills thirteen fields of an existing LauncherActivity: the app-update and deep-link handlers,
 * plus the session, network, region, analytics, install-tracking, data-loading, install-referrer,
 * intent and migration services. The providers are stored at construction and not called until
 * injectMembers. That method fetches one value from each provider in a fixed order and passes it
 * to a static setter that writes one field. Each setter can also be used alone to set a single
 * field. The providers for DynamicDeepLinkHandler, InitHandler and InstallReferrerHandler can be
 * supplied by the factories in this package, which build a new handler on each get.
 */
package com.mivavio.users.launcher;

import com.mivavio.users.analytics.tracker.AnalyticsService;
import com.mivavio.users.analytics.tracker.InstallUpdateEventTracker;
import com.mivavio.users.deep_link.DeepLinkManager;
import com.mivavio.users.launcher.app_update.AppUpdateHandler;
import com.mivavio.users.launcher.migration.AppMigrationHandler;
import com.mivavio.users.network.NetworkApiInterface;
import com.mivavio.users.region_and_locale.RegionSelectionService;
import com.mivavio.users.session_tracking.domain.SessionService;
import com.mivavio.users.utils.IntentService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  /**
   * Every provider field is public and final, so the sources are fixed once the injector is built.
   */
  public final Provider<AppUpdateHandler> appUpdateHandlerProvider;

  public final Provider<DynamicDeepLinkHandler> dynamicDeepLinkHandlerProvider;

  public final Provider<DeepLinkManager> deepLinkManagerProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<NetworkApiInterface> networkApiInterfaceProvider;

  public final Provider<RegionSelectionService> regionSelectionServiceProvider;

  public final Provider<InitHandler> initHandlerProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public final Provider<InstallUpdateEventTracker> installUpdateEventTrackerProvider;

  public final Provider<LoadDataHandler> loadDataHandlerProvider;

  public final Provider<InstallReferrerHandler> installReferrerHandlerProvider;

  public final Provider<IntentService> intentServiceProvider;

  public final Provider<AppMigrationHandler> appMigrationHandlerProvider;

  /**
   * Takes thirteen providers of distinct types, in the same order as the fields. None is called
   * here, so building the injector triggers no work in the dependencies.
   */
  public LauncherActivity_MembersInjector(
      Provider<AppUpdateHandler> appUpdateHandlerProvider,
      Provider<DynamicDeepLinkHandler> dynamicDeepLinkHandlerProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<InitHandler> initHandlerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<InstallUpdateEventTracker> installUpdateEventTrackerProvider,
      Provider<LoadDataHandler> loadDataHandlerProvider,
      Provider<InstallReferrerHandler> installReferrerHandlerProvider,
      Provider<IntentService> intentServiceProvider,
      Provider<AppMigrationHandler> appMigrationHandlerProvider) {
    this.appUpdateHandlerProvider = appUpdateHandlerProvider;
    this.dynamicDeepLinkHandlerProvider = dynamicDeepLinkHandlerProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.networkApiInterfaceProvider = networkApiInterfaceProvider;
    this.regionSelectionServiceProvider = regionSelectionServiceProvider;
    this.initHandlerProvider = initHandlerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.installUpdateEventTrackerProvider = installUpdateEventTrackerProvider;
    this.loadDataHandlerProvider = loadDataHandlerProvider;
    this.installReferrerHandlerProvider = installReferrerHandlerProvider;
    this.intentServiceProvider = intentServiceProvider;
    this.appMigrationHandlerProvider = appMigrationHandlerProvider;
  }

  /**
   * Static counterpart of the constructor, with the same thirteen parameters in the same order.
   */
  public static MembersInjector<LauncherActivity> create(
      Provider<AppUpdateHandler> appUpdateHandlerProvider,
      Provider<DynamicDeepLinkHandler> dynamicDeepLinkHandlerProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<InitHandler> initHandlerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<InstallUpdateEventTracker> installUpdateEventTrackerProvider,
      Provider<LoadDataHandler> loadDataHandlerProvider,
      Provider<InstallReferrerHandler> installReferrerHandlerProvider,
      Provider<IntentService> intentServiceProvider,
      Provider<AppMigrationHandler> appMigrationHandlerProvider) {
    return new LauncherActivity_MembersInjector(appUpdateHandlerProvider, dynamicDeepLinkHandlerProvider, deepLinkManagerProvider, sessionServiceProvider, networkApiInterfaceProvider, regionSelectionServiceProvider, initHandlerProvider, analyticsServiceProvider, installUpdateEventTrackerProvider, loadDataHandlerProvider, installReferrerHandlerProvider, intentServiceProvider, appMigrationHandlerProvider);
  }

  /**
   * Fetch and assign alternate one field at a time, from appUpdateHandler first to
   * appMigrationHandler last. If a provider throws, the fields before it already hold new values
   * and those after it keep whatever they held, so the activity can be left partly injected. A
   * null instance throws NullPointerException at the first assignment, after the app-update
   * provider has already been called.
   */
  @Override
  public void injectMembers(LauncherActivity instance) {
    injectAppUpdateHandler(instance, appUpdateHandlerProvider.get());
    // When the provider is DynamicDeepLinkHandler_Factory, this call builds a new handler and sets
    // its activity and crash-reporting fields before the handler is assigned here.
    injectDynamicDeepLinkHandler(instance, dynamicDeepLinkHandlerProvider.get());
    injectDeepLinkManager(instance, deepLinkManagerProvider.get());
    injectSessionService(instance, sessionServiceProvider.get());
    injectNetworkApiInterface(instance, networkApiInterfaceProvider.get());
    injectRegionSelectionService(instance, regionSelectionServiceProvider.get());
    // Likewise, InitHandler_Factory would fill the handler's four fields before this line stores
    // it.
    injectInitHandler(instance, initHandlerProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectInstallUpdateEventTracker(instance, installUpdateEventTrackerProvider.get());
    injectLoadDataHandler(instance, loadDataHandlerProvider.get());
    // InstallReferrerHandler_Factory would pass the referrer client to the constructor and set the
    // three service fields before the handler is stored here.
    injectInstallReferrerHandler(instance, installReferrerHandlerProvider.get());
    injectIntentService(instance, intentServiceProvider.get());
    injectAppMigrationHandler(instance, appMigrationHandlerProvider.get());
  }

  /**
   * Each static setter writes the field directly, so LauncherActivity must keep these fields
   * visible to this package. Values are stored as given, null included, and a second call simply
   * overwrites the first.
   */
  public static void injectAppUpdateHandler(LauncherActivity instance,
      AppUpdateHandler appUpdateHandler) {
    instance.appUpdateHandler = appUpdateHandler;
  }

  public static void injectDynamicDeepLinkHandler(LauncherActivity instance,
      DynamicDeepLinkHandler dynamicDeepLinkHandler) {
    instance.dynamicDeepLinkHandler = dynamicDeepLinkHandler;
  }

  public static void injectDeepLinkManager(LauncherActivity instance,
      DeepLinkManager deepLinkManager) {
    instance.deepLinkManager = deepLinkManager;
  }

  public static void injectSessionService(LauncherActivity instance,
      SessionService sessionService) {
    instance.sessionService = sessionService;
  }

  public static void injectNetworkApiInterface(LauncherActivity instance,
      NetworkApiInterface networkApiInterface) {
    instance.networkApiInterface = networkApiInterface;
  }

  public static void injectRegionSelectionService(LauncherActivity instance,
      RegionSelectionService regionSelectionService) {
    instance.regionSelectionService = regionSelectionService;
  }

  /**
   * A one-line setter like the rest, with no check that the handler is fully injected.
   */
  public static void injectInitHandler(LauncherActivity instance, InitHandler initHandler) {
    instance.initHandler = initHandler;
  }

  public static void injectAnalyticsService(LauncherActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectInstallUpdateEventTracker(LauncherActivity instance,
      InstallUpdateEventTracker installUpdateEventTracker) {
    instance.installUpdateEventTracker = installUpdateEventTracker;
  }

  public static void injectLoadDataHandler(LauncherActivity instance,
      LoadDataHandler loadDataHandler) {
    instance.loadDataHandler = loadDataHandler;
  }

  public static void injectInstallReferrerHandler(LauncherActivity instance,
      InstallReferrerHandler installReferrerHandler) {
    instance.installReferrerHandler = installReferrerHandler;
  }

  /**
   * Writes the IntentService field; in injectMembers its value comes from the twelfth provider.
   */
  public static void injectIntentService(LauncherActivity instance,
      IntentService intentService) {
    instance.intentService = intentService;
  }

  /**
   * Set last by injectMembers, so this field stays unchanged if any earlier provider throws.
   */
  public static void injectAppMigrationHandler(LauncherActivity instance,
      AppMigrationHandler appMigrationHandler) {
    instance.appMigrationHandler = appMigrationHandler;
  }
}
