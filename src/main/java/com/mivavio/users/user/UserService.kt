/*
 * Contract for reading the stored user and reconciling it with incoming user or anonymous ids.
 */
package com.mivavio.users.user

import com.mivavio.mivavio_libs_android_common_client.models.User

interface UserService {
  val user: User?
  fun checkAndResetUser(): Boolean
  fun checkAndUpdateAnonymousId(anonymousId: String)
  fun checkAndUpdateUser(user: User)
}
