package com.mivavio.users.analytics.screen_tracking

/**
 * Marker interface for layout screens.
 */
interface IsLayoutScreen
