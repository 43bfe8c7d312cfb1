/*
 * Exposes in-app notifications as an RxJava Observable stream for subscribers.
 */
package com.mivavio.mivavio_libs_android_common_client.notification

import io.reactivex.Observable

interface InAppNotificationSubscriber {
    fun subscribeInAppNotification(): Observable<InAppNotification>
}
