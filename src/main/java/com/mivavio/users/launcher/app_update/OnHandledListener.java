/*
 * Callback with no arguments that a handler invokes to signal it has finished.
 */
package com.mivavio.users.launcher.app_update;

public interface OnHandledListener {
    void onHandled();
}
