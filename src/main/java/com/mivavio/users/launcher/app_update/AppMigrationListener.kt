/*
 * The hosting activity implements this to receive either the store URL or the login-transfer URL.
 */
package com.mivavio.users.launcher.app_update

interface AppMigrationListener {
    fun onAppMigrateRequested(loginTransferUrl: String)
}
