/*
 * Registers the session tracking controller, lifted to BaseActivity's lifecycle type, with the
 * target through BaseActivity.bind.
 */
package com.mivavio.users.activities;

import com.soundcloud.lightcycle.LightCycles;

public final class BaseActivity$LightCycleBinder {
  public static void bind(BaseActivity target) {
    target.bind(LightCycles.<BaseActivity>lift(target.sessionTrackingController));
  }
}
