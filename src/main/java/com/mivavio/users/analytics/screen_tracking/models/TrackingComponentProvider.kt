/*
 * Exposes the TrackingComponent that an implementing object currently holds.
 */
package com.mivavio.users.analytics.screen_tracking.models

import com.mivavio.users.session_tracking.TrackingComponent

interface TrackingComponentProvider {
    fun getTrackingComponent(): TrackingComponent
}
