/*
 * Base activity that wraps its context in the current locale and sends fragment and dialog display
 * to strategy objects built from itself. It remembers the tag of the current fragment across state
 * saves under "CURRENT_FRAGMENT_TAG". Each lifecycle callback is forwarded to
 * activityControllerDispatcher: after super on the way up (start, resume, restore, new intent) and
 * before super on the way down (pause, stop, destroy), so listeners run while the activity is
 * active. In onCreate, LightCycles.bind registers listeners with the dispatcher before the
 * dispatcher's onCreate is called, so those listeners receive every callback.
 */
package com.mivavio.users.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soundcloud.lightcycle.ActivityLightCycle;
import com.soundcloud.lightcycle.LightCycleDispatcher;
import com.soundcloud.lightcycle.LightCycles;
import com.mivavio.users.analytics.screen_tracking.models.TrackingScreenProvider;
import com.mivavio.users.fragments.dialog_fragment_switcher.DialogFragmentStrategy;
import com.mivavio.users.lightcycle.ActivityControllerDispatcher;
import com.mivavio.users.region_and_locale.LocaleConfigurationManagerProvider;
import com.mivavio.users.session_tracking.presentation.view.SessionTrackingController;

import d.c.a.utils.TextUtils2;

import org.jetbrains.annotations.NotNull;

public abstract class BaseActivity extends AppCompatActivity implements FragmentSwitcherStrategy,
        LightCycleDispatcher<ActivityLightCycle<BaseActivity>>,
        DialogFragmentStrategy {
    /**
     * Tag for this class's log calls; subclasses may assign their own value.
     */
    public String logTag = "BaseActivity";

    /**
     * Field initializers run before the constructor body, so both strategies receive this activity
     * before onCreate.
     */
    public DialogFragmentStrategy dialogFragmentStrategy = DialogFragmentStrategy.Factory.get(this);
    public FragmentSwitcherStrategy fragmentSwitcherStrategy = FragmentSwitcherStrategy.Factory.get(this);
    public String currentFragmentTag;

    /**
     * Applies the locale override configuration at construction time, ahead of attachBaseContext
     * and onCreate.
     */
    public BaseActivity() {
        LocaleConfigurationManagerProvider.INSTANCE.get().applyActivityOverrideConfigurationWithCurrentLocale(this);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleConfigurationManagerProvider.INSTANCE.get().contextWithCurrentLocale(newBase));
    }

    @Override
    public void showDialogFragment(@NonNull final DialogFragment dialogFragment, final Fragment targetFragment,
                                   final boolean setCancelable, final boolean addToBackStack, boolean allowStateLoss) {
        // Passes all five arguments through unchanged.
        dialogFragmentStrategy.showDialogFragment(dialogFragment, targetFragment, setCancelable, addToBackStack, allowStateLoss);
    }

    @Override
    public void showDialogFragment(@NonNull DialogFragment dialogFragment, Fragment targetFragment, boolean setCancelable, boolean allowStateLoss) {
        // This four-argument form always passes addToBackStack as false.
        dialogFragmentStrategy.showDialogFragment(dialogFragment, targetFragment, setCancelable, false, allowStateLoss);
    }

    @Override
    public void switchFragment(@NotNull Fragment fragment, @Nullable String tag, boolean addCurrentToBackStack, boolean clearBackStack) {
        // Does not itself change currentFragmentTag.
        fragmentSwitcherStrategy.switchFragment(fragment, tag, addCurrentToBackStack, clearBackStack);
    }

    /**
     * @param fragmentManager FragmentManager
     * @return Fragment found under the current fragment tag, or null.
     */
    @Nullable
    public Fragment getCurrentFragment(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag(currentFragmentTag);
    }

    public String getCurrentFragmentTag() {
        return currentFragmentTag;
    }

    /**
     * Stores the tag, then returns the same tag unchanged.
     */
    public String setCurrentFragmentTag(@Nullable String tag) {
        currentFragmentTag = tag;
        return tag;
    }

    @Nullable
    public TrackingScreenProvider getCurrentTrackingScreenProvider() {
        Log.d(logTag, "getCurrentTrackingScreenProvider");
        // Prefers the fragment under the current tag, then the activity itself; if neither is a
        // TrackingScreenProvider, it logs a warning and returns null.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(currentFragmentTag);

        if (currentFragment instanceof TrackingScreenProvider) {
            Log.d(logTag, TextUtils2.newBuilder("current Fragment is TrackingScreenProvider with tag: ")
                    .append(currentFragmentTag).append(" and className: ")
                    .append(currentFragment.getClass().getSimpleName()).toString());
            return (TrackingScreenProvider) currentFragment;
        } else if (this instanceof TrackingScreenProvider) {
            return (TrackingScreenProvider) this;
        } else {
            Log.w(logTag, TextUtils2.newBuilder("current Fragment is not TrackingScreenProvider with tag: ")
                    .append(currentFragmentTag).toString());
            return null;
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Read before super.onCreate, so the tag is already set while the superclass recreates
            // saved fragments.
            currentFragmentTag = savedInstanceState.getString("CURRENT_FRAGMENT_TAG");
        }
        super.onCreate(savedInstanceState);
        // Subclasses set their layout here, after super.onCreate and before listeners are bound.
        setActivityContentView();
        // Must come before the dispatched onCreate, or bound listeners would miss it.
        LightCycles.bind(this);
        activityControllerDispatcher.onCreate(this, savedInstanceState);
    }

    /**
     * Registered with the dispatcher through BaseActivity$LightCycleBinder.bind.
     */
    public SessionTrackingController sessionTrackingController = new SessionTrackingController();

    @Override
    public void bind(ActivityLightCycle<BaseActivity> activityLightCycle) {
        activityControllerDispatcher.bind(activityLightCycle);
    }

    public abstract void setActivityContentView();

    public abstract int getFragmentSwitcherContainerId();

    public final ActivityControllerDispatcher<BaseActivity> activityControllerDispatcher = new ActivityControllerDispatcher<>();

    @CallSuper
    @Override
    public void onPause() {
        // Listeners pause before the activity does, which mirrors the order used in onResume.
        activityControllerDispatcher.onPause(this);
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        activityControllerDispatcher.onRestoreInstanceState(this, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        activityControllerDispatcher.onResume(this);
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        activityControllerDispatcher.onSaveInstanceState(this, outState);
        // Stored as a Serializable but read back with getString, which works because String is
        // Serializable; a null tag comes back as null.
        outState.putSerializable("CURRENT_FRAGMENT_TAG", currentFragmentTag);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        activityControllerDispatcher.onStart(this);
    }

    @CallSuper
    @Override
    public void onStop() {
        activityControllerDispatcher.onStop(this);
        super.onStop();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        activityControllerDispatcher.onDestroy(this);
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        activityControllerDispatcher.onNewIntent(this, intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result comes wholly from the dispatcher; super.onOptionsItemSelected is not called.
        return activityControllerDispatcher.onOptionsItemSelected(this, item);
    }
}
