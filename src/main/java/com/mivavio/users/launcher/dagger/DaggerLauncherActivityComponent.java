/*
 * Wires the launcher screen's object graph. The constructor, fed by the Builder, turns
 * LauncherModule bindings and AppComponent accessors into providers, and inject() reads them to
 * fill a LauncherActivity's fields. Module bindings and the handlers built in the constructor are
 * wrapped in DoubleCheck, so each is created once per component and then shared. The nested
 * providers call back into AppComponent on each get(), and their results pass through
 * Preconditions.checkNotNull, so a null from the parent fails at once with a NullPointerException.
 * Create it through builder(), setting both the module and the parent component before build().
 */
package com.mivavio.users.launcher.dagger;

import android.app.Activity;
import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.mivavio.users.analytics.tracker.AnalyticsService;
import com.mivavio.users.analytics.tracker.InstallUpdateEventTracker;
import com.mivavio.users.analytics.tracker.InstallUpdateEventTracker_Factory;
import com.mivavio.users.dagger.AppComponent;
import com.mivavio.users.deep_link.DeepLinkManager;
import com.mivavio.users.fcm.usecase.FcmTokenDeletionUseCase;
import com.mivavio.users.fcm.usecase.FcmTokenSyncUseCase;
import com.mivavio.users.launcher.DynamicDeepLinkHandler;
import com.mivavio.users.launcher.DynamicDeepLinkHandler_Factory;
import com.mivavio.users.launcher.InitHandler;
import com.mivavio.users.launcher.InitHandler_Factory;
import com.mivavio.users.launcher.InstallReferrerHandler;
import com.mivavio.users.launcher.InstallReferrerHandler_Factory;
import com.mivavio.users.launcher.LauncherActivity;
import com.mivavio.users.launcher.LauncherActivity_MembersInjector;
import com.mivavio.users.launcher.LoadDataHandler;
import com.mivavio.users.launcher.LoadDataHandler_Factory;
import com.mivavio.users.launcher.app_update.AppUpdateHandler;
import com.mivavio.users.launcher.app_update.AppUpdateHandler_Factory;
import com.mivavio.users.launcher.app_update.AppUpdateHandler_MembersInjector;
import com.mivavio.users.launcher.migration.AppMigrationHandler;
import com.mivavio.users.launcher.migration.AppMigrationHandler_Factory;
import com.mivavio.users.launcher.migration.service.LogClientEventService;
import com.mivavio.users.network.NetworkApiInterface;
import com.mivavio.users.region_and_locale.LocaleSelectionService;
import com.mivavio.users.region_and_locale.RegionSelectionService;
import com.mivavio.users.services.user_preferences.UserPreferences;
import com.mivavio.users.session_tracking.domain.SessionService;
import com.mivavio.users.user.UserService;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance holds its own memoized handlers, so building a second component yields a separate
 * set of handlers.
 */
public final class DaggerLauncherActivityComponent implements LauncherActivityComponent {
  /**
   * Memoized by DoubleCheck, so each AppUpdateHandler built in inject() on this component gets the
   * same listener from the module.
   */
  public Provider<AppUpdateHandler.IAppUpdateUIListener> iAppUpdateUIListenerProvider;

  /**
   * Parent component. inject() calls its accessors directly for values that have no provider field
   * here.
   */
  public AppComponent appComponent;

  /**
   * Memoized Activity from LauncherModule, shared by the deep link, init and migration handlers.
   */
  public Provider<Activity> provideActivityProvider;

  /**
   * Unscoped: each get() asks AppComponent again, so any caching of the crash reporter lives in
   * the parent.
   */
  public CrashReportingManagerProvider crashReportingManagerProvider;

  /**
   * Built at most once per component from the memoized activity and the crash reporter provider.
   */
  public Provider<DynamicDeepLinkHandler> dynamicDeepLinkHandlerProvider;

  public NetworkApiInterfaceProvider networkApiInterfaceProvider;

  public UserServiceProvider userServiceProvider;

  public DeepLinkManagerProvider deepLinkManagerProvider;

  public Provider<InitHandler> initHandlerProvider;

  public UserPreferencesProvider userPreferencesProvider;

  public AnalyticsServiceProvider analyticsServiceProvider;

  public ContextProvider contextProvider;

  public Provider<InstallUpdateEventTracker> installUpdateEventTrackerProvider;

  public FcmTokenSyncUseCaseProvider fcmTokenSyncUseCaseProvider;

  public Provider<LoadDataHandler> loadDataHandlerProvider;

  public Provider<InstallReferrerClient> providesInstallReferrerClientProvider;

  public SessionServiceProvider sessionServiceProvider;

  public Provider<InstallReferrerHandler> installReferrerHandlerProvider;

  public RegionSelectionServiceProvider regionSelectionServiceProvider;

  public LocaleSelectionServiceProvider localeSelectionServiceProvider;

  public FcmTokenDeletionUseCaseProvider fcmTokenDeletionUseCaseProvider;

  public LogClientEventServiceProvider logClientEventServiceProvider;

  /**
   * Gets the same memoized tracker provider that inject() reads for the activity, so both see one
   * InstallUpdateEventTracker instance.
   */
  public Provider<AppMigrationHandler> appMigrationHandlerProvider;

  /**
   * Assignment order matters here. Each create() call receives the current value of the provider
   * fields passed to it, so moving a line above the fields it reads would hand null to that
   * factory. For example, initHandlerProvider needs provideActivityProvider,
   * networkApiInterfaceProvider, userServiceProvider and deepLinkManagerProvider, and all four are
   * assigned on earlier lines.
   */
  public DaggerLauncherActivityComponent(Builder builder) {
    // DoubleCheck.provider defers the module call until the first get() and then returns that same
    // object for the life of this component.
    this.iAppUpdateUIListenerProvider = DoubleCheck.provider(LauncherModule_IAppUpdateUIListener$app_prodMinSdk16ReleaseFactory.create(builder.launcherModule));
    this.appComponent = builder.appComponent;
    this.provideActivityProvider = DoubleCheck.provider(LauncherModule_ProvideActivity$app_prodMinSdk16ReleaseFactory.create(builder.launcherModule));
    // Plain provider with no memoization: the parent accessor is called on each get().
    this.crashReportingManagerProvider = new CrashReportingManagerProvider(builder.appComponent);
    this.dynamicDeepLinkHandlerProvider = DoubleCheck.provider(DynamicDeepLinkHandler_Factory.create(provideActivityProvider, crashReportingManagerProvider));
    this.networkApiInterfaceProvider = new NetworkApiInterfaceProvider(builder.appComponent);
    this.userServiceProvider = new UserServiceProvider(builder.appComponent);
    this.deepLinkManagerProvider = new DeepLinkManagerProvider(builder.appComponent);
    this.initHandlerProvider = DoubleCheck.provider(InitHandler_Factory.create(provideActivityProvider, networkApiInterfaceProvider, userServiceProvider, deepLinkManagerProvider));
    this.userPreferencesProvider = new UserPreferencesProvider(builder.appComponent);
    this.analyticsServiceProvider = new AnalyticsServiceProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    // The tracker reuses the unscoped parent providers created just above. Only the tracker itself
    // is memoized.
    this.installUpdateEventTrackerProvider = DoubleCheck.provider(InstallUpdateEventTracker_Factory.create(userPreferencesProvider, analyticsServiceProvider, contextProvider, userServiceProvider, crashReportingManagerProvider));
    this.fcmTokenSyncUseCaseProvider = new FcmTokenSyncUseCaseProvider(builder.appComponent);
    // LoadDataHandler_Factory constructs the handler and then field-injects its sync use case.
    // Wrapping the factory means both happen only once per component.
    this.loadDataHandlerProvider = DoubleCheck.provider(LoadDataHandler_Factory.create(fcmTokenSyncUseCaseProvider));
    this.providesInstallReferrerClientProvider = DoubleCheck.provider(LauncherModule_ProvidesInstallReferrerClientFactory.create(builder.launcherModule));
    this.sessionServiceProvider = new SessionServiceProvider(builder.appComponent);
    // Reuses the memoized referrer client, so the module is asked for at most one client per
    // component.
    this.installReferrerHandlerProvider = DoubleCheck.provider(InstallReferrerHandler_Factory.create(providesInstallReferrerClientProvider, analyticsServiceProvider, sessionServiceProvider, crashReportingManagerProvider));
    this.regionSelectionServiceProvider = new RegionSelectionServiceProvider(builder.appComponent);
    this.localeSelectionServiceProvider = new LocaleSelectionServiceProvider(builder.appComponent);
    this.fcmTokenDeletionUseCaseProvider = new FcmTokenDeletionUseCaseProvider(builder.appComponent);
    this.logClientEventServiceProvider = new LogClientEventServiceProvider(builder.appComponent);
    // Must stay after all nine provider fields it passes, including
    // installUpdateEventTrackerProvider, have been assigned.
    this.appMigrationHandlerProvider = DoubleCheck.provider(AppMigrationHandler_Factory.create(sessionServiceProvider, userPreferencesProvider, userServiceProvider, regionSelectionServiceProvider, localeSelectionServiceProvider, provideActivityProvider, fcmTokenDeletionUseCaseProvider, logClientEventServiceProvider, installUpdateEventTrackerProvider));
  }

  /**
   * The constructor is public too, but it expects a Builder whose fields build() has already
   * checked.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LauncherActivity launcherActivity) {
    AppUpdateHandler appUpdateHandler = AppUpdateHandler_Factory.newAppUpdateHandler();
    AppUpdateHandler_MembersInjector.injectIAppUpdateUIListener(appUpdateHandler, iAppUpdateUIListenerProvider.get());
    // Reads networkApiInterfaceWithInterceptor straight from the parent rather than through
    // networkApiInterfaceProvider. Both paths call the same accessor and null-check its result.
    AppUpdateHandler_MembersInjector.injectNetworkApiInterface(appUpdateHandler, Preconditions.checkNotNull(
        appComponent.networkApiInterfaceWithInterceptor(), "Cannot return null from a non-@Nullable component method"));
    // The handler is fully injected before it is handed to the activity.
    LauncherActivity_MembersInjector.injectAppUpdateHandler(launcherActivity, appUpdateHandler);
    LauncherActivity_MembersInjector.injectDynamicDeepLinkHandler(launcherActivity, dynamicDeepLinkHandlerProvider.get());
    // Parent accessors used here are called again on every inject(), so whether the activity
    // receives a shared instance is up to AppComponent.
    LauncherActivity_MembersInjector.injectDeepLinkManager(launcherActivity, Preconditions.checkNotNull(
        appComponent.provideDeeplinkManager(), "Cannot return null from a non-@Nullable component method"));
    // sessionManager() is the same accessor SessionServiceProvider uses for the SessionService
    // binding.
    LauncherActivity_MembersInjector.injectSessionService(launcherActivity, Preconditions.checkNotNull(
        appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    LauncherActivity_MembersInjector.injectNetworkApiInterface(launcherActivity, Preconditions.checkNotNull(
        appComponent.networkApiInterfaceWithInterceptor(), "Cannot return null from a non-@Nullable component method"));
    LauncherActivity_MembersInjector.injectRegionSelectionService(launcherActivity, Preconditions.checkNotNull(
        appComponent.regionSelectionService(), "Cannot return null from a non-@Nullable component method"));
    LauncherActivity_MembersInjector.injectInitHandler(launcherActivity, initHandlerProvider.get());
    LauncherActivity_MembersInjector.injectAnalyticsService(launcherActivity, Preconditions.checkNotNull(
        appComponent.provideAnalytics(), "Cannot return null from a non-@Nullable component method"));
    // The same instance the migration handler's provider holds, since both read one DoubleCheck
    // wrapper.
    LauncherActivity_MembersInjector.injectInstallUpdateEventTracker(launcherActivity, installUpdateEventTrackerProvider.get());
    LauncherActivity_MembersInjector.injectLoadDataHandler(launcherActivity, loadDataHandlerProvider.get());
    LauncherActivity_MembersInjector.injectInstallReferrerHandler(launcherActivity, installReferrerHandlerProvider.get());
    LauncherActivity_MembersInjector.injectIntentService(launcherActivity, Preconditions.checkNotNull(
        appComponent.provideIntentService(), "Cannot return null from a non-@Nullable component method"));
    LauncherActivity_MembersInjector.injectAppMigrationHandler(launcherActivity, appMigrationHandlerProvider.get());
  }

  /**
   * Collects the two required inputs. Setters reject null immediately and build() rejects any
   * input never set, so the constructor can assume both are present.
   */
  public static final class Builder {
    public LauncherModule launcherModule;

    public AppComponent appComponent;

    public Builder() {
    }

    public Builder launcherModule(LauncherModule launcherModule) {
      // checkNotNull throws NullPointerException here, so a null module is caught at the call site
      // rather than at build().
      this.launcherModule = Preconditions.checkNotNull(launcherModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LauncherActivityComponent build() {
      // The message uses the canonical class name, so a missing module reports the fully qualified
      // LauncherModule name followed by "must be set".
      if (launcherModule == null) {
        throw new IllegalStateException(LauncherModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes itself in. The constructor copies what it needs and keeps no reference to the
      // Builder.
      return new DaggerLauncherActivityComponent(this);
    }
  }

  /**
   * Adapts one AppComponent accessor to the Provider interface. Each nested provider below follows
   * this pattern, calling one accessor per get() and rejecting null.
   */
  public static class CrashReportingManagerProvider implements Provider<CrashReportingManager> {
    public final AppComponent appComponent;

    public CrashReportingManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CrashReportingManager get() {
      // A null from crashReportingManager() throws NullPointerException with the fixed message
      // instead of being returned.
      return Preconditions.checkNotNull(appComponent.crashReportingManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uses the same accessor that inject() also calls directly for the activity and the update
   * handler.
   */
  public static class NetworkApiInterfaceProvider implements Provider<NetworkApiInterface> {
    public final AppComponent appComponent;

    public NetworkApiInterfaceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NetworkApiInterface get() {
      return Preconditions.checkNotNull(appComponent.networkApiInterfaceWithInterceptor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class UserServiceProvider implements Provider<UserService> {
    public final AppComponent appComponent;

    public UserServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserService get() {
      return Preconditions.checkNotNull(appComponent.provideUserService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class DeepLinkManagerProvider implements Provider<DeepLinkManager> {
    public final AppComponent appComponent;

    public DeepLinkManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeepLinkManager get() {
      return Preconditions.checkNotNull(appComponent.provideDeeplinkManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class UserPreferencesProvider implements Provider<UserPreferences> {
    public final AppComponent appComponent;

    public UserPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNull(appComponent.provideUserPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class AnalyticsServiceProvider implements Provider<AnalyticsService> {
    public final AppComponent appComponent;

    public AnalyticsServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsService get() {
      return Preconditions.checkNotNull(appComponent.provideAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the parent's context() to the install update tracker.
   */
  public static class ContextProvider implements Provider<Context> {
    public final AppComponent appComponent;

    public ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backed by providesFcmTokenUseCase(), the accessor this component uses for the
   * FcmTokenSyncUseCase binding.
   */
  public static class FcmTokenSyncUseCaseProvider implements Provider<FcmTokenSyncUseCase> {
    public final AppComponent appComponent;

    public FcmTokenSyncUseCaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FcmTokenSyncUseCase get() {
      return Preconditions.checkNotNull(appComponent.providesFcmTokenUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same sessionManager() accessor that inject() uses for the activity's SessionService.
   */
  public static class SessionServiceProvider implements Provider<SessionService> {
    public final AppComponent appComponent;

    public SessionServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionService get() {
      return Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class RegionSelectionServiceProvider implements Provider<RegionSelectionService> {
    public final AppComponent appComponent;

    public RegionSelectionServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RegionSelectionService get() {
      return Preconditions.checkNotNull(appComponent.regionSelectionService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class LocaleSelectionServiceProvider implements Provider<LocaleSelectionService> {
    public final AppComponent appComponent;

    public LocaleSelectionServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocaleSelectionService get() {
      return Preconditions.checkNotNull(appComponent.localeSelectionService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class FcmTokenDeletionUseCaseProvider implements Provider<FcmTokenDeletionUseCase> {
    public final AppComponent appComponent;

    public FcmTokenDeletionUseCaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FcmTokenDeletionUseCase get() {
      return Preconditions.checkNotNull(appComponent.providesFcmTokenDeletionUseCase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Bound to provideLogClientEventHandler(), whose return type must be assignable to
   * LogClientEventService for this to compile.
   */
  public static class LogClientEventServiceProvider implements Provider<LogClientEventService> {
    public final AppComponent appComponent;

    public LogClientEventServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LogClientEventService get() {
      return Preconditions.checkNotNull(appComponent.provideLogClientEventHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
