/*
 * Supplies the current User; the nullable result means callers must handle its absence.
 */
package com.mivavio.mivavio_libs_android_common_client.services

import com.mivavio.mivavio_libs_android_common_client.models.User

interface UserProvider {
    fun getUser(): User?
}
