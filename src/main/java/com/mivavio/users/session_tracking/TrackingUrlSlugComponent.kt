/*
 * Tracking component that carries only a URL slug string and no screen.
 */
package com.mivavio.users.session_tracking

class TrackingUrlSlugComponent(val urlSlug: String) : TrackingComponent()
