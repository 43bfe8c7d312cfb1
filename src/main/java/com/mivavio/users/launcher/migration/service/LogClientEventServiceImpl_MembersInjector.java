/*
 * Sets the logClientEventUseCase field of a LogClientEventServiceImpl, the one dependency its
 * constructor leaves out. injectMembers fetches a use case from the provider and passes it to the
 * static setter, which LogClientEventServiceImpl_Factory also calls directly after construction.
 */
package com.mivavio.users.launcher.migration.service;

import com.mivavio.users.launcher.migration.usecase.LogClientEventUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogClientEventServiceImpl_MembersInjector
    implements MembersInjector<LogClientEventServiceImpl> {
  public final Provider<LogClientEventUseCase> logClientEventUseCaseProvider;

  public LogClientEventServiceImpl_MembersInjector(
      Provider<LogClientEventUseCase> logClientEventUseCaseProvider) {
    this.logClientEventUseCaseProvider = logClientEventUseCaseProvider;
  }

  public static MembersInjector<LogClientEventServiceImpl> create(
      Provider<LogClientEventUseCase> logClientEventUseCaseProvider) {
    return new LogClientEventServiceImpl_MembersInjector(logClientEventUseCaseProvider);
  }

  @Override
  public void injectMembers(LogClientEventServiceImpl instance) {
    // A value is pulled on each call and replaces any earlier one in the field.
    injectLogClientEventUseCase(instance, logClientEventUseCaseProvider.get());
  }

  public static void injectLogClientEventUseCase(
      LogClientEventServiceImpl instance, LogClientEventUseCase logClientEventUseCase) {
    instance.logClientEventUseCase = logClientEventUseCase;
  }
}
