/*
 * Fills six fields of a PrimaryActivity from injected providers. The constructor and the static
 * create factory only store the providers, and nothing is fetched until injectMembers runs. Each
 * injectMembers call asks every provider once, in a fixed order, and passes the results to static
 * inject methods that each assign one field by direct access. Those fields on PrimaryActivity must
 * therefore be visible within this package. Whether two injected activities share an instance
 * depends on how each provider is bound.
 */
package com.mivavio.users.activities;

import com.facebook.CallbackManager;
import com.mivavio.users.config.EnvProperties;
import com.mivavio.users.deep_link.DeepLinkManager;
import com.mivavio.users.region_and_locale.LocaleSelectionService;
import com.mivavio.users.region_and_locale.RegionSelectionService;
import com.mivavio.users.services.user_preferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimaryActivity_MembersInjector implements MembersInjector<PrimaryActivity> {
  /**
   * Providers are kept rather than values, so each injection gets whatever the binding yields at
   * that moment.
   */
  public final Provider<DeepLinkManager> deepLinkManagerProvider;

  public final Provider<EnvProperties> envPropertiesProvider;

  public final Provider<LocaleSelectionService> localeSelectionServiceProvider;

  public final Provider<RegionSelectionService> regionSelectionServiceProvider;

  public final Provider<CallbackManager> callbackManagerProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public PrimaryActivity_MembersInjector(
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<EnvProperties> envPropertiesProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.envPropertiesProvider = envPropertiesProvider;
    this.localeSelectionServiceProvider = localeSelectionServiceProvider;
    this.regionSelectionServiceProvider = regionSelectionServiceProvider;
    this.callbackManagerProvider = callbackManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * Behaves the same as the constructor, offered as a static factory that returns the interface
   * type.
   */
  public static MembersInjector<PrimaryActivity> create(
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<EnvProperties> envPropertiesProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new PrimaryActivity_MembersInjector(
        deepLinkManagerProvider,
        envPropertiesProvider,
        localeSelectionServiceProvider,
        regionSelectionServiceProvider,
        callbackManagerProvider,
        userPreferencesProvider);
  }

  @Override
  public void injectMembers(PrimaryActivity instance) {
    // Each get is called in sequence, so a provider that throws stops injection and leaves the
    // later fields unset.
    injectDeepLinkManager(instance, deepLinkManagerProvider.get());
    injectEnvProperties(instance, envPropertiesProvider.get());
    injectLocaleSelectionService(instance, localeSelectionServiceProvider.get());
    injectRegionSelectionService(instance, regionSelectionServiceProvider.get());
    injectCallbackManager(instance, callbackManagerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * Public and static, so a single field can be set without building the injector.
   */
  public static void injectDeepLinkManager(
      PrimaryActivity instance, DeepLinkManager deepLinkManager) {
    instance.deepLinkManager = deepLinkManager;
  }

  public static void injectEnvProperties(PrimaryActivity instance, EnvProperties envProperties) {
    instance.envProperties = envProperties;
  }

  public static void injectLocaleSelectionService(
      PrimaryActivity instance, LocaleSelectionService localeSelectionService) {
    instance.localeSelectionService = localeSelectionService;
  }

  public static void injectRegionSelectionService(
      PrimaryActivity instance, RegionSelectionService regionSelectionService) {
    instance.regionSelectionService = regionSelectionService;
  }

  public static void injectCallbackManager(
      PrimaryActivity instance, CallbackManager callbackManager) {
    instance.callbackManager = callbackManager;
  }

  public static void injectUserPreferences(
      PrimaryActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
