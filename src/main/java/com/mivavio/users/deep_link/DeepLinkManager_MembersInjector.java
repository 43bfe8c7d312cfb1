/*
 * Fills the five dependency fields of an existing DeepLinkManager from providers, with one static
 * setter per field. injectMembers reads each provider once per call and applies them in a fixed
 * order. DeepLinkManager_Factory calls the same static setters right after constructing a manager,
 * so both paths set the fields identically.
 */
package com.mivavio.users.deep_link;

import com.google.gson.Gson;
import com.mivavio.users.launcher.migration.service.LogClientEventService;
import com.mivavio.users.region_and_locale.LocaleSelectionService;
import com.mivavio.users.region_and_locale.RegionSelectionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkManager_MembersInjector implements MembersInjector<DeepLinkManager> {
  public final Provider<Router> routerProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<RegionSelectionService> regionSelectionServiceProvider;

  public final Provider<LocaleSelectionService> localeSelectionServiceProvider;

  public final Provider<LogClientEventService> logClientEventServiceProvider;

  public DeepLinkManager_MembersInjector(
      Provider<Router> routerProvider,
      Provider<Gson> gsonProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<LogClientEventService> logClientEventServiceProvider) {
    this.routerProvider = routerProvider;
    this.gsonProvider = gsonProvider;
    this.regionSelectionServiceProvider = regionSelectionServiceProvider;
    this.localeSelectionServiceProvider = localeSelectionServiceProvider;
    this.logClientEventServiceProvider = logClientEventServiceProvider;
  }

  @Override
  public void injectMembers(DeepLinkManager instance) {
    injectRouter(instance, routerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectRegionSelectionService(instance, regionSelectionServiceProvider.get());
    injectLocaleSelectionService(instance, localeSelectionServiceProvider.get());
    injectLogClientEventService(instance, logClientEventServiceProvider.get());
  }

  /**
   * Returns the MembersInjector interface type, so callers see only injectMembers; the five
   * distinct provider types keep an argument swap from compiling.
   */
  public static MembersInjector<DeepLinkManager> create(
      Provider<Router> routerProvider,
      Provider<Gson> gsonProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<LogClientEventService> logClientEventServiceProvider) {
    return new DeepLinkManager_MembersInjector(routerProvider, gsonProvider, regionSelectionServiceProvider, localeSelectionServiceProvider, logClientEventServiceProvider);
  }

  /**
   * Assigns the field directly, so DeepLinkManager's router must be visible within this package; a
   * null argument is stored as is.
   */
  public static void injectRouter(DeepLinkManager instance, Router router) {
    instance.router = router;
  }

  /**
   * Works like injectRouter, and the three service setters below follow the same direct-assignment
   * pattern.
   */
  public static void injectGson(DeepLinkManager instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectRegionSelectionService(DeepLinkManager instance,
      RegionSelectionService regionSelectionService) {
    instance.regionSelectionService = regionSelectionService;
  }

  public static void injectLocaleSelectionService(DeepLinkManager instance,
      LocaleSelectionService localeSelectionService) {
    instance.localeSelectionService = localeSelectionService;
  }

  public static void injectLogClientEventService(DeepLinkManager instance,
      LogClientEventService logClientEventService) {
    instance.logClientEventService = logClientEventService;
  }
}
