/*
 * Collects key/value pairs and joins them into one Cookie header value of the form key=value;
 * key=value. The constants name the keys and the header. Pairs live in a HashMap, so adding an
 * existing key replaces its earlier value, and the order of pairs in the output is not fixed.
 */
package com.mivavio.users.network.cookie;

import java.util.HashMap;
import java.util.Map;

/**
 * Used to generate cookie-header value for requests
 */
public class CookieBuilder {
    
    public static final String ANONYMOUS_USER_KEY = "anonymousUserKey";
    public static final String CLIENT_KEY = "client";
    public static final String CLIENT_DEFAULT_VALUE = "Android";
    public static final String USER_ID_KEY = "userId";
    public static final String LANGUAGE_KEY = "language";
    public static final String LOCALE_KEY = "locale";
    public static final String REGION_KEY = "region";
    public static final String VERSION_KEY = "version";
    public static final String KEY = "key";
    public static final String ANDROID_ID = "androidId";
    public static final String INSTALLATION_ID = "installationId";
    public static final String ANDROID_OS_VERSION = "androidOsVersion";
    public static final String SDK_VERSION = "sdkVersion";
    public static final String APP_IDENTIFIER = "appIdentifier";
    public static final String ANONYMOUS_USER_ID = "anonymousUserId";
    public static final String SESSION_ID = "sessionId";
    public static final String COOKIE = "Cookie";
    
    
    public final HashMap<String, String> cookies = new HashMap<>();
    
    public void add(final String key, final String value) {
        // A pair with a null key or value is skipped rather than stored, so build never writes the
        // text "null". Empty strings are still stored.
        if (key == null || value == null) return;
        cookies.put(key, value);
    }
    
    public String build() {
        StringBuilder cookieString = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            // Keys and values are appended verbatim with no quoting or escaping, and every pair is
            // followed by a "; " separator.
            cookieString.append(entry.getKey()).append("=").append(entry.getValue()).append("; ");
        }
        // Removes the final "; ". For example, {client=Android, userId=42} becomes
        // "client=Android; userId=42" (order may differ). An empty map returns "" instead of
        // taking a substring with a negative end.
        return cookieString.length() > 0 ? cookieString.substring(0, cookieString.length() - 2) : "";
    }
    
}
