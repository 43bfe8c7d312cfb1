/*
 * Lets callers replace the TrackingComponent held by an implementing object.
 */
package com.mivavio.users.analytics.screen_tracking.models

import com.mivavio.users.session_tracking.TrackingComponent

interface TrackingComponentMutator {
    fun setTrackingComponent(trackingComponent: TrackingComponent)
}
