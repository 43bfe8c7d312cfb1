/*
 * Contract to subscribe to or unsubscribe from a named topic, reactively.
 */
package com.mivavio.mivavio_libs_android_common_client.firebase

import io.reactivex.Observable

interface FirebaseSubscriptionService {
    fun subscribeToTopic(topic: String): Observable<Unit>

    fun unsubscribeFromTopic(topic: String): Observable<Unit>
}
