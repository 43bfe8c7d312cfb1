/*
 * Names the launcher stages as constants, from APP_MIGRATION to LAUNCHED.
 */
package com.mivavio.users.launcher

enum class State {
    APP_MIGRATION, HANDLE_INSTALL_REFERRER, INIT, REGION_SELECTION, DYNAMIC_DEEP_LINK, APP_UPDATE, LOAD_DATA, LAUNCHED
}
