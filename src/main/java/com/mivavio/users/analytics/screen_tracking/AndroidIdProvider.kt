/*
 * Provides the device's Settings.Secure ANDROID_ID, reading it once on first access and caching
 * the result. A null read is reported to crash reporting as a handled AndroidIdNotFoundException.
 */
package com.mivavio.users.analytics.screen_tracking

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@SuppressLint("HardwareIds")
class AndroidIdProvider @Inject constructor(
	context: Context,
	crashReportingManager: CrashReportingManager,
) {
	/**
	 * Kotlin's default lazy mode is synchronized, and a null result is cached like any other, so
	 * the read and report happen at most once.
	 */
	private val androidIdLazy = lazy {
		val androidId = Settings.Secure.getString(
			context.contentResolver, Settings.Secure.ANDROID_ID
		)
		if (androidId == null) {
			crashReportingManager.handledException(AndroidIdNotFoundException())
		}
		androidId
	}

	val androidId: String? by androidIdLazy
}
