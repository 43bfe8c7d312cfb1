/*
 * Base for observers tied to a BaseActivity. Every callback is a no-op except onCreate and
 * onDestroy, which store and then clear the activity reference, so a subclass overrides only the
 * events it needs. Options-item selection reports unhandled by default, so a dispatcher moves on
 * to the next observer.
 */
package com.mivavio.users.lightcycle;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.soundcloud.lightcycle.ActivityLightCycle;
import com.mivavio.users.activities.BaseActivity;

public abstract class BaseActivityLightCycleController implements ActivityLightCycle<BaseActivity> {
    public BaseActivity activity;
    
    @Nullable
    public BaseActivity getActivity() {
        return activity;
    }
    
    @Override
    public void onCreate(BaseActivity activity, Bundle bundle) {
        // A subclass that overrides this without calling super never gets the reference stored.
        this.activity = activity;
    }
    
    @Override
    public void onStart(BaseActivity activity) {
    
    }
    
    @Override
    public void onResume(BaseActivity activity) {
    
    }
    
    @Override
    public void onPause(BaseActivity activity) {
    
    }
    
    @Override
    public void onStop(BaseActivity activity) {
    
    }
    
    @Override
    public void onDestroy(BaseActivity activity) {
        // Dropping the reference keeps this controller from holding a destroyed activity
        // reachable.
        this.activity = null;
    }
    
    @Override
    public void onRestoreInstanceState(BaseActivity activity, Bundle bundle) {
    
    }
    
    @Override
    public void onSaveInstanceState(BaseActivity activity, Bundle bundle) {
    
    }
    
    @Override
    public boolean onOptionsItemSelected(BaseActivity activity, MenuItem menuItem) {
        return false;
    }
    
    @Override
    public void onNewIntent(BaseActivity activity, Intent intent) {
    
    }
    
}
