/*
 * Sets up the process-wide Application: it enables vector drawables from resources in compat code
 * and wraps the base context so resources use the current locale. It also installs MultiDex and
 * logs lifecycle and locale changes.
 */
package com.mivavio.users;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.mivavio.users.region_and_locale.LocaleConfigurationManagerProvider;

import d.c.a.utils.TextUtils2;

import org.jetbrains.annotations.NotNull;

public class UserSideB2BApplication extends Application {
    static {
        // Runs once when the class loads, before any activity inflates resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void attachBaseContext(Context base) {
        Log.d("UserSideApplication", "attachBaseContext");
        super.attachBaseContext(LocaleConfigurationManagerProvider.INSTANCE.get().contextWithCurrentLocale(base));
        // Placed after super.attachBaseContext because MultiDex needs the attached context.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Log.d("UserSideApplication", "onCreate");

        super.onCreate();
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("UserSideApplication", TextUtils2.newBuilder("onConfigurationChanged: ").append(newConfig.locale.getLanguage()).toString());
    }
}
