/*
 * Fans out each activity lifecycle callback to every bound ActivityLightCycle, so a single object
 * can stand in for many observers on one activity. bind adds to the shared insertion-ordered set,
 * and each callback walks that set and forwards the same activity and arguments unchanged.
 * Options-item selection stops at the first observer that reports it handled the item, and reports
 * false when none does or none are bound.
 */
package com.mivavio.users.lightcycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.soundcloud.lightcycle.ActivityLightCycle;
import com.soundcloud.lightcycle.LightCycleDispatcher;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A dispatcher for {@link ActivityLightCycle} objects.
 * Allows binding and dispatching to multiple observers.
 */
public class ActivityControllerDispatcher<T extends Activity> implements LightCycleDispatcher<ActivityLightCycle<T>>, ActivityLightCycle<T> {
    /**
     * A LinkedHashSet keeps dispatch in bind order and ignores a second bind of an equal observer,
     * so each observer gets one call per event. The set must not change while a callback is being
     * dispatched, because the for-each iterator would then throw ConcurrentModificationException.
     */
    public final Set<ActivityLightCycle<T>> cycles = new LinkedHashSet<>();
    
    @Override
    public void bind(ActivityLightCycle<T> lightCycleBinding) {
        // Set.add returns false for an observer that is already present; that result is discarded,
        // so binding twice is a silent no-op.
        cycles.add(lightCycleBinding);
    }
    
    @Override
    public void onCreate(T activity, @Nullable Bundle bundle) {
        // Observers are created in bind order; by Android convention the bundle is null on a fresh
        // start and is passed through as is.
        for (ActivityLightCycle<T> lightCycle : cycles) {
            lightCycle.onCreate(activity, bundle);
        }
    }
    
    @Override
    public void onDestroy(T activity) {
        // Teardown walks the same bind order as setup, not the reverse.
        for (ActivityLightCycle<T> lightCycle : cycles) {
            lightCycle.onDestroy(activity);
        }
    }
    
    @Override
    public void onNewIntent(T activity, Intent intent) {
        for (ActivityLightCycle<T> lightCycle : cycles) {
            lightCycle.onNewIntent(activity, intent);
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(T activity, MenuItem menuItem) {
        for (ActivityLightCycle<T> lightCycle : cycles) {
            // The loop short-circuits. With A returning false, B returning true, and C after them,
            // A and B are called, C is never asked, and the result is true.
            if (lightCycle.onOptionsItemSelected(activity, menuItem)) {
                return true;
            }
        }
        // This is reached only when no observer claimed the item, including when the set is empty.
        return false;
    }
    
    @Override
    public void onPause(T activity) {
        for (ActivityLightCycle<T> lightCycle : cycles) {
            lightCycle.onPause(activity);
        }
    }
    
    @Override
    public void onRestoreInstanceState(T activity, Bundle bundle) {
        for (ActivityLightCycle<T> lightCycle : cycles) {
            lightCycle.onRestoreInstanceState(activity, bundle);
        }
    }
    
    @Override
    public void onResume(T activity) {
        for (ActivityLightCycle<T> lightCycle : cycles) {
            lightCycle.onResume(activity);
        }
    }
    
    @Override
    public void onSaveInstanceState(T activity, Bundle bundle) {
        for (ActivityLightCycle<T> lightCycle : cycles) {
            lightCycle.onSaveInstanceState(activity, bundle);
        }
    }
    
    @Override
    public void onStart(T activity) {
        for (ActivityLightCycle<T> lightCycle : cycles) {
            lightCycle.onStart(activity);
        }
    }
    
    @Override
    public void onStop(T activity) {
        for (ActivityLightCycle<T> lightCycle : cycles) {
            lightCycle.onStop(activity);
        }
    }
}
