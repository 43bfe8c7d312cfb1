// Stand-in for SoundCloud LightCycle (not served): bind runs the <Class>$LightCycleBinder classes
// committed beside a dispatcher's class and its superclasses; lift wraps a light cycle field so
// the dispatcher forwards every lifecycle call to it.
package com.soundcloud.lightcycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

public final class LightCycles {

    private LightCycles() {
    }

    /**
     * A dispatcher is usually a subclass (PrimaryActivity) of the class that declares the light
     * cycle fields (BaseActivity), so every class up the hierarchy is asked for its binder.
     * Classes without one are skipped.
     */
    public static void bind(LightCycleDispatcher<?> dispatcher) {
        for (Class<?> type = dispatcher.getClass(); type != null; type = type.getSuperclass()) {
            Class<?> binder;
            try {
                binder = Class.forName(type.getName() + "$LightCycleBinder", true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                binder.getMethod("bind", type).invoke(null, dispatcher);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot run " + binder.getName(), e);
            }
        }
    }

    public static <T extends Activity> ActivityLightCycle<T> lift(final ActivityLightCycle<? super T> lightCycle) {
        return new ActivityLightCycle<T>() {
            @Override
            public void onCreate(T activity, Bundle bundle) {
                lightCycle.onCreate(activity, bundle);
            }

            @Override
            public void onNewIntent(T activity, Intent intent) {
                lightCycle.onNewIntent(activity, intent);
            }

            @Override
            public void onStart(T activity) {
                lightCycle.onStart(activity);
            }

            @Override
            public void onResume(T activity) {
                lightCycle.onResume(activity);
            }

            @Override
            public boolean onOptionsItemSelected(T activity, MenuItem item) {
                return lightCycle.onOptionsItemSelected(activity, item);
            }

            @Override
            public void onPause(T activity) {
                lightCycle.onPause(activity);
            }

            @Override
            public void onStop(T activity) {
                lightCycle.onStop(activity);
            }

            @Override
            public void onSaveInstanceState(T activity, Bundle bundle) {
                lightCycle.onSaveInstanceState(activity, bundle);
            }

            @Override
            public void onRestoreInstanceState(T activity, Bundle bundle) {
                lightCycle.onRestoreInstanceState(activity, bundle);
            }

            @Override
            public void onDestroy(T activity) {
                lightCycle.onDestroy(activity);
            }
        };
    }
}
