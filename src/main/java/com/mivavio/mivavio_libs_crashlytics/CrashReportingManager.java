/*
 * Routes crash-reporting calls from app code to one ReportingAdapter chosen at construction, so
 * the backend can change without touching callers. The constructor initializes the adapter once.
 * Every later call, including the two exception helpers, is forwarded to that same adapter.
 */
package com.mivavio.mivavio_libs_crashlytics;

public class CrashReportingManager {

    public ReportingAdapter reportingAdapter;

    public CrashReportingManager(ReportingAdapter reportingAdapter) {
        this.reportingAdapter = reportingAdapter;
        this.reportingAdapter.initialize();
    }

    /**
     * Throwing and catching a new Exception gives the description a stack trace taken at this
     * point, and that exception is recorded with the description as its log line.
     */
    public void handledException(String issueDescription) {
        try {
            throw new Exception(issueDescription);
        } catch (Exception e) {
            this.leaveBreadCrumb(issueDescription, e);
        }
    }

    /**
     * The exception passed in is itself what gets recorded, logged with its own message, which may
     * be null.
     */
    public void handledException(Exception exception) {
        try {
            throw exception;
        } catch (Exception e) {
            this.leaveBreadCrumb(e.getMessage(), e);
        }
    }

    public void leaveBreadCrumb(String log) {
        reportingAdapter.leaveBreadCrumb(log);
    }

    public void leaveBreadCrumb(String log, Throwable ex) {
        reportingAdapter.leaveBreadCrumb(log, ex);
    }

    public void setBool(String key, boolean value) {
        reportingAdapter.setBool(key, value);
    }

    public void setDouble(String key, double value) {
        reportingAdapter.setDouble(key, value);
    }

    public void setFloat(String key, float value) {
        reportingAdapter.setFloat(key, value);
    }

    public void setInt(String key, int value) {
        reportingAdapter.setInt(key, value);
    }

    public void setLong(String key, long value) {
        reportingAdapter.setLong(key, value);
    }

    public void setString(String key, String value) {
        reportingAdapter.setString(key, value);
    }

    public void setUserId(String userId) {
        reportingAdapter.setUserId(userId);
    }

    public void disableLogging() {
        reportingAdapter.disableLogging();
    }

}
