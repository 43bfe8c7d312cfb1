// Stand-in for Google Sign-In (a sign-in service): the sign-in screen answers with an intent whose
// extra "idToken" carries the account; a missing result or id token means the sign-in
// did not happen (ApiException, status CANCELED). The account is kept for this process until
// GoogleSignInClient.signOut(); getLastSignedInAccount reads it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra("idToken");
        if (idToken == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        lastSignedInAccount = new GoogleSignInAccount(idToken);
        return Tasks.forResult(lastSignedInAccount);
    }

    /**
     * Null when no one is signed in.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }
}
