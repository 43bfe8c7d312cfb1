/*
 * Sends the current region and locale to the server as a two-entry map, unless a stored preference
 * says they were already synced. Once the server responds, that flag is set. The request kind
 * decides whether to trust the flag (sync) or clear it first (update). When there is no current
 * region and locale, a FAILURE response is emitted instead. Errors other than IO errors that carry
 * a message go to crash reporting. Every error is then passed on to the subscriber.
 */
package com.mivavio.users.region_and_locale.region_locale_selection.use_case

import com.mivavio.users.network.NetworkApiInterface
import com.mivavio.users.region_and_locale.RegionWithLocalService
import com.mivavio.users.region_and_locale.region_locale_selection.api.SetRegionAndLocaleRequest
import com.mivavio.users.region_and_locale.region_locale_selection.api.SetRegionAndLocaleResponse
import com.mivavio.users.region_and_locale.region_locale_selection.api.SyncRegionAndLocale
import com.mivavio.users.region_and_locale.region_locale_selection.api.UpdateRegionAndLocale
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.utils.UseCase
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager

import io.reactivex.Observable
import io.reactivex.Scheduler

import java.io.IOException
import java.util.HashMap

import javax.inject.Inject
import javax.inject.Named

class SetRegionAndLocaleUseCase @Inject constructor(
    private val networkApiInterface: NetworkApiInterface,
    private val userPreferenceService: UserPreferences,
    private val regionWithLocalService: RegionWithLocalService,
    private val crashReportingManager: CrashReportingManager,
    @Named("ioThread") scheduler: Scheduler,
    @Named("mainThread") postExecutionScheduler: Scheduler
) : UseCase<SetRegionAndLocaleRequest, SetRegionAndLocaleResponse>(scheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(param: SetRegionAndLocaleRequest): Observable<SetRegionAndLocaleResponse> {
        // True only for a sync request whose flag is already stored as true. An update always
        // gives false after resetting the flag.
        val synced = when (param) {
            is SyncRegionAndLocale ->
                userPreferenceService.getPreference(
                    ClientUserPreferenceKey.REGION_AND_LOCALE_SYNCED,
                    false
                )
            is UpdateRegionAndLocale -> {
                // Cleared before the call, so a failed update leaves the flag false and the next
                // sync request sends again.
                userPreferenceService.setPreference(ClientUserPreferenceKey.REGION_AND_LOCALE_SYNCED, false)
                false
            }
        }

        // Three outcomes: already synced gives SUCCESS with no network call, a null current value
        // gives FAILURE, and otherwise the server's emissions are passed through.
        return if (!synced) regionWithLocalService.getCurrentRegionWithLocale()?.let {
            val map = HashMap<String, String>()
            map[REGION] = it.region.name
            map[LOCALE_CODE] = it.locale.name
            // Runs per emitted response, so the flag is set only after the server answers. An
            // error leaves it as it was.
            networkApiInterface.setRegionAndLocale(map).doOnNext {
                userPreferenceService.setPreference(
                    ClientUserPreferenceKey.REGION_AND_LOCALE_SYNCED,
                    true
                )
            }.onErrorResumeNext { throwable: Throwable ->
                if (throwable !is IOException) throwable.message?.let {
                    // IO errors and errors with a null message skip reporting. The original
                    // throwable is still re-emitted below.
                    val exception = SetRegionAndLocaleUseCaseException(it)
                    crashReportingManager.handledException(exception)
                }
                Observable.error(throwable)
            }
        } ?: Observable.just(
            SetRegionAndLocaleResponse(
                status = SetRegionAndLocaleResponse.Status.FAILURE
            )
        ) else Observable.just(
            SetRegionAndLocaleResponse(
                status = SetRegionAndLocaleResponse.Status.SUCCESS
            )
        )
    }

    companion object {
        /**
         * Map keys for the request. Each is paired with the name of the region or the locale.
         */
        const val REGION = "region"
        const val LOCALE_CODE = "localeCode"
    }
}
