/*
 * Lists the property keys used in event maps.
 */
package com.mivavio.users.analytics.tracker

import com.mivavio.mivavio_libs_android_common_client.analytics.EventProperty

enum class EventPropertyName : EventProperty {

    userId,
    anonymousUserId,
    sessionId,
    androidId,
    locale,
    region,
    version,
    installationId,
    client,
    ts,

    oldRegion,
    oldLocale,

    uniqueId,

    token,

    notificationSource,

    message,

    installReferrerError,

    utmSource,
    utmCampaign,
    utmMedium,
    utmContent,
    utmTerm,
    referrer;

    /**
     * An enum's toString returns its constant name unless overridden, so the key for ts is "ts";
     * renaming a constant changes the key that is sent.
     */
    override fun property(): String {
        return this.toString()
    }
}
