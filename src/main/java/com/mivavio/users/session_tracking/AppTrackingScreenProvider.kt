/*
 * App-level marker for TrackingScreenProvider that adds no members.
 */
package com.mivavio.users.session_tracking

import com.mivavio.users.analytics.screen_tracking.models.TrackingScreenProvider

interface AppTrackingScreenProvider : TrackingScreenProvider {
}
