/*
 * Keeps the signed-in user's id and key in UserPreferences and keeps analytics, crash reporting
 * and push-token state in step with them. Callers report the current user or anonymous id through
 * the check methods. A stored id that differs from the incoming one is sent to crash reporting as
 * a handled exception; clearUserData then wipes preferences, logs out, resets analytics and starts
 * token deletion. registerUniqueId runs at the end of both update paths, so analytics receives the
 * id in every case.
 */
package com.mivavio.users.user

import android.content.Context
import android.util.Log
import com.mivavio.users.analytics.tracker.AnalyticsService
import com.mivavio.users.analytics.tracker.EventName
import com.mivavio.users.fcm.usecase.FcmTokenDeletionUseCase
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.utils.StringUtils.emptyString
import com.mivavio.mivavio_libs_android_common_client.models.User
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserServiceImpl @Inject constructor(
  val context: Context,
  private val userPreferences: UserPreferences,
  private val analyticsService: AnalyticsService,
  private val crashReportingManager: CrashReportingManager,
  private val fcmTokenDeletionUseCase: FcmTokenDeletionUseCase
) : UserService {


  private fun saveUserSession(user: User) {
    val userId = user.userId
    userPreferences.setPreference(ClientUserPreferenceKey.USER_KEY, user.userKey)
    userPreferences.setPreference(ClientUserPreferenceKey.USER_ID, userId)
    analyticsService.loginSuccessful(userId)
  }

  /**
   * Returns true only when a non-blank user id was stored, and clears everything in that case;
   * with no stored id nothing is changed.
   */
  override fun checkAndResetUser(): Boolean {
    val userId: String = userPreferences.getPreference(ClientUserPreferenceKey.USER_ID, emptyString())
    return if (userId.isNotBlank()) {
      clearUserData()
      true
    } else false
  }

  override fun checkAndUpdateAnonymousId(anonymousId: String) {
    val isWebAnonymousIdSynced: Boolean =
      userPreferences.getPreference(ClientUserPreferenceKey.IS_WEB_ANONYMOUS_ID_SYNCED, false)

    val existingAnonymousId: String =
      userPreferences.getPreference(ClientUserPreferenceKey.ANONYMOUS_USER_ID, "")
    // A differing id counts as a mismatch only once the web anonymous id is marked synced;
    // otherwise the new id is registered without clearing anything.
    if (existingAnonymousId != anonymousId && isWebAnonymousIdSynced) {
      Log.d("myDebug", "AIDMismatch() existingAID= $existingAnonymousId -- AID= $anonymousId")
      crashReportingManager.handledException(AnonymousIdMisMatchException(existingAnonymousId, anonymousId))
      clearUserData()
      registerUniqueId(anonymousId)
    } else {
      registerUniqueId(anonymousId)
    }
  }

  override fun checkAndUpdateUser(user: User) {
    val userId: String = userPreferences.getPreference(ClientUserPreferenceKey.USER_ID, emptyString())
    // Blank stored id means no session yet, so it is saved. A different id is reported, cleared
    // and replaced. The same id saves nothing, and only the registration below runs.
    when {
      userId.isBlank() -> {
        saveUserSession(user)
      }
      userId != user.userId -> {
        crashReportingManager.handledException(UserMisMatchException(userId, user.userId))
        clearUserData()
        saveUserSession(user)
      }
    }
    registerUniqueId(user.userId)
  }

  /**
   * Rebuilt from preferences on each read; null unless both id and key are non-empty.
   */
  override val user: User? get() {
    val userId: String = userPreferences.getPreference(ClientUserPreferenceKey.USER_ID, emptyString())
    val userKey: String = userPreferences.getPreference(ClientUserPreferenceKey.USER_KEY, emptyString())
    return if (userId.isNotEmpty() && userKey.isNotEmpty()) {
      User(userId, userKey)
    } else {
      null
    }
  }

  /**
   * The first call flips IS_UNIQUE_ID_SET and sends SetUniqueId; while that flag stays true, later
   * calls send SetAlias with the given id.
   */
  private fun registerUniqueId(uniqueId: String) {
    val isUniqueIdSet = userPreferences.getPreference(ClientUserPreferenceKey.IS_UNIQUE_ID_SET, false)
    val eventName = if (isUniqueIdSet) {
      EventName.SetAlias
    } else {
      userPreferences.setPreference(ClientUserPreferenceKey.IS_UNIQUE_ID_SET, true)
      EventName.SetUniqueId
    }
    analyticsService.setUniqueId(eventName, uniqueId)
  }

  /**
   * Preferences are wiped before the logout event and analytics reset. Token deletion is started
   * with an empty callback, so its outcome is ignored here.
   */
  private fun clearUserData() {
    userPreferences.clearAllPreferences(context)
    analyticsService.pushEvent(EventName.Logout)
    analyticsService.reset()
    fcmTokenDeletionUseCase.get(Unit, {})
    Log.d("myDebug", "resetUser() ")
  }

  /**
   * Only handed to crashReportingManager as handled exceptions; never thrown here.
   */
  class UserMisMatchException(existingUserId: String, currentUserId: String) : RuntimeException(
      "UserId Mismatch: ExistingUserId: $existingUserId and " + "currentUserId: $currentUserId"
  )

  class AnonymousIdMisMatchException(existingAnonymousId: String, currentAnonymousId: String) : RuntimeException(
      "Anonymous Id Mismatch: ExistingAnonymousId: $existingAnonymousId and " + "CurrentAnonymousId: $currentAnonymousId"
  )

}
