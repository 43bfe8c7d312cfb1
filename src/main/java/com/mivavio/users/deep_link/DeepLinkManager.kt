/*
 * Holds one pending deep link, as a URL string plus the screen the router maps it to, from the
 * moment it is recorded until play opens it in a web view fragment and clears both. Only the first
 * link is kept until play resets the state. Between those steps, recordLoginTransfer and
 * recordMigrationUrl may rewrite the pending link into a dashboard login, web login or locale URL.
 * Some of these URLs carry previous user and session ids as base64 JSON. Recording also posts a
 * tracking-component update on the bus, and the injected fields must be set before record or any
 * migration method runs.
 */
package com.mivavio.users.deep_link

import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.squareup.otto.Bus
import com.mivavio.users.activities.FragmentSwitcherStrategy
import com.mivavio.users.analytics.screen_tracking.Screen
import com.mivavio.users.config.EnvProperties
import com.mivavio.users.fragments.WebViewFragment
import com.mivavio.users.launcher.migration.service.LogClientEventService
import com.mivavio.users.region_and_locale.LocaleSelectionService
import com.mivavio.users.region_and_locale.RegionSelectionService
import com.mivavio.users.session_tracking.TrackingComponent
import com.mivavio.users.utils.StringUtils
import com.mivavio.users.utils.WebUrlBuilder
import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeepLinkManager @Inject constructor(val bus: Bus, val envProperties: EnvProperties) :
    IDeepLinkManager {
    /**
     * The pending link as a full URI string. Non-null means a link is recorded, and play consumes
     * it.
     */
    private var targetWebLink: String? = null
    /**
     * Stays null when the router maps no screen, while the link itself is still kept.
     */
    private var deepLinkScreen: Screen? = null

    companion object {
        const val TAG = "DeepLinkManager"
        const val MIVAVIO_SHOPPING_HOST = "https://shopping.example"
        const val RELATIVE_PATH_LOGIN = "login"
        const val RELATIVE_PATH_DASHBOARD_LOGIN = "dashboardLoginOnSource"
        const val QUERY_PARAM_KEY_ACCESS_TOKEN = "accessToken"
        const val QUERY_PARAM_KEY_UNIFIED_ID = "unifiedId"
        const val QUERY_PARAM_KEY_BUYER_REGION = "buyerRegion"
        const val LOGIN_TRANSFER_KEY = "loginTransfer"
        const val MIGRATION_QUERY_PARAMS_KEY = "migrationQueryParams"
        const val VERSION_PREFIX = "v1_"
    }

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var logClientEventService: LogClientEventService

    @Inject
    lateinit var localeSelectionService: LocaleSelectionService

    @Inject
    lateinit var regionSelectionService: RegionSelectionService

    init {
        bus.register(this)
    }

    override fun isDeepLinkRecorded() = targetWebLink != null

    /**
     * An activity with no intent, or an intent with no data, records nothing and returns false.
     */
    override fun record(activity: Activity): Boolean {
        val uri: Uri? = activity.intent?.data
        return if (uri != null) {
            record(uri)
        } else false
    }

    override fun record(uri: Uri): Boolean {
        // Query parameters are left out of the log, they may carry an access token
        Log.d(TAG, uri.toString().substringBefore('?'))

        // The first link wins: a second call before play returns false and keeps the earlier link
        // and screen.
        if (isDeepLinkRecorded())
            return false

        targetWebLink = uri.toString()
        deepLinkScreen = router.toScreen(uri)

        // Tracking is only updated when the router recognised a screen.
        deepLinkScreen?.let {
            bus.post(UpdateTrackingComponent(TrackingComponent.fromScreen(it)))
        }

        return true
    }

    override fun recordLoginTransfer(isAppFirstTimeInstalled: Boolean) {

        targetWebLink?.let { link ->
            if (link.contains(LOGIN_TRANSFER_KEY)) {
                val uri = Uri.parse(link)
                val queryParams = mutableMapOf<String, String>()
                uri.getQueryParameter(QUERY_PARAM_KEY_ACCESS_TOKEN)?.let {
                    queryParams[QUERY_PARAM_KEY_ACCESS_TOKEN] = it
                }

                uri.getQueryParameter(QUERY_PARAM_KEY_UNIFIED_ID)?.let {
                    queryParams[QUERY_PARAM_KEY_UNIFIED_ID] = it
                }

                regionSelectionService.getCurrentRegion()?.let {
                    queryParams[QUERY_PARAM_KEY_BUYER_REGION] = it.name
                }

                // The redirect is URL-encoded here, so a path such as "/x/" becomes "%2Fx%2F"
                // before it is stored as a query value.
                val encodedUrl = URLEncoder.encode(createRedirectUrl(isAppFirstTimeInstalled), "UTF-8")
                queryParams["redirectUrl"] = encodedUrl

                targetWebLink = WebUrlBuilder(envProperties).setRelativePath(RELATIVE_PATH_DASHBOARD_LOGIN)
                    .setQueryParams(queryParams)
                    .build()
            } else if (link.contains(MIVAVIO_SHOPPING_HOST, true)) {
                targetWebLink = null
            }
        }
        // Query parameters are left out of the log, they may carry an access token
        Log.d("[MIGRATION]", "recordLoginTransfer => targetWebLink: ${targetWebLink?.substringBefore('?')}")
    }


    override fun recordMigrationUrl(isUserLoggedIn: Boolean) {
        // An absent or blank link gets the migration URL. A present link is replaced unless it
        // contains the login transfer key, so a transfer link survives.
        if (targetWebLink.isNullOrBlank()) {
            createWebUrlForUnifiedIdLoginWhileMigration(isUserLoggedIn)
            return
        }
        targetWebLink?.let {
            if (!it.contains(LOGIN_TRANSFER_KEY))
                createWebUrlForUnifiedIdLoginWhileMigration(isUserLoggedIn)
        }
    }

    /**
     * When logged in, the result is the login page on WEB_URL with fc=true and an encoded
     * redirectTo. Otherwise the redirect path is appended raw to the base URL, giving base +
     * "/<path>/?migrationQueryParams=v1_<base64>". Both branches pass false, so the migration ids
     * are always included.
     */
    fun createWebUrlForUnifiedIdLoginWhileMigration(isUserLoggedIn: Boolean){

        val urlBuilder = WebUrlBuilder(envProperties).setBaseUrl(envProperties.getProperty(EnvProperties.WEB_URL))

        if (isUserLoggedIn) {
            urlBuilder.setRelativePath(RELATIVE_PATH_LOGIN)
                .setQueryParams(
                    mapOf(
                        "fc" to "true",
                        "redirectTo" to URLEncoder.encode(createRedirectUrl(false), "UTF-8")
                    )
                )
            targetWebLink = urlBuilder.build()
        } else
            targetWebLink = urlBuilder.build() + createRedirectUrl(false)

        Log.d("[MIGRATION]", "createWebUrlForUnifiedIdLoginWhileMigration => targetWebLink: $targetWebLink")

    }
    /**
     * Returns "/<locale-region path>/". When isLoggedIn is false, it appends migrationQueryParams
     * set to "v1_" plus the base64 of the JSON holding the previous anonymous user id, session id
     * and current user id.
     */
    fun createRedirectUrl(isLoggedIn: Boolean): String{
        val anonymousUserAndSession = logClientEventService.getAnonymousUserAndSession()
        val currentUserId = logClientEventService.getUserId()
        val previousAnonymousUserId = anonymousUserAndSession?.anonymousUser?.id
        val previousAnonSessionId = anonymousUserAndSession?.sessionId?.id
        // The JSON is built even when isLoggedIn is true, and in that case it is only logged.
        val previousIdsForMigration = gson.toJson(
            MigrationQueryParams(
                previousAnonymousUserId,
                previousSessionId = previousAnonSessionId,
                previousUserId = currentUserId
            )
        )
        val locale = localeSelectionService.getCurrentLocale()
        val localeCountryPath = WebUrlBuilder.buildLocaleRegionPath(
            locale,
            regionSelectionService.getCurrentRegion()
        )

        Log.d("[MIGRATION]", "createRedirectUrlWithPreviousIds => previousIdsForMigration: $previousIdsForMigration")

        return if (isLoggedIn) {
            "/$localeCountryPath/"
        } else {
            "/$localeCountryPath/?$MIGRATION_QUERY_PARAMS_KEY=$VERSION_PREFIX${StringUtils.getBase64EncodedString(previousIdsForMigration)}"
        }
    }

    override fun getScreenFromDeepLink() = deepLinkScreen

    /**
     * Returns true and clears both fields even when no link was pending, so a later record is
     * accepted again.
     */
    override fun play(strategy: FragmentSwitcherStrategy, activity: FragmentActivity): Boolean {
        targetWebLink?.let {
            strategy.switchFragment(WebViewFragment.newInstance(it), null, true, false)
        }

        deepLinkScreen = null
        targetWebLink = null
        return true
    }
}
