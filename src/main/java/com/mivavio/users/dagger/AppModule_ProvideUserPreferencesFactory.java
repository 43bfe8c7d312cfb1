/*
 * Builds UserPreferences by resolving a Context from its provider and passing it to
 * AppModule.provideUserPreferences, then rejects a null result. Each get asks both the provider
 * and the module again.
 */
package com.mivavio.users.dagger;

import android.content.Context;

import com.mivavio.users.services.user_preferences.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserPreferencesFactory implements Factory<UserPreferences> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_ProvideUserPreferencesFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferences get() {
    // The Context is resolved first, so a failure in that provider stops the call before the
    // module runs.
    return Preconditions.checkNotNull(module.provideUserPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideUserPreferencesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideUserPreferencesFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold a Context; no provider is used.
   */
  public static UserPreferences proxyProvideUserPreferences(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideUserPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
