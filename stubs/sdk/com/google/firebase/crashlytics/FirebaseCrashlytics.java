// Stand-in for Firebase Crashlytics (a device service): records logs, non-fatal exceptions, custom
// keys and the user id on the device (SharedPreferences "firebase_crashlytics" of the default
// FirebaseApp's context), where getLogs, getRecordedExceptions and getCustomKey read them back.
// Nothing is sent anywhere.
package com.google.firebase.crashlytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {

    private final SharedPreferences preferences;

    private FirebaseCrashlytics(Context context) {
        preferences = context.getSharedPreferences("firebase_crashlytics", Context.MODE_PRIVATE);
    }

    /**
     * Throws IllegalStateException while the default FirebaseApp is not initialised.
     */
    public static FirebaseCrashlytics getInstance() {
        return new FirebaseCrashlytics(FirebaseApp.getInstance().getApplicationContext());
    }

    private List<String> read(String name) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences.getString(name, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private void append(String name, String value) {
        List<String> list = read(name);
        list.add(value);
        preferences.edit().putString(name, new JSONArray(list).toString()).apply();
    }

    public void log(String message) {
        append("logs", message);
    }

    /**
     * Kept as the exception's toString(): its class name and message.
     */
    public void recordException(Throwable throwable) {
        append("exceptions", throwable.toString());
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, double value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, float value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, long value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, String value) {
        preferences.edit().putString("key." + key, value).apply();
    }

    public void setUserId(String userId) {
        preferences.edit().putString("user_id", userId).apply();
    }

    public List<String> getLogs() {
        return read("logs");
    }

    public List<String> getRecordedExceptions() {
        return read("exceptions");
    }

    /**
     * The value as text; null when the key was never set.
     */
    public String getCustomKey(String key) {
        return preferences.getString("key." + key, null);
    }
}
