package com.mivavio.users.analytics.screen_tracking

/**
 * Marker interface for screens that have a resolver.
 */
interface HasResolver
