package com.mivavio.users.fragments

/**
 * Declares a single method whose result says whether the press was consumed.
 */
interface BackPressHandler {
  /**
   * Method to handle the back press requests.
   *
   * @return true, if the back press is actually handled, otherwise false.
   */
  fun onBackPressed(): Boolean
}
