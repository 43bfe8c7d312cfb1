// Stand-in for the legacy Fabric Crashlytics (a device service), which coreui's ToastUtil calls by
// reflection: logException records the exception like FirebaseCrashlytics.recordException.
package com.crashlytics.android;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
