/*
 * Fills the fcmTokenSyncUseCase field of a LoadDataHandler that already exists. injectMembers
 * pulls a value from the held provider and hands it to the static setter. LoadDataHandler_Factory
 * calls that same setter directly, so both paths write the field the same way.
 */
package com.mivavio.users.launcher;

import com.mivavio.users.fcm.usecase.FcmTokenSyncUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadDataHandler_MembersInjector implements MembersInjector<LoadDataHandler> {
  public final Provider<FcmTokenSyncUseCase> fcmTokenSyncUseCaseProvider;

  public LoadDataHandler_MembersInjector(Provider<FcmTokenSyncUseCase> fcmTokenSyncUseCaseProvider) {
    this.fcmTokenSyncUseCaseProvider = fcmTokenSyncUseCaseProvider;
  }

  public static MembersInjector<LoadDataHandler> create(
      Provider<FcmTokenSyncUseCase> fcmTokenSyncUseCaseProvider) {
    return new LoadDataHandler_MembersInjector(fcmTokenSyncUseCaseProvider);
  }

  @Override
  public void injectMembers(LoadDataHandler instance) {
    injectFcmTokenSyncUseCase(instance, fcmTokenSyncUseCaseProvider.get());
  }

  public static void injectFcmTokenSyncUseCase(LoadDataHandler instance,
      FcmTokenSyncUseCase fcmTokenSyncUseCase) {
    instance.fcmTokenSyncUseCase = fcmTokenSyncUseCase;
  }
}
