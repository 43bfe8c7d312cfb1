/*
 * Lists what a crash-reporting backend must provide to serve CrashReportingManager: setup,
 * breadcrumbs with or without a throwable, typed key-value context and a user id.
 */
package com.mivavio.mivavio_libs_crashlytics;

public interface ReportingAdapter {

    void initialize();

    void leaveBreadCrumb(String log);

    void setBool(String key, boolean value);

    void setDouble(String key, double value);

    void setFloat(String key, float value);

    void setInt(String key, int value);

    void setLong(String key, long value);

    void setString(String key, String value);

    void setUserId(String userId);

    void leaveBreadCrumb(String log, Throwable ex);

    void disableLogging();

}
