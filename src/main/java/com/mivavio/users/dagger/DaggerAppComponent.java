/*
 * Builds and holds the app's object graph. The Builder takes an AppModule, which is required, and
 * a NetModule, which gets a default if not set. The constructor runs initialize, which creates
 * every provider in dependency order so each later factory can take the providers it needs. Most
 * providers are wrapped in DoubleCheck, so the first get() result is cached for the component's
 * life. Accessor methods return those objects, and the inject methods push them into activities,
 * fragments, dialogs, a controller and a messaging service. Networking is layered: OkHttp client,
 * then Retrofit, then the session API, then a network interface joined with a session interceptor.
 */
package com.mivavio.users.dagger;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.mivavio.users.activities.PrimaryActivity;
import com.mivavio.users.activities.PrimaryActivity_MembersInjector;
import com.mivavio.users.analytics.moengage.MoEngageAnalyticsTracker;
import com.mivavio.users.analytics.moengage.MoEngageAnalyticsTracker_Factory;
import com.mivavio.users.analytics.screen_tracking.AndroidIdProvider;
import com.mivavio.users.analytics.screen_tracking.AndroidIdProvider_Factory;
import com.mivavio.users.analytics.tracker.AnalyticsService;
import com.mivavio.users.analytics.tracker.AnalyticsService_Factory;
import com.mivavio.users.config.EnvProperties;
import com.mivavio.users.config.EnvProperties_Factory;
import com.mivavio.users.deep_link.DeepLinkManager;
import com.mivavio.users.deep_link.DeepLinkManager_Factory;
import com.mivavio.users.deep_link.Router_Factory;
import com.mivavio.users.fcm.service.MyFirebaseMessagingService;
import com.mivavio.users.fcm.service.MyFirebaseMessagingService_MembersInjector;
import com.mivavio.users.fcm.service.NotificationService;
import com.mivavio.users.fcm.service.NotificationServiceImpl;
import com.mivavio.users.fcm.service.NotificationServiceImpl_Factory;
import com.mivavio.users.fcm.usecase.FcmTokenDeletionUseCase;
import com.mivavio.users.fcm.usecase.FcmTokenDeletionUseCase_Factory;
import com.mivavio.users.fcm.usecase.FcmTokenSyncUseCase;
import com.mivavio.users.fcm.usecase.FcmTokenSyncUseCase_Factory;
import com.mivavio.users.fragments.WebViewFragment;
import com.mivavio.users.fragments.WebViewFragment_MembersInjector;
import com.mivavio.users.launcher.app_update.AppMigrationDialogFragment;
import com.mivavio.users.launcher.app_update.AppMigrationDialogFragment_MembersInjector;
import com.mivavio.users.launcher.app_update.AppUpdateDialogFragment;
import com.mivavio.users.launcher.app_update.AppUpdateDialogFragment_MembersInjector;
import com.mivavio.users.launcher.migration.service.LogClientEventService;
import com.mivavio.users.launcher.migration.service.LogClientEventServiceImpl;
import com.mivavio.users.launcher.migration.service.LogClientEventServiceImpl_Factory;
import com.mivavio.users.launcher.migration.usecase.LogClientEventUseCase;
import com.mivavio.users.launcher.migration.usecase.LogClientEventUseCase_Factory;
import com.mivavio.users.network.NetworkApiInterface;
import com.mivavio.users.network.RegularNetworkApiInterface;
import com.mivavio.users.network.RegularNetworkApiInterface_Factory;
import com.mivavio.users.network.RetrofitInterface;
import com.mivavio.users.network.cookie.CookieInterceptor;
import com.mivavio.users.network.cookie.CookieInterceptor_Factory;
import com.mivavio.users.network.cookie.CookieProviderImpl;
import com.mivavio.users.network.cookie.CookieProviderImpl_Factory;
import com.mivavio.users.network.cookie.CookieSyncServiceImpl;
import com.mivavio.users.network.cookie.CookieSyncServiceImpl_Factory;
import com.mivavio.users.network.dagger.NetModule;
import com.mivavio.users.network.dagger.NetModule_ProvideGsonFactory;
import com.mivavio.users.network.dagger.NetModule_ProvideHttpLoggingInterceptor$app_prodMinSdk16ReleaseFactory;
import com.mivavio.users.network.dagger.NetModule_ProvideNetworkApiInterfaceWithInterceptorFactory;
import com.mivavio.users.network.dagger.NetModule_ProvideOkHttpCache$app_prodMinSdk16ReleaseFactory;
import com.mivavio.users.network.dagger.NetModule_ProvideOkHttpClient$app_prodMinSdk16ReleaseFactory;
import com.mivavio.users.network.dagger.NetModule_ProvideRetrofit$app_prodMinSdk16ReleaseFactory;
import com.mivavio.users.network.dagger.NetModule_ProvideRetrofitInterface$app_prodMinSdk16ReleaseFactory;
import com.mivavio.users.network.interceptors.SessionInterceptor;
import com.mivavio.users.network.interceptors.SessionInterceptor_Factory;
import com.mivavio.users.network.okhttp.OkHttpClientFactory_Factory;
import com.mivavio.users.region_and_locale.LocaleSelectionService;
import com.mivavio.users.region_and_locale.LocaleSelectionService_Factory;
import com.mivavio.users.region_and_locale.RegionSelectionService;
import com.mivavio.users.region_and_locale.RegionSelectionService_Factory;
import com.mivavio.users.region_and_locale.RegionWithLocalService;
import com.mivavio.users.region_and_locale.RegionWithLocalService_Factory;
import com.mivavio.users.region_and_locale.RegionWithLocalService_MembersInjector;
import com.mivavio.users.region_and_locale.region_locale_selection.RegionAndLocaleUpdateStrategy;
import com.mivavio.users.region_and_locale.region_locale_selection.RegionAndLocaleUpdateStrategyImpl_Factory;
import com.mivavio.users.region_and_locale.region_locale_selection.RegionWithLocaleSelectionDialog;
import com.mivavio.users.region_and_locale.region_locale_selection.RegionWithLocaleSelectionDialog_MembersInjector;
import com.mivavio.users.region_and_locale.region_locale_selection.use_case.SetRegionAndLocaleUseCase_Factory;
import com.mivavio.users.services.user_preferences.UserPreferences;
import com.mivavio.users.session_tracking.AppComponentTracker;
import com.mivavio.users.session_tracking.AppComponentTracker_Factory;
import com.mivavio.users.session_tracking.data.api.SessionApiInterfaceImpl;
import com.mivavio.users.session_tracking.data.api.SessionApiInterfaceImpl_Factory;
import com.mivavio.users.session_tracking.data.impl.PreferenceBackedSessionStorageService;
import com.mivavio.users.session_tracking.data.impl.PreferenceBackedSessionStorageService_Factory;
import com.mivavio.users.session_tracking.data.impl.SessionDataServiceImpl;
import com.mivavio.users.session_tracking.data.impl.SessionDataServiceImpl_Factory;
import com.mivavio.users.session_tracking.domain.SessionService;
import com.mivavio.users.session_tracking.domain.SessionServiceImpl;
import com.mivavio.users.session_tracking.domain.SessionServiceImpl_Factory;
import com.mivavio.users.session_tracking.presentation.presenter.SessionPresenterImpl;
import com.mivavio.users.session_tracking.presentation.presenter.SessionPresenterImpl_Factory;
import com.mivavio.users.session_tracking.presentation.presenter.SessionPresenterImpl_MembersInjector;
import com.mivavio.users.session_tracking.presentation.view.SessionTrackingController;
import com.mivavio.users.session_tracking.presentation.view.SessionTrackingController_MembersInjector;
import com.mivavio.users.user.UserService;
import com.mivavio.users.user.UserServiceImpl;
import com.mivavio.users.user.UserServiceImpl_Factory;
import com.mivavio.users.utils.IntentService;
import com.mivavio.users.utils.IntentServiceImpl;
import com.mivavio.users.utils.IntentServiceImpl_Factory;
import com.mivavio.users.utils.LocalizedStringResolverServiceImpl;
import com.mivavio.users.utils.LocalizedStringResolverServiceImpl_Factory;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;
import com.mivavio.mivavio_libs_crashlytics.ReportingAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Fields are filled only by initialize. Each create(...) call receives the provider object itself,
 * not the field, so reassigning a field later would change what the accessors return but not what
 * factories built earlier already hold.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Not wrapped in DoubleCheck, so nothing is cached at this level. Many factories below take it
   * as their source of the application Context.
   */
  public AppModule_ProvideApplicationContextFactory provideApplicationContextProvider;

  /**
   * Left unwrapped, so each get() is answered by the factory itself with no memoizing layer on
   * top.
   */
  public AppModule_ProvideUserPreferencesFactory provideUserPreferencesProvider;

  /**
   * Memoized, so bus(), the session controller and every service given this provider share one
   * Bus.
   */
  public Provider<Bus> provideBusProvider;

  public Provider<RegionSelectionService> regionSelectionServiceProvider;

  public Provider<LocaleSelectionService> localeSelectionServiceProvider;

  /**
   * Kept as the concrete factory type and left unwrapped. It feeds the region-and-locale use case
   * and strategy factories, while regionWithLocaleService() builds its own instance without using
   * this field.
   */
  public RegionWithLocalService_Factory regionWithLocalServiceProvider;

  /**
   * Memoized environment properties. Networking, analytics, deep linking, the cookie services and
   * several injections read them.
   */
  public Provider<EnvProperties> envPropertiesProvider;

  public Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  public Provider<PreferenceBackedSessionStorageService> preferenceBackedSessionStorageServiceProvider;

  public Provider<ReportingAdapter> provideReportingAdapterProvider;

  public Provider<CrashReportingManager> provideCrashReportingManagerProvider;

  public Provider<AndroidIdProvider> androidIdProviderProvider;

  public Provider<Application> provideApplicationProvider;

  public Provider<MoEngageAnalyticsTracker> moEngageAnalyticsTrackerProvider;

  public Provider<NotificationServiceImpl> notificationServiceImplProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  public Provider<Scheduler> provideIoThreadSchedulerProvider;

  public Provider<Scheduler> provideMainThreadSchedulerProvider;

  public Provider<FcmTokenDeletionUseCase> fcmTokenDeletionUseCaseProvider;

  public Provider<UserServiceImpl> userServiceImplProvider;

  public Provider<CookieProviderImpl> cookieProviderImplProvider;

  public Provider<CookieInterceptor> cookieInterceptorProvider;

  public Provider<Cache> provideOkHttpCacheProvider;

  /**
   * Concrete factory type with no DoubleCheck wrapper. Its only consumer is the memoized
   * OkHttpClient provider.
   */
  public OkHttpClientFactory_Factory okHttpClientFactoryProvider;

  public Provider<OkHttpClient> provideOkHttpClientProvider;

  public Provider<Gson> provideGsonProvider;

  public Provider<Retrofit> provideRetrofitProvider;

  public Provider<RetrofitInterface> provideRetrofitInterfaceProvider;

  public Provider<SessionApiInterfaceImpl> sessionApiInterfaceImplProvider;

  public Provider<RegularNetworkApiInterface> regularNetworkApiInterfaceProvider;

  public Provider<SessionDataServiceImpl> sessionDataServiceImplProvider;

  public Provider<AppComponentTracker> appComponentTrackerProvider;

  public Provider<SessionServiceImpl> sessionServiceImplProvider;

  public Provider<SessionInterceptor> sessionInterceptorProvider;

  public Provider<NetworkApiInterface> provideNetworkApiInterfaceWithInterceptorProvider;

  /**
   * Unwrapped. Its only consumer is the strategy factory below.
   */
  public SetRegionAndLocaleUseCase_Factory setRegionAndLocaleUseCaseProvider;

  public RegionAndLocaleUpdateStrategyImpl_Factory regionAndLocaleUpdateStrategyImplProvider;

  /**
   * Memoized wrapper around regionAndLocaleUpdateStrategyImplProvider. The accessor and the dialog
   * injection read this field, so they share one strategy.
   */
  public Provider<RegionAndLocaleUpdateStrategy> regionAndLocaleUpdateStrategyProvider;

  public Provider<CookieSyncServiceImpl> cookieSyncServiceImplProvider;

  public Provider<IntentServiceImpl> intentServiceImplProvider;

  public Provider<LocalizedStringResolverServiceImpl>
      localizedStringResolverServiceImplProvider;

  /**
   * Unwrapped. The deep link manager is its only consumer.
   */
  public Router_Factory routerProvider;

  public Provider<LogClientEventUseCase> logClientEventUseCaseProvider;

  public Provider<LogClientEventServiceImpl> logClientEventServiceImplProvider;

  public Provider<DeepLinkManager> deepLinkManagerProvider;

  /**
   * Assigned near the end of initialize. context(), provideUserPreferences(), the computation
   * scheduler, the callback manager and the messaging service's Context all reach the module
   * through this field.
   */
  public AppModule appModule;

  public Provider<Scheduler> provideComputationThreadSchedulerProvider;

  public Provider<FcmTokenSyncUseCase> fcmTokenSyncUseCaseProvider;

  /**
   * Construction only builds providers. Objects behind the DoubleCheck wrappers are created on
   * their first get(), so which ones exist depends on which accessors and inject methods have run.
   */
  public DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Set appModule (required) and, if wanted, netModule, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each statement passes fields assigned above it, so moving a line above a
   * provider it reads would hand that factory a null. The raw (Provider) casts let a provider
   * typed to an Impl class fill a parameter typed to its interface, which invariant Java generics
   * would otherwise reject. The suppressed warnings come from those casts.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Builder builder) {

    // Placed first because nearly every later factory that needs a Context takes this provider,
    // starting with user preferences on the next statement.
    this.provideApplicationContextProvider =
        AppModule_ProvideApplicationContextFactory.create(builder.appModule);

    this.provideUserPreferencesProvider =
        AppModule_ProvideUserPreferencesFactory.create(
            builder.appModule, provideApplicationContextProvider);

    this.provideBusProvider =
        DoubleCheck.provider(AppModule_ProvideBusFactory.create(builder.appModule));

    // Region selection needs context, preferences and the bus. It has to exist before locale
    // selection, which takes it as its first argument.
    this.regionSelectionServiceProvider =
        DoubleCheck.provider(
            RegionSelectionService_Factory.create(
                provideApplicationContextProvider, provideUserPreferencesProvider, provideBusProvider));

    this.localeSelectionServiceProvider =
        DoubleCheck.provider(
            LocaleSelectionService_Factory.create(
                regionSelectionServiceProvider,
                provideBusProvider,
                provideApplicationContextProvider,
                provideUserPreferencesProvider));

    // Built from both selection providers, so it follows them.
    this.regionWithLocalServiceProvider =
        RegionWithLocalService_Factory.create(
            regionSelectionServiceProvider, localeSelectionServiceProvider);

    this.envPropertiesProvider =
        DoubleCheck.provider(EnvProperties_Factory.create(provideApplicationContextProvider));

    // Reads builder.netModule. This is non-null here because build() fills in a default before the
    // constructor runs.
    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            NetModule_ProvideHttpLoggingInterceptor$app_prodMinSdk16ReleaseFactory.create(
                builder.netModule));

    this.preferenceBackedSessionStorageServiceProvider =
        DoubleCheck.provider(
            PreferenceBackedSessionStorageService_Factory.create(
                provideUserPreferencesProvider, provideApplicationContextProvider));

    this.provideReportingAdapterProvider =
        DoubleCheck.provider(AppModule_ProvideReportingAdapterFactory.create(builder.appModule));

    // The crash reporting manager is built from the reporting adapter provider just above, and
    // most services below take it, so these two lines stay early.
    this.provideCrashReportingManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideCrashReportingManagerFactory.create(
                builder.appModule, provideReportingAdapterProvider));

    // The Android id provider uses the crash reporting manager, so it comes after it.
    this.androidIdProviderProvider =
        DoubleCheck.provider(
            AndroidIdProvider_Factory.create(
                provideApplicationContextProvider, provideCrashReportingManagerProvider));

    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    this.moEngageAnalyticsTrackerProvider =
        DoubleCheck.provider(MoEngageAnalyticsTracker_Factory.create(provideApplicationProvider));

    // Notification service needs context, crash reporting and environment properties, all of which
    // are already assigned.
    this.notificationServiceImplProvider =
        DoubleCheck.provider(
            NotificationServiceImpl_Factory.create(
                provideApplicationContextProvider,
                provideCrashReportingManagerProvider,
                envPropertiesProvider));

    // Analytics takes nine providers. The session storage and notification providers go through
    // raw casts because they are typed to Impl classes.
    this.analyticsServiceProvider =
        DoubleCheck.provider(
            AnalyticsService_Factory.create(
                provideApplicationContextProvider,
                envPropertiesProvider,
                regionSelectionServiceProvider,
                localeSelectionServiceProvider,
                moEngageAnalyticsTrackerProvider,
                provideCrashReportingManagerProvider,
                (Provider) preferenceBackedSessionStorageServiceProvider,
                androidIdProviderProvider,
                (Provider) notificationServiceImplProvider));

    // The IO and main schedulers must exist before the deletion use case that follows.
    this.provideIoThreadSchedulerProvider =
        DoubleCheck.provider(AppModule_ProvideIoThreadSchedulerFactory.create(builder.appModule));

    this.provideMainThreadSchedulerProvider =
        DoubleCheck.provider(AppModule_ProvideMainThreadSchedulerFactory.create(builder.appModule));

    this.fcmTokenDeletionUseCaseProvider =
        DoubleCheck.provider(
            FcmTokenDeletionUseCase_Factory.create(
                provideCrashReportingManagerProvider,
                provideIoThreadSchedulerProvider,
                provideMainThreadSchedulerProvider));

    // User service depends on analytics and FCM token deletion, so both are built first.
    this.userServiceImplProvider =
        DoubleCheck.provider(
            UserServiceImpl_Factory.create(
                provideApplicationContextProvider,
                provideUserPreferencesProvider,
                analyticsServiceProvider,
                provideCrashReportingManagerProvider,
                fcmTokenDeletionUseCaseProvider));

    // The cookie provider combines environment, region, locale, stored session, device id, user
    // service and context. The cookie interceptor below consumes it.
    this.cookieProviderImplProvider =
        DoubleCheck.provider(
            CookieProviderImpl_Factory.create(
                envPropertiesProvider,
                localeSelectionServiceProvider,
                regionSelectionServiceProvider,
                (Provider) preferenceBackedSessionStorageServiceProvider,
                androidIdProviderProvider,
                (Provider) userServiceImplProvider,
                provideApplicationContextProvider));

    this.cookieInterceptorProvider =
        DoubleCheck.provider(
            CookieInterceptor_Factory.create(
                (Provider) cookieProviderImplProvider, envPropertiesProvider));

    // The HTTP cache takes context and environment properties along with the net module.
    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpCache$app_prodMinSdk16ReleaseFactory.create(
                builder.netModule, provideApplicationContextProvider, envPropertiesProvider));

    // The client factory bundles the logging interceptor, cookie interceptor, cache and crash
    // reporting. These must all be assigned before this line.
    this.okHttpClientFactoryProvider =
        OkHttpClientFactory_Factory.create(
            envPropertiesProvider,
            provideHttpLoggingInterceptorProvider,
            (Provider) cookieInterceptorProvider,
            provideOkHttpCacheProvider,
            provideCrashReportingManagerProvider);

    // Memoized, so a single OkHttpClient, with its interceptors and cache, backs the Retrofit
    // instance below.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClient$app_prodMinSdk16ReleaseFactory.create(
                builder.netModule, okHttpClientFactoryProvider));

    this.provideGsonProvider =
        DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));

    // Retrofit is assembled from environment properties, the one OkHttpClient and the one Gson, so
    // the RetrofitInterface built from it uses that shared client.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofit$app_prodMinSdk16ReleaseFactory.create(
                builder.netModule, envPropertiesProvider, provideOkHttpClientProvider, provideGsonProvider));

    this.provideRetrofitInterfaceProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitInterface$app_prodMinSdk16ReleaseFactory.create(
                builder.netModule, provideRetrofitProvider));

    // The session API wraps the Retrofit interface. Both the regular network interface and the
    // session data service read it.
    this.sessionApiInterfaceImplProvider =
        DoubleCheck.provider(SessionApiInterfaceImpl_Factory.create(provideRetrofitInterfaceProvider));

    this.regularNetworkApiInterfaceProvider =
        DoubleCheck.provider(
            RegularNetworkApiInterface_Factory.create(
                provideRetrofitInterfaceProvider, (Provider) sessionApiInterfaceImplProvider));

    // The session data service combines the session API, stored session, crash reporting,
    // analytics, context and user service.
    this.sessionDataServiceImplProvider =
        DoubleCheck.provider(
            SessionDataServiceImpl_Factory.create(
                (Provider) sessionApiInterfaceImplProvider,
                (Provider) preferenceBackedSessionStorageServiceProvider,
                provideCrashReportingManagerProvider,
                analyticsServiceProvider,
                provideApplicationContextProvider,
                (Provider) userServiceImplProvider));

    // The tracker has no dependencies. It is memoized, so the session service and the controller
    // injection receive the same tracker.
    this.appComponentTrackerProvider = DoubleCheck.provider(AppComponentTracker_Factory.create());

    this.sessionServiceImplProvider =
        DoubleCheck.provider(
            SessionServiceImpl_Factory.create(
                (Provider) sessionDataServiceImplProvider,
                (Provider) appComponentTrackerProvider,
                provideApplicationContextProvider));

    // The session interceptor depends on the session service, which reaches the network through
    // sessionApiInterfaceImplProvider rather than through the intercepted interface built next.
    // That keeps the provider graph free of cycles.
    this.sessionInterceptorProvider =
        DoubleCheck.provider(
            SessionInterceptor_Factory.create(
                (Provider) sessionServiceImplProvider, provideCrashReportingManagerProvider));

    // Joins the regular network interface with the session interceptor. The region-and-locale,
    // client-event and FCM sync use cases all take this provider.
    this.provideNetworkApiInterfaceWithInterceptorProvider =
        DoubleCheck.provider(
            NetModule_ProvideNetworkApiInterfaceWithInterceptorFactory.create(
                builder.netModule,
                (Provider) regularNetworkApiInterfaceProvider,
                sessionInterceptorProvider));

    this.setRegionAndLocaleUseCaseProvider =
        SetRegionAndLocaleUseCase_Factory.create(
            provideNetworkApiInterfaceWithInterceptorProvider,
            provideUserPreferencesProvider,
            regionWithLocalServiceProvider,
            provideCrashReportingManagerProvider,
            provideIoThreadSchedulerProvider,
            provideMainThreadSchedulerProvider);

    // Left unwrapped. Caching is added by wrapping it on the next statement.
    this.regionAndLocaleUpdateStrategyImplProvider =
        RegionAndLocaleUpdateStrategyImpl_Factory.create(
            regionWithLocalServiceProvider,
            regionSelectionServiceProvider,
            localeSelectionServiceProvider,
            setRegionAndLocaleUseCaseProvider,
            analyticsServiceProvider,
            provideApplicationContextProvider);

    // Wrapping the impl factory here gives one shared strategy, even though the impl factory
    // caches nothing.
    this.regionAndLocaleUpdateStrategyProvider =
        DoubleCheck.provider((Provider) regionAndLocaleUpdateStrategyImplProvider);

    // Cookie sync also takes the session data service and FCM token deletion, so it must follow
    // both of them.
    this.cookieSyncServiceImplProvider =
        DoubleCheck.provider(
            CookieSyncServiceImpl_Factory.create(
                provideApplicationContextProvider,
                localeSelectionServiceProvider,
                regionSelectionServiceProvider,
                provideCrashReportingManagerProvider,
                (Provider) sessionDataServiceImplProvider,
                (Provider) userServiceImplProvider,
                provideUserPreferencesProvider,
                envPropertiesProvider,
                fcmTokenDeletionUseCaseProvider));

    this.intentServiceImplProvider =
        DoubleCheck.provider(IntentServiceImpl_Factory.create(provideApplicationContextProvider));

    this.localizedStringResolverServiceImplProvider =
        DoubleCheck.provider(
            LocalizedStringResolverServiceImpl_Factory.create(localeSelectionServiceProvider));

    this.routerProvider = Router_Factory.create(envPropertiesProvider);

    // The client-event service on the next statement takes this use case, so the use case comes
    // first.
    this.logClientEventUseCaseProvider =
        DoubleCheck.provider(
            LogClientEventUseCase_Factory.create(
                provideCrashReportingManagerProvider,
                provideNetworkApiInterfaceWithInterceptorProvider,
                provideIoThreadSchedulerProvider,
                provideMainThreadSchedulerProvider));

    this.logClientEventServiceImplProvider =
        DoubleCheck.provider(
            LogClientEventServiceImpl_Factory.create(
                (Provider) userServiceImplProvider, logClientEventUseCaseProvider));

    // The deep link manager takes the bus, router, Gson, region and locale services and the
    // client-event service, so it is among the last providers built.
    this.deepLinkManagerProvider =
        DoubleCheck.provider(
            DeepLinkManager_Factory.create(
                provideBusProvider,
                envPropertiesProvider,
                routerProvider,
                provideGsonProvider,
                regionSelectionServiceProvider,
                localeSelectionServiceProvider,
                (Provider) logClientEventServiceImplProvider));

    // Must stay above the computation scheduler line, which reads this field instead of
    // builder.appModule. Moving the assignment lower would pass null to that factory.
    this.appModule = builder.appModule;

    this.provideComputationThreadSchedulerProvider =
        DoubleCheck.provider(AppModule_ProvideComputationThreadSchedulerFactory.create(appModule));

    // The deletion and client-event use cases receive the IO scheduler, but FCM token sync
    // receives the computation scheduler together with the main one.
    this.fcmTokenSyncUseCaseProvider =
        DoubleCheck.provider(
            FcmTokenSyncUseCase_Factory.create(
                provideApplicationContextProvider,
                provideNetworkApiInterfaceWithInterceptorProvider,
                (Provider) userServiceImplProvider,
                provideCrashReportingManagerProvider,
                provideComputationThreadSchedulerProvider,
                provideMainThreadSchedulerProvider));
  }

  /**
   * Like most accessors below, this returns the memoized instance, so repeated calls give the same
   * object.
   */
  @Override
  public Bus bus() {
    return provideBusProvider.get();
  }

  /**
   * Calls the module's context method directly on each call instead of going through
   * provideApplicationContextProvider.
   */
  @Override
  public Context context() {
    return AppModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(appModule);
  }

  @Override
  public CrashReportingManager crashReportingManager() {
    return provideCrashReportingManagerProvider.get();
  }

  @Override
  public EnvProperties envProperties() {
    return envPropertiesProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  /**
   * Injects the shared strategy, region and analytics services. The RegionWithLocalService comes
   * from regionWithLocaleService(), so each dialog gets a newly built instance.
   */
  @Override
  public void inject(RegionWithLocaleSelectionDialog regionWithLocaleSelectionDialog) {
    RegionWithLocaleSelectionDialog_MembersInjector.injectRegionAndLocaleUpdateStrategy(
        regionWithLocaleSelectionDialog, regionAndLocaleUpdateStrategyProvider.get());
    RegionWithLocaleSelectionDialog_MembersInjector.injectRegionWithLocalService(
        regionWithLocaleSelectionDialog, regionWithLocaleService());
    RegionWithLocaleSelectionDialog_MembersInjector.injectRegionSelectionService(
        regionWithLocaleSelectionDialog, regionSelectionServiceProvider.get());
    RegionWithLocaleSelectionDialog_MembersInjector.injectAnalyticsService(
        regionWithLocaleSelectionDialog, analyticsServiceProvider.get());
  }

  @Override
  public LocaleSelectionService localeSelectionService() {
    return localeSelectionServiceProvider.get();
  }

  /**
   * Returns the interface joined with the session interceptor. regularNetworkApiInterface()
   * returns the interface it was joined from.
   */
  @Override
  public NetworkApiInterface networkApiInterfaceWithInterceptor() {
    return provideNetworkApiInterfaceWithInterceptorProvider.get();
  }

  @Override
  public AnalyticsService provideAnalytics() {
    return analyticsServiceProvider.get();
  }

  @Override
  public DeepLinkManager provideDeeplinkManager() {
    return deepLinkManagerProvider.get();
  }

  @Override
  public IntentService provideIntentService() {
    return intentServiceImplProvider.get();
  }

  @Override
  public LogClientEventService provideLogClientEventHandler() {
    return logClientEventServiceImplProvider.get();
  }

  @Override
  public NotificationService provideNotificationService() {
    return notificationServiceImplProvider.get();
  }

  /**
   * Nothing is cached. Each call asks the module for preferences, passing a Context taken straight
   * from the same module.
   */
  @Override
  public UserPreferences provideUserPreferences() {
    AppModule module = appModule;
    return AppModule_ProvideUserPreferencesFactory.proxyProvideUserPreferences(module,
        AppModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(module));
  }

  @Override
  public UserService provideUserService() {
    return userServiceImplProvider.get();
  }

  @Override
  public FcmTokenDeletionUseCase providesFcmTokenDeletionUseCase() {
    return fcmTokenDeletionUseCaseProvider.get();
  }

  @Override
  public FcmTokenSyncUseCase providesFcmTokenUseCase() {
    return fcmTokenSyncUseCaseProvider.get();
  }

  @Override
  public LogClientEventUseCase providesLogEventClientUseCase() {
    return logClientEventUseCaseProvider.get();
  }

  @Override
  public RegionAndLocaleUpdateStrategy regionAndLocaleUpdateStrategy() {
    return regionAndLocaleUpdateStrategyProvider.get();
  }

  @Override
  public RegionSelectionService regionSelectionService() {
    return regionSelectionServiceProvider.get();
  }

  /**
   * Builds a new service on each call and field-injects the memoized region and locale services.
   * The instances differ, but the collaborators they hold are the same.
   */
  @Override
  public RegionWithLocalService regionWithLocaleService() {
    RegionWithLocalService service = RegionWithLocalService_Factory.newRegionWithLocalService();
    RegionWithLocalService_MembersInjector.injectRegionSelectionService(
        service, regionSelectionServiceProvider.get());
    RegionWithLocalService_MembersInjector.injectLocaleSelectionService(
        service, localeSelectionServiceProvider.get());
    return service;
  }

  @Override
  public NetworkApiInterface regularNetworkApiInterface() {
    return regularNetworkApiInterfaceProvider.get();
  }

  @Override
  public SessionService sessionManager() {
    return sessionServiceImplProvider.get();
  }

  /**
   * Field-injects the intercepted network interface, environment properties and user service, then
   * returns the same instance.
   */
  private AppMigrationDialogFragment injectAppMigrationDialogFragment(
      AppMigrationDialogFragment instance) {
    AppMigrationDialogFragment_MembersInjector.injectNetworkApiInterface(
        instance, provideNetworkApiInterfaceWithInterceptorProvider.get());
    AppMigrationDialogFragment_MembersInjector.injectEnvProperties(
        instance, envPropertiesProvider.get());
    AppMigrationDialogFragment_MembersInjector.injectUserService(
        instance, userServiceImplProvider.get());

    return instance;
  }

  @Override
  public void inject(AppMigrationDialogFragment appMigrationDialogFragment) {
    injectAppMigrationDialogFragment(appMigrationDialogFragment);
  }

  /**
   * Supplies seven collaborators. Fetching the cookie sync service here first creates it, and the
   * session data and user services behind it, if nothing has asked for them yet.
   */
  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    WebViewFragment_MembersInjector.injectLocaleSelectionService(
        instance, localeSelectionServiceProvider.get());
    WebViewFragment_MembersInjector.injectRegionSelectionService(
        instance, regionSelectionServiceProvider.get());
    WebViewFragment_MembersInjector.injectCookieSyncService(
        instance, cookieSyncServiceImplProvider.get());
    WebViewFragment_MembersInjector.injectCrashReportingManager(
        instance, provideCrashReportingManagerProvider.get());
    WebViewFragment_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    WebViewFragment_MembersInjector.injectEnvProperties(
        instance, envPropertiesProvider.get());
    WebViewFragment_MembersInjector.injectNotificationService(
        instance, notificationServiceImplProvider.get());

    return instance;
  }

  @Override
  public void inject(WebViewFragment webViewFragment) {
    injectWebViewFragment(webViewFragment);
  }

  /**
   * Needs only the intent and localized string services, both of them memoized.
   */
  private AppUpdateDialogFragment injectAppUpdateDialogFragment(
      AppUpdateDialogFragment instance) {
    AppUpdateDialogFragment_MembersInjector.injectIntentService(
        instance, intentServiceImplProvider.get());
    AppUpdateDialogFragment_MembersInjector.injectLocalizedStringResolverService(
        instance, localizedStringResolverServiceImplProvider.get());

    return instance;
  }

  @Override
  public void inject(AppUpdateDialogFragment appUpdateDialogFragment) {
    injectAppUpdateDialogFragment(appUpdateDialogFragment);
  }

  /**
   * Builds a new SessionPresenterImpl for each controller and gives it the shared session service
   * before handing it over. The tracker and bus are the shared instances.
   */
  @Override
  public void inject(SessionTrackingController controller) {
    SessionTrackingController_MembersInjector.injectAppTrackingScreenMutator(
        controller, appComponentTrackerProvider.get());
    SessionPresenterImpl presenter = SessionPresenterImpl_Factory.newSessionPresenterImpl();
    SessionPresenterImpl_MembersInjector.injectSessionService(
        presenter, sessionServiceImplProvider.get());
    SessionTrackingController_MembersInjector.injectSessionPresenter(controller, presenter);
    SessionTrackingController_MembersInjector.injectBus(controller, provideBusProvider.get());
  }

  /**
   * The callback manager is requested from the module on every injection. User preferences come
   * from provideUserPreferences(), which caches nothing either.
   */
  private PrimaryActivity injectPrimaryActivity(PrimaryActivity instance) {
    PrimaryActivity_MembersInjector.injectDeepLinkManager(
        instance, deepLinkManagerProvider.get());
    PrimaryActivity_MembersInjector.injectEnvProperties(
        instance, envPropertiesProvider.get());
    PrimaryActivity_MembersInjector.injectLocaleSelectionService(
        instance, localeSelectionServiceProvider.get());
    PrimaryActivity_MembersInjector.injectRegionSelectionService(
        instance, regionSelectionServiceProvider.get());
    PrimaryActivity_MembersInjector.injectCallbackManager(
        instance, AppModule_ProvideCallbackManagerFactory.proxyProvideCallbackManager(appModule));
    PrimaryActivity_MembersInjector.injectUserPreferences(
        instance, provideUserPreferences());

    return instance;
  }

  @Override
  public void inject(PrimaryActivity baseActivity) {
    injectPrimaryActivity(baseActivity);
  }

  /**
   * Context is taken straight from the module. The FCM sync use case fetched here is the memoized
   * one, with its computation and main schedulers.
   */
  private MyFirebaseMessagingService injectMyFirebaseMessagingService(
      MyFirebaseMessagingService instance) {
    MyFirebaseMessagingService_MembersInjector.injectContext(
        instance, AppModule_ProvideApplicationContextFactory.proxyProvideApplicationContext(appModule));
    MyFirebaseMessagingService_MembersInjector.injectFcmTokenSyncUseCase(
        instance, fcmTokenSyncUseCaseProvider.get());
    MyFirebaseMessagingService_MembersInjector.injectCrashReportingManager(
        instance, provideCrashReportingManagerProvider.get());
    MyFirebaseMessagingService_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    MyFirebaseMessagingService_MembersInjector.injectNotificationService(
        instance, notificationServiceImplProvider.get());
    MyFirebaseMessagingService_MembersInjector.injectEnvProperties(
        instance, envPropertiesProvider.get());

    return instance;
  }

  @Override
  public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {
    injectMyFirebaseMessagingService(myFirebaseMessagingService);
  }

  @Override
  public void inject(AnalyticsService analyticsService) {}

  /**
   * Collects the two modules. appModule has no default and must be supplied, while a missing
   * netModule is replaced with a new NetModule in build().
   */
  public static final class Builder {
    public AppModule appModule;

    public NetModule netModule;

    public Builder() {}

    /**
     * Rejects null at once, so a null argument fails here rather than inside the graph.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming the AppModule class if appModule was never set.
     * Defaulting netModule here means the NetModule factories in initialize get a non-null module.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Optional. Passing null throws here, while never calling it lets build() create a default.
     */
    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
