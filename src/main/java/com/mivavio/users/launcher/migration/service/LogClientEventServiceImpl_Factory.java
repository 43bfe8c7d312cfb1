/*
 * Builds a LogClientEventServiceImpl by passing a UserService to its constructor and then setting
 * its LogClientEventUseCase field through LogClientEventServiceImpl_MembersInjector. Both values
 * come from the stored providers on each get call, and the static newLogClientEventServiceImpl
 * covers the constructor step alone.
 */
package com.mivavio.users.launcher.migration.service;

import com.mivavio.users.launcher.migration.usecase.LogClientEventUseCase;
import com.mivavio.users.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogClientEventServiceImpl_Factory implements Factory<LogClientEventServiceImpl> {
  public final Provider<UserService> userServiceProvider;

  public final Provider<LogClientEventUseCase> logClientEventUseCaseProvider;

  public LogClientEventServiceImpl_Factory(
      Provider<UserService> userServiceProvider,
      Provider<LogClientEventUseCase> logClientEventUseCaseProvider) {
    this.userServiceProvider = userServiceProvider;
    this.logClientEventUseCaseProvider = logClientEventUseCaseProvider;
  }

  @Override
  public LogClientEventServiceImpl get() {
    // The constructor runs first and the use case field is set after it, so until the injector
    // line runs, this factory has assigned no use case to the instance.
    LogClientEventServiceImpl instance = newLogClientEventServiceImpl(userServiceProvider.get());
    LogClientEventServiceImpl_MembersInjector.injectLogClientEventUseCase(
        instance, logClientEventUseCaseProvider.get());
    return instance;
  }

  public static LogClientEventServiceImpl_Factory create(
      Provider<UserService> userServiceProvider,
      Provider<LogClientEventUseCase> logClientEventUseCaseProvider) {
    return new LogClientEventServiceImpl_Factory(userServiceProvider, logClientEventUseCaseProvider);
  }

  /**
   * A caller using this directly must still set logClientEventUseCase, or the service is left
   * without one.
   */
  public static LogClientEventServiceImpl newLogClientEventServiceImpl(UserService userService) {
    return new LogClientEventServiceImpl(userService);
  }
}
