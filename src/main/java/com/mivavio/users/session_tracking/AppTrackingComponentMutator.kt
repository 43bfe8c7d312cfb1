/*
 * App-level marker for TrackingComponentMutator that adds no members.
 */
package com.mivavio.users.session_tracking

import com.mivavio.users.analytics.screen_tracking.models.TrackingComponentMutator

interface AppTrackingComponentMutator : TrackingComponentMutator {
}
