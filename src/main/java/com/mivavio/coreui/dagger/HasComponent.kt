/*
 * Exposes a host's component so a bottom sheet's getComponent can fetch it.
 */
package com.mivavio.coreui.dagger

interface HasComponent<C> {
    fun component(): C
}
