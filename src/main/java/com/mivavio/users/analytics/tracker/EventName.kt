/*
 * Lists the analytics event names the app sends; each one can be used wherever an AppEventName is
 * expected.
 */
package com.mivavio.users.analytics.tracker

import com.mivavio.mivavio_libs_android_common_client.analytics.AppEventName

enum class EventName : AppEventName {
    AppLaunch,
    AppLaunchComplete,
    AppFirstTimeInstalled,
    AppUpdateReceived,

    RegionSelectionDialogDisplayed,
    RegionSelectionDialogCancelled,
    LocaleSelected,
    RegionSelected,

    SetAlias,
    SetUniqueId,

    NewFcmToken,
    PushNotificationReceived,

    LoginSuccess,
    Logout,

    AutoFillOTPSuccess,
    SMSRetrieverAPIStarted,

    AutoFillOTPFailure,
    SMSRetrieverAPIFailure,

    InstallReferrer,
    InstallReferrerErrorResponse;

    /**
     * The sent name is the constant's own name, for example LoginSuccess sends "LoginSuccess", so
     * renaming a constant changes the event that backends receive.
     */
    override val event: String
        get() = name
}
