// Stand-in for the MoEngage SDK (not served): whether the app was just installed or updated;
// MoEHelper.setAppStatus tracks it as an event of that name.
package com.moengage.core.model;

public enum AppStatus {
    INSTALL, UPDATE
}
