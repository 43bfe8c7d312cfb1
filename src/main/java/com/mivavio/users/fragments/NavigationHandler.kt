/*
 * Declares a single callback for navigating to the home screen.
 */
package com.mivavio.users.fragments

interface NavigationHandler {
  fun navigateToHomeScreen()
}
