package com.mivavio.users.fragments;

import com.facebook.CallbackManager;

/**
 * Gives access to the Facebook {@link CallbackManager}.
 */

public interface FacebookCallbackManagerProvider {

    /**
     * Implementers hand out the CallbackManager that callers register Facebook callbacks with.
     */
    CallbackManager getFacebookCallbackManager();
}
