// Stand-in for the Facebook SDK (a sign-in service): a Facebook access token, and the current one
// (set by a successful login, cleared by LoginManager.logOut), kept for this process.
package com.facebook;

public class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public static boolean isCurrentAccessTokenActive() {
        return currentAccessToken != null;
    }
}
