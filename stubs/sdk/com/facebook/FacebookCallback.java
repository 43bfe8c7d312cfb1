// Stand-in for the Facebook SDK (a sign-in service): how a Facebook operation ends.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
