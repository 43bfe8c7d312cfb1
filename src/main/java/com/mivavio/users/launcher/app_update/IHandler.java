/*
 * Contract for a step that receives a listener to call once it is done.
 */
package com.mivavio.users.launcher.app_update;

public interface IHandler {
    void handle(OnHandledListener onHandledListener);
}
