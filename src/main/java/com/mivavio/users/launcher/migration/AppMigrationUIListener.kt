/*
 * Lets the migration handler's activity record a migration deeplink.
 */
package com.mivavio.users.launcher.migration

interface AppMigrationUIListener {
    fun buildAndRecordMigrationUrlAsDeeplink(isUserLoggedIn: Boolean)
}
