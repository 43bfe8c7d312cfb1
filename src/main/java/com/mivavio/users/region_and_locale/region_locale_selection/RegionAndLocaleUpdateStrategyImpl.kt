/*
 * Decides how a region-and-locale pick is handled and applies it. The request step compares the
 * pick with the current value from the service. It then reports no change, asks for confirmation,
 * or, when nothing is set yet, applies the pick at once through the confirmed step. The confirmed
 * step sets the region and the locale, then starts a background sync through the use case and
 * records an analytics event.
 */
package com.mivavio.users.region_and_locale.region_locale_selection

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import com.mivavio.users.analytics.tracker.AnalyticsService
import com.mivavio.users.region_and_locale.LocaleSelectionService
import com.mivavio.users.region_and_locale.RegionSelectionService
import com.mivavio.users.region_and_locale.RegionWithLocalService
import com.mivavio.users.region_and_locale.RegionWithLocale
import com.mivavio.users.region_and_locale.region_locale_selection.api.SetRegionAndLocaleResponse
import com.mivavio.users.region_and_locale.region_locale_selection.api.UpdateRegionAndLocale
import com.mivavio.users.region_and_locale.region_locale_selection.use_case.SetRegionAndLocaleUseCase

import javax.inject.Inject

class RegionAndLocaleUpdateStrategyImpl @Inject constructor(
  val regionWithLocalService: RegionWithLocalService,
  val regionSelectionService: RegionSelectionService,
  val localeSelectionService: LocaleSelectionService,
  val setRegionAndLocaleUseCase: SetRegionAndLocaleUseCase,
  val analyticsService: AnalyticsService,
  val context: Context
) : RegionAndLocaleUpdateStrategy {

  override fun updateRegionWithLocaleRequest(newRegionWithLocale: RegionWithLocale): RegionWithLocaleUpdateResponse {
    val currentRegionWithLocale = regionWithLocalService.currentRegionWithLocale

    return when {
      // Checked before the null test, so an unchanged pick never asks for confirmation. Current A
      // with pick A gives no change, A with B asks to confirm, and null with B applies B directly.
      currentRegionWithLocale == newRegionWithLocale -> RegionAndLocaleWithNoChange
      currentRegionWithLocale != null -> ConfirmRegionWithLocaleUpdate(newRegionWithLocale)
      else -> updateRegionWithLocaleConfirmed(newRegionWithLocale)
    }
  }

  /**
   * CheckResult is suppressed because the subscription returned by subscribe is not kept, so the
   * sync is never disposed from here.
   */
  @SuppressLint("CheckResult")
  override fun updateRegionWithLocaleConfirmed(newRegionWithLocale: RegionWithLocale): RegionWithLocaleUpdateResult {
    // Read before any setter runs, so analytics and the result both get the value from before the
    // change.
    val currentRegionWithLocale = regionWithLocalService.currentRegionWithLocale
    val hasRegionChanged = regionWithLocalService.hasRegionChanged(newRegionWithLocale)
    val hasLocaleChanged = regionWithLocalService.hasLocaleChanged(newRegionWithLocale)

    return when {
      hasRegionChanged || hasLocaleChanged -> {
        // Region success is the boolean returned by the service, and an unchanged region counts as
        // false.
        val regionChangeSuccess = when (hasRegionChanged) {
          false -> false
          else -> regionSelectionService.setCurrentRegion(context, newRegionWithLocale.region)
        }
        // Nothing is read back from updateLocale, so a changed locale is always reported as
        // successful.
        val localeChangeSuccess = when (hasLocaleChanged) {
          false -> false
          else -> {
            localeSelectionService.updateLocale(context, newRegionWithLocale.locale)
            true
          }
        }

        when {
          // Example: the region changed but setCurrentRegion returns false, and the locale is
          // unchanged. Both flags are then false, so the failure branch runs and no sync starts.
          regionChangeSuccess || localeChangeSuccess -> {
            setRegionAndLocaleUseCase.get(UpdateRegionAndLocale)
              .subscribe(::ignoreUpdateResponse, ::logUpdateError, ::ignoreUpdateCompleted)

            analyticsService.regionWithLocaleUpdate(currentRegionWithLocale)

            // The third argument is true only when a value was already set before this call.
            RegionWithLocaleUpdateSuccess(regionChangeSuccess, localeChangeSuccess, currentRegionWithLocale != null, newRegionWithLocale)
          }
          else -> {
            Log.e("RegionAndLocaleStrategy", "Region/Locale change failure")
            RegionWithLocaleChangeFailure
          }
        }
      }
      else -> {
        // Reached when neither check finds a change, and it reports the same failure object as a
        // failed set.
        Log.d("RegionAndLocaleStrategy", "No change required")
        RegionWithLocaleChangeFailure
      }
    }
  }

  private fun ignoreUpdateResponse(result: SetRegionAndLocaleResponse) {}

  private fun ignoreUpdateCompleted() {}

  companion object {
    /**
     * Error handler for the sync subscription; the response and completion handlers above do
     * nothing.
     */
    private fun logUpdateError(t: Throwable) = Log.e("RegionAndLocaleStrategy", t.message, t)
  }

}
