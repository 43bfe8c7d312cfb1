/*
 * Dialog that lists region-and-locale options and applies the one that is tapped. onCreate injects
 * the services and logs a display event, and onCreateView builds the header and the list. The
 * dialog itself serves as the adapter's click listener. A tap goes straight to the strategy's
 * confirmed step, then notifies the host activity through the optional listener interfaces and
 * closes the dialog.
 */
package com.mivavio.users.region_and_locale.region_locale_selection

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivavio.users.R
import com.mivavio.users.analytics.tracker.AnalyticsService
import com.mivavio.users.analytics.tracker.EventName
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.region_and_locale.RegionSelectionService
import com.mivavio.users.region_and_locale.RegionWithLocalService
import com.mivavio.users.region_and_locale.RegionWithLocale

import javax.inject.Inject

class RegionWithLocaleSelectionDialog : DialogFragment(), RegionSelectionItemClickListener {

  @Inject lateinit var regionSelectionService: RegionSelectionService
  @Inject lateinit var regionWithLocalService: RegionWithLocalService
  @Inject lateinit var regionAndLocaleUpdateStrategy: RegionAndLocaleUpdateStrategy
  @Inject lateinit var analyticsService: AnalyticsService

  /**
   * Both listeners come from the host activity in onAttach. Each stays null if the activity does
   * not implement it, and then its notification is skipped.
   */
  private var regionUpdateListener: RegionUpdateListener? = null
  private var localeUpdateListener: LocaleUpdateListener? = null

  interface RegionUpdateListener {
    fun onRegionUpdate()
  }

  interface LocaleUpdateListener {
    fun onLocaleUpdated()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    try {
      if (activity != null) {
        regionUpdateListener = activity as? RegionUpdateListener
        localeUpdateListener = activity as? LocaleUpdateListener
      }

    } catch (e: Exception) {
      throw RuntimeException("parent should implement the required interface")
    }
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    // Only cancellation is logged here. Closing the dialog after a pick uses dismiss, which does
    // not go through onCancel.
    analyticsService.pushEvent(EventName.RegionSelectionDialogCancelled)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection must come before the analytics call below, because the lateinit fields throw if
    // read before they are set.
    AppInjector.component().inject(this)
    super.onCreate(savedInstanceState)
    analyticsService.pushEvent(EventName.RegionSelectionDialogDisplayed)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val rootView = inflater.inflate(R.layout.region_selection_dialog, container, false)
    setEnterTransition(rootView)

    val currentRegion = regionSelectionService.currentRegion
    // With no current region, the header treats the region as supported and shows the plain title.
    val isRegionSupported = currentRegion?.isRegionSupported ?: true

    val regionHeaderText = rootView.findViewById<TextView>(R.id.header_text)
    val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)

    val regionHeaderStr = when {
      isRegionSupported -> R.string.changeRegionAndLanguage
      else -> R.string.changeRegionAndLanguage_apoligy_msg
    }
    regionHeaderText.text = getString(regionHeaderStr)
    regionHeaderText.typeface = this.context?.let { context -> ResourcesCompat.getFont(context, R.font.font_bold) }

    // Every RegionWithLocale value is listed, and the current pair is passed so the adapter can
    // bold it.
    recyclerView.adapter = RegionSelectionAdapter(RegionWithLocale.values().toList(), regionWithLocalService.currentRegionWithLocale, this)
    recyclerView.layoutManager = LinearLayoutManager(this.context)

    return rootView
  }


  override fun onRegionItemClicked(newRegionWithLocale: RegionWithLocale) {
    // Ignores taps that arrive after the fragment is no longer added, when the activity and
    // listeners may be gone.
    if (!isAdded) return

    // Calls the confirmed step directly, so there is no confirmation prompt from inside the
    // dialog.
    when (val updateResult = regionAndLocaleUpdateStrategy.updateRegionWithLocaleConfirmed(newRegionWithLocale)) {
      is RegionWithLocaleUpdateSuccess -> {
        // when takes the first true branch, so if both region and locale changed, only the region
        // listener is called.
        when {
          updateResult.regionChanged -> regionUpdateListener?.onRegionUpdate()
          updateResult.localeChanged -> localeUpdateListener?.onLocaleUpdated()
        }
      }
      else -> { }
    }

    // Runs for every outcome. The state-loss variant avoids an exception if the activity has
    // already saved its state.
    dismissAllowingStateLoss()
  }

  companion object {
    fun newInstance(): RegionWithLocaleSelectionDialog {
      return RegionWithLocaleSelectionDialog()
    }
  }

  override fun onStart() {
    // Copies the existing window attributes so that only the width and height change: full screen
    // width and the height of the content.
    dialog?.let { dialog ->
      val window = dialog.window
      val params = WindowManager.LayoutParams().apply { copyFrom(window?.attributes) }
      params.width = WindowManager.LayoutParams.MATCH_PARENT
      params.height = WindowManager.LayoutParams.WRAP_CONTENT
      window?.attributes = params
    }
    super.onStart()
  }
}
