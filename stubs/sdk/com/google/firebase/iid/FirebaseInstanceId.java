// Stand-in for Firebase Instance ID (a device service): issues this install's id and a token
// derived from it, kept on the device (SharedPreferences "firebase_instance_id" of the default
// FirebaseApp's context) until deleteInstanceId().
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    private final SharedPreferences preferences;

    private FirebaseInstanceId(Context context) {
        preferences = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
    }

    /**
     * Throws IllegalStateException while the default FirebaseApp is not initialised.
     */
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
    }

    public String getId() {
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).apply();
        }
        return id;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String token = preferences.getString("token", null);
        if (token == null) {
            token = getId() + ":" + UUID.randomUUID();
            preferences.edit().putString("token", token).apply();
        }
        return Tasks.forResult(new InstanceIdResult(token));
    }

    /**
     * The next getId() and getInstanceId() issue a new id and token.
     */
    public void deleteInstanceId() {
        preferences.edit().clear().apply();
    }
}
