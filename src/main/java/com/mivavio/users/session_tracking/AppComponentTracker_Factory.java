/*
 * Keeps one shared factory in INSTANCE, returned by every create call; get still builds a new
 * AppComponentTracker each time, with no dependencies.
 */
package com.mivavio.users.session_tracking;

import dagger.internal.Factory;

public final class AppComponentTracker_Factory implements Factory<AppComponentTracker> {
  public static final AppComponentTracker_Factory INSTANCE = new AppComponentTracker_Factory();

  public static AppComponentTracker_Factory create() {
    return INSTANCE;
  }

  @Override
  public AppComponentTracker get() {
    return new AppComponentTracker();
  }
}
