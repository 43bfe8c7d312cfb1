// Stand-in for the MoEngage SDK (not served): keeps the push token handed to MoEngage on the device
// (SharedPreferences "moengage"); getToken reads it back.
package com.moengage.push;

import android.content.Context;
import android.content.SharedPreferences;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("moengage", Context.MODE_PRIVATE);
    }

    public void refreshToken(Context context, String token) {
        preferences(context).edit().putString("push_token", token).apply();
    }

    /**
     * Null until a token is handed over.
     */
    public String getToken(Context context) {
        return preferences(context).getString("push_token", null);
    }
}
