/*
 * Marker interface that extends HasResolver and adds no members.
 */
package com.mivavio.users.analytics.screen_tracking

interface HasIdResolver: HasResolver
