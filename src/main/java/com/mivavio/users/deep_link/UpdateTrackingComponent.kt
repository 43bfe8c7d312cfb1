/*
 * Wraps a single TrackingComponent in a class with one public property.
 */
package com.mivavio.users.deep_link

import com.mivavio.users.session_tracking.TrackingComponent

class UpdateTrackingComponent(val trackingComponent: TrackingComponent)
