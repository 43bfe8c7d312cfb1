/*
 * Implements the reporting adapter on top of Firebase Crashlytics: breadcrumbs become Crashlytics
 * log lines, the typed setters become custom keys, and the user id is passed straight through.
 * Each call fetches the shared FirebaseCrashlytics instance instead of holding a reference to it.
 */
package com.mivavio.mivavio_libs_crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsAdapter implements ReportingAdapter {

    @Override
    public void initialize() {

    }

    @Override
    public void leaveBreadCrumb(String log) {
        FirebaseCrashlytics.getInstance().log(log);
    }

    @Override
    public void setBool(String key, boolean value) {
        // The setCustomKey overloads keep each value's type: boolean here, and the numeric and
        // string types in the setters below.
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    @Override
    public void setDouble(String key, double value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    @Override
    public void setFloat(String key, float value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    @Override
    public void setInt(String key, int value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    @Override
    public void setLong(String key, long value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    @Override
    public void setString(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    @Override
    public void setUserId(String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }

    /**
     * Writes the message to the log before recording the exception, so the line comes before the
     * recorded exception in the session log.
     */
    @Override
    public void leaveBreadCrumb(String log, Throwable ex) {
        FirebaseCrashlytics.getInstance().log(log);
        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    @Override
    public void disableLogging() {

    }
}
