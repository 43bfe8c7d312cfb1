/*
 * Four sides, each with a fixed integer index from 0 to 3.
 */
package com.mivavio.coreui.widgets

enum class DrawablePosition(val index: Int) {
  START(0),
  TOP(1),
  END(2),
  BOTTOM(3)
}
