/*
 * Fans each fragment lifecycle callback out to every bound SupportFragmentLightCycle, so several
 * controllers can follow one fragment through a single object. bind adds a listener to a hash set,
 * and each callback method loops over that set, passing its arguments through unchanged. Because
 * the class is itself a SupportFragmentLightCycle, one dispatcher can be bound into another.
 * Callbacks reach listeners in hash-set order, not in bind order.
 */
package com.mivavio.users.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soundcloud.lightcycle.LightCycleDispatcher;
import com.soundcloud.lightcycle.SupportFragmentLightCycle;

import java.util.HashSet;
import java.util.Set;

public class FragmentControllerDispatcher<T extends Fragment> implements LightCycleDispatcher<SupportFragmentLightCycle<T>>,
        SupportFragmentLightCycle<T> {

    /**
     * A HashSet, so binding an equal listener twice keeps one copy and iteration order is
     * unspecified. The set must not change while a callback loop is running, because its iterator
     * then throws ConcurrentModificationException.
     */
    public final Set<SupportFragmentLightCycle<T>> cycles = new HashSet<>();

    @Override
    public void bind(SupportFragmentLightCycle<T> lifeCycle) {
        cycles.add(lifeCycle);
    }

    @Override
    public void onActivityCreated(T fragment, Bundle savedInstanceState) {
        // With no listeners bound, every callback does nothing.
        for (SupportFragmentLightCycle<T> lifeCycle : cycles) {
            lifeCycle.onActivityCreated(fragment, savedInstanceState);
        }
    }

    @Override
    public void onAttach(T fragment, Activity activity) {
        for (SupportFragmentLightCycle<T> lifeCycle : cycles) {
            lifeCycle.onAttach(fragment, activity);
        }
    }

    @Override
    public void onCreate(T fragment, @Nullable Bundle bundle) {
        for (SupportFragmentLightCycle<T> lifeCycle : cycles) {
            lifeCycle.onCreate(fragment, bundle);
        }
    }

    @Override
    public void onDestroy(T fragment) {
        for (SupportFragmentLightCycle<T> lifeCycle : cycles) {
            lifeCycle.onDestroy(fragment);
        }
    }

    @Override
    public void onDestroyView(T fragment) {
        for (SupportFragmentLightCycle<T> lifeCycle : cycles) {
            lifeCycle.onDestroyView(fragment);
        }
    }

    @Override
    public void onDetach(T fragment) {
        for (SupportFragmentLightCycle<T> lifeCycle : cycles) {
            lifeCycle.onDetach(fragment);
        }
    }

    @Override
    public boolean onOptionsItemSelected(T fragment, MenuItem item) {
        for (SupportFragmentLightCycle<T> lifeCycle : cycles) {
            // Stops at the first listener that handles the item, so the rest are not called. Which
            // listener is asked first depends on hash-set order.
            if (lifeCycle.onOptionsItemSelected(fragment, item)) {
                return true;
            }
        }
        // Also reached when no listener is bound, and then the item is reported as not handled.
        return false;
    }

    @Override
    public void onPause(T fragment) {
        for (SupportFragmentLightCycle<T> lifeCycle : cycles) {
            lifeCycle.onPause(fragment);
        }
    }

    @Override
    public void onResume(T fragment) {
        for (SupportFragmentLightCycle<T> lifeCycle : cycles) {
            lifeCycle.onResume(fragment);
        }
    }

    @Override
    public void onSaveInstanceState(T fragment, Bundle outState) {
        // Every listener writes into the same outState bundle, so their keys must not collide or
        // one overwrites another.
        for (SupportFragmentLightCycle<T> lifeCycle : cycles) {
            lifeCycle.onSaveInstanceState(fragment, outState);
        }
    }

    @Override
    public void onStart(T fragment) {
        for (SupportFragmentLightCycle<T> lifeCycle : cycles) {
            lifeCycle.onStart(fragment);
        }
    }

    @Override
    public void onStop(T fragment) {
        for (SupportFragmentLightCycle<T> lifeCycle : cycles) {
            lifeCycle.onStop(fragment);
        }
    }

    @Override
    public void onViewCreated(T fragment, View view, @Nullable Bundle savedInstanceState) {
        for (SupportFragmentLightCycle<T> lifeCycle : cycles) {
            lifeCycle.onViewCreated(fragment, view, savedInstanceState);
        }
    }
}
