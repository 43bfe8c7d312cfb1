/*
 * Supplies MoEngageAnalyticsTracker instances to Dagger: get asks the Application provider for its
 * current value and builds a new tracker from it on every call.
 */
package com.mivavio.users.analytics.moengage;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoEngageAnalyticsTracker_Factory implements Factory<MoEngageAnalyticsTracker> {
  public final Provider<Application> applicationProvider;

  public MoEngageAnalyticsTracker_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MoEngageAnalyticsTracker get() {
    // The Application is resolved here, not in the constructor, so holding the factory costs
    // nothing until a tracker is needed.
    return new MoEngageAnalyticsTracker(applicationProvider.get());
  }

  public static MoEngageAnalyticsTracker_Factory create(Provider<Application> applicationProvider) {
    return new MoEngageAnalyticsTracker_Factory(applicationProvider);
  }
}
