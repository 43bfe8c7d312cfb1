/*
 * Builds LoadDataHandler instances for Dagger. get() calls the no-argument constructor, then sets
 * the sync use case field through the members injector's static setter, reading a fresh value from
 * the stored provider on each call.
 */
package com.mivavio.users.launcher;

import com.mivavio.users.fcm.usecase.FcmTokenSyncUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadDataHandler_Factory implements Factory<LoadDataHandler> {
  public final Provider<FcmTokenSyncUseCase> fcmTokenSyncUseCaseProvider;

  public LoadDataHandler_Factory(Provider<FcmTokenSyncUseCase> fcmTokenSyncUseCaseProvider) {
    this.fcmTokenSyncUseCaseProvider = fcmTokenSyncUseCaseProvider;
  }

  @Override
  public LoadDataHandler get() {
    LoadDataHandler instance = newLoadDataHandler();
    // Field injection follows construction, so the handler's field stays null until this line
    // runs.
    LoadDataHandler_MembersInjector.injectFcmTokenSyncUseCase(instance, fcmTokenSyncUseCaseProvider.get());
    return instance;
  }

  public static LoadDataHandler_Factory create(
      Provider<FcmTokenSyncUseCase> fcmTokenSyncUseCaseProvider) {
    return new LoadDataHandler_Factory(fcmTokenSyncUseCaseProvider);
  }

  public static LoadDataHandler newLoadDataHandler() {
    return new LoadDataHandler();
  }
}
