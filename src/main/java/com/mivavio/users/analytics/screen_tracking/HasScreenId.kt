/*
 * Contract for types that expose a read-only ScreenId value.
 */
package com.mivavio.users.analytics.screen_tracking

interface HasScreenId {
  val screenId: ScreenId
}
