/*
 * Reports whether the current page is the home screen.
 */
package com.mivavio.users.fragments;

public interface BackPressHelper {
    boolean isCurrentPageHomeScreen();
}
