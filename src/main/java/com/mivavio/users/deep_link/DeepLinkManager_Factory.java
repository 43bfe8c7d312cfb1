/*
 * Builds a DeepLinkManager for Dagger in two phases. First it constructs the object from the Bus
 * and EnvProperties providers. Then it sets the five remaining dependencies through the static
 * setters of DeepLinkManager_MembersInjector. All seven providers are kept from construction and
 * read only inside get(), so no dependency is resolved until an instance is requested.
 */
package com.mivavio.users.deep_link;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.mivavio.users.config.EnvProperties;
import com.mivavio.users.launcher.migration.service.LogClientEventService;
import com.mivavio.users.region_and_locale.LocaleSelectionService;
import com.mivavio.users.region_and_locale.RegionSelectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkManager_Factory implements Factory<DeepLinkManager> {
  /**
   * Only this provider and envPropertiesProvider feed the constructor; the other five are applied
   * to fields after the object exists.
   */
  public final Provider<Bus> busProvider;

  public final Provider<EnvProperties> envPropertiesProvider;

  public final Provider<Router> routerProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<RegionSelectionService> regionSelectionServiceProvider;

  public final Provider<LocaleSelectionService> localeSelectionServiceProvider;

  public final Provider<LogClientEventService> logClientEventServiceProvider;

  public DeepLinkManager_Factory(
      Provider<Bus> busProvider,
      Provider<EnvProperties> envPropertiesProvider,
      Provider<Router> routerProvider,
      Provider<Gson> gsonProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<LogClientEventService> logClientEventServiceProvider) {
    this.busProvider = busProvider;
    this.envPropertiesProvider = envPropertiesProvider;
    this.routerProvider = routerProvider;
    this.gsonProvider = gsonProvider;
    this.regionSelectionServiceProvider = regionSelectionServiceProvider;
    this.localeSelectionServiceProvider = localeSelectionServiceProvider;
    this.logClientEventServiceProvider = logClientEventServiceProvider;
  }

  @Override
  public DeepLinkManager get() {
    // The constructor runs before any injector call, so router, gson and the three services are
    // still unset inside DeepLinkManager's constructor and must not be used there.
    DeepLinkManager instance = newDeepLinkManager(busProvider.get(), envPropertiesProvider.get());
    // Every get() asks each provider again, so two managers from this factory share a dependency
    // only if that provider returns the same object.
    DeepLinkManager_MembersInjector.injectRouter(instance, routerProvider.get());
    DeepLinkManager_MembersInjector.injectGson(instance, gsonProvider.get());
    DeepLinkManager_MembersInjector.injectRegionSelectionService(instance, regionSelectionServiceProvider.get());
    DeepLinkManager_MembersInjector.injectLocaleSelectionService(instance, localeSelectionServiceProvider.get());
    DeepLinkManager_MembersInjector.injectLogClientEventService(instance, logClientEventServiceProvider.get());
    return instance;
  }

  /**
   * Arguments are passed on in constructor order; the seven provider types all differ, so swapping
   * two of them fails to compile.
   */
  public static DeepLinkManager_Factory create(
      Provider<Bus> busProvider,
      Provider<EnvProperties> envPropertiesProvider,
      Provider<Router> routerProvider,
      Provider<Gson> gsonProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<LogClientEventService> logClientEventServiceProvider) {
    return new DeepLinkManager_Factory(busProvider, envPropertiesProvider, routerProvider, gsonProvider, regionSelectionServiceProvider, localeSelectionServiceProvider, logClientEventServiceProvider);
  }

  /**
   * Builds a manager from the two constructor arguments alone; the result has none of the five
   * field dependencies set until the injector setters are applied.
   */
  public static DeepLinkManager newDeepLinkManager(Bus bus, EnvProperties envProperties) {
    return new DeepLinkManager(bus, envProperties);
  }
}
