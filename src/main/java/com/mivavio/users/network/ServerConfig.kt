/*
 * Keeps the endpoint paths as compile-time constants because Retrofit annotations in
 * RetrofitInterface accept only constant values. Changing a value here changes the request URL.
 */
package com.mivavio.users.network

object ServerConfig {
    const val APP_INIT = "/api/v1/events/onAppStart"
    const val APP_LAUNCH_CONFIG = "/api/v1/appLaunchConfigurations"
    const val CREATE_LOGIN_ACCESS_TOKEN = "/api/v1/users/loginAccessToken/create"
    const val CREATE_SESSION = "/api/v1/anonymous/session/create"
    const val CREATE_SESSION_WITH_ANONYMOUS_USER = "/api/v1/anonymous/session/createWithAnonymousUser"
    const val FCM_ADD_OR_UPDATE = "/api/v1/notification/fcmToken/addOrUpdate"
    const val LOG_CLIENT_EVENTS = "/api/v1/events/logClientEvents"
    const val SET_REGION_WITH_LOCALE = "/api/v1/anonymous/setRegionAndLocale"
}
