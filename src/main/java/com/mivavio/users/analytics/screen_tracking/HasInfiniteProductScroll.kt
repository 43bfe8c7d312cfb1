/*
 * Marker interface that extends HasInfiniteScroll and declares nothing of its own.
 */
package com.mivavio.users.analytics.screen_tracking

interface HasInfiniteProductScroll : HasInfiniteScroll
