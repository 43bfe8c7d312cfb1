/*
 * Reads the install referrer and turns its UTM query parameters into session and analytics data.
 * handle opens a connection to the referrer service. The listener either reports a setup error or,
 * on OK, fetches the raw referrer and passes it to trackInstallReferrer, which pulls out each
 * utm_* value with the regex fields and decodeParameter. Both listener callbacks finish by closing
 * the connection and calling onHandledListener, so the next launcher step runs whether or not
 * referrer data arrived.
 */
package com.mivavio.users.launcher

import android.os.RemoteException
import android.util.Log

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.mivavio.users.analytics.tracker.AnalyticsService
import com.mivavio.users.analytics.tracker.EventPropertyName
import com.mivavio.users.dagger.PerActivity
import com.mivavio.users.launcher.app_update.IHandler
import com.mivavio.users.launcher.app_update.OnHandledListener
import com.mivavio.users.session_tracking.data.UtmParametersSource
import com.mivavio.users.session_tracking.data.UtmParametersWithSource
import com.mivavio.users.session_tracking.domain.SessionService
import com.mivavio.mivavio_libs_android_common_client.analytics.EventProperty
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Matcher
import java.util.regex.Pattern

import javax.inject.Inject

@PerActivity
class InstallReferrerHandler @Inject constructor(private val installReferrerClient: InstallReferrerClient) : IHandler {

    /**
     * These are field-injected alongside the constructor, and each lateinit member must be set
     * before handle runs, otherwise reading it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var crashReportingManager: CrashReportingManager

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var sessionService: SessionService

    /**
     * Each pattern captures the value in group 2. The name must start the string or follow '&',
     * and the value ends at '#', '&' or the end of the string. For
     * "utm_source=news&utm_medium=email" group 2 is "news". A value containing '=', such as
     * "utm_term=a=b", does not match at all, so the result is null.
     */
    private val utmSourcePattern = Pattern.compile("(^|&)utm_source=([^&#=]*)([#&]|$)")
    private val utmMediumPattern = Pattern.compile("(^|&)utm_medium=([^&#=]*)([#&]|$)")
    private val utmCampaignPattern = Pattern.compile("(^|&)utm_campaign=([^&#=]*)([#&]|$)")
    private val utmContentPattern = Pattern.compile("(^|&)utm_content=([^&#=]*)([#&]|$)")
    private val utmTermPattern = Pattern.compile("(^|&)utm_term=([^&#=]*)([#&]|$)")

    val TAG = "InstallReferrer"

    /**
     * Only these constant names are pushed to analytics as error strings, so renaming one changes
     * the reported value.
     */
    enum class InstallReferrerErrors {
        FEATURE_NOT_SUPPORTED,
        SERVICE_UNAVAILABLE,
        DEVELOPER_ERROR,
        SERVICE_DISCONNECTED
    }

    /**
     * The event gets only the parameters that decoded to non-null values, while the session record
     * gets all five, nulls included, tagged with the INSTALL_REFERRER source. The undecoded
     * referrer is always added, so an event with no UTM data still carries it.
     */
    private fun trackInstallReferrer(referrer: String) {
        val properties = HashMap<EventProperty, Any>()

        var utmSource = utmSourcePattern.matcher(referrer).decodeParameter()
        utmSource?.let { properties.put(EventPropertyName.utmSource, it) }

        var utmMedium = utmMediumPattern.matcher(referrer).decodeParameter()
        utmMedium?.let { properties.put(EventPropertyName.utmMedium, it) }

        var utmCampaign = utmCampaignPattern.matcher(referrer).decodeParameter()
        utmCampaign?.let { properties.put(EventPropertyName.utmCampaign, it) }

        var utmContent = utmContentPattern.matcher(referrer).decodeParameter()
        utmContent?.let { properties.put(EventPropertyName.utmContent, it) }

        var utmTerm = utmTermPattern.matcher(referrer).decodeParameter()
        utmTerm?.let { properties.put(EventPropertyName.utmTerm, it) }

        sessionService.recordUtmParametersWithSource(UtmParametersWithSource.apply(utmSource, utmCampaign, utmMedium, utmContent, utmTerm, UtmParametersSource.INSTALL_REFERRER.toString()))
        properties.put(EventPropertyName.referrer, referrer)

        analyticsService.installReferrer(properties)
    }

    override fun handle(onHandledListener: OnHandledListener) {

        Log.d(TAG, "start Receiving Install Referrer")
        installReferrerClient.startConnection(object : InstallReferrerStateListener {

            // A lost connection is reported with the same value as the SERVICE_DISCONNECTED setup
            // code, and the handler then finishes so the launcher is not left waiting.
            override fun onInstallReferrerServiceDisconnected() {
                analyticsService.pushInstallReferrerErrorResponse(InstallReferrerErrors.SERVICE_DISCONNECTED.toString())
                installReferrerClient.endConnection()
                onHandledListener.onHandled()
            }

            override fun onInstallReferrerSetupFinished(responseCode: Int) {

                // Error codes are reported by enum name, and a code that no branch matches is
                // ignored. Every case then falls through to closing the connection and notifying
                // the listener.
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> analyticsService.pushInstallReferrerErrorResponse(InstallReferrerErrors.FEATURE_NOT_SUPPORTED.toString())
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> analyticsService.pushInstallReferrerErrorResponse(InstallReferrerErrors.SERVICE_DISCONNECTED.toString())
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> analyticsService.pushInstallReferrerErrorResponse(InstallReferrerErrors.SERVICE_UNAVAILABLE.toString())
                    InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> analyticsService.pushInstallReferrerErrorResponse(InstallReferrerErrors.DEVELOPER_ERROR.toString())
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try {
                            val response: ReferrerDetails = installReferrerClient.getInstallReferrer()
                            // A null referrer string skips tracking but still lets the handler
                            // finish normally.
                            response.installReferrer?.let {
                                Log.d(TAG, "Install Referrer data : $it")

                                trackInstallReferrer(it)
                            }
                        } catch (e: RemoteException) {
                            crashReportingManager.handledException(e.message
                                    ?: "Install referrer Remote Exception")
                            Log.d(TAG, "Install Referrer data : $e")
                            e.printStackTrace()
                        }
                    }
                }
                installReferrerClient.endConnection()
                onHandledListener.onHandled()
            }
        })
    }

    /**
     * Only the first match is used, so a repeated parameter keeps its first value. The value is
     * URL-decoded, so "a%20b" or "a+b" becomes "a b". The result is null when nothing matches or
     * decoding fails.
     */
    private fun Matcher.decodeParameter(): String? {
        if (find()) {
            this.group(2)?.let {
                try {
                    return URLDecoder.decode(it, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    Log.e(TAG, "Could not decode a parameter into UTF-8")
                    return null
                } catch (e: IllegalArgumentException) {
                    // A malformed escape, such as a trailing '%'
                    return null
                }
            }
        }
        return null
    }

}
