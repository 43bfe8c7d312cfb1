package com.mivavio.users.analytics.screen_tracking

/**
 * Marker interface which denotes that this screen allows infinite scroll.
 */
interface HasInfiniteScroll
