/*
 * Runs the app's startup as a fixed sequence of steps before opening the main screen: migration,
 * install referrer, init, region selection, dynamic deep link, app update check, data loading,
 * then launch. moveToNextState picks the step after the one recorded in currentState and starts
 * that step's handler. The handler's callback records the step as done and calls moveToNextState
 * again, so the chain advances one step per completion. Dialog callbacks and the retry dialog
 * re-enter the same loop. Deep links from the launching intent are recorded for analytics and
 * later navigation, and currentState is saved so a recreated activity resumes where it stopped.
 */
package com.mivavio.users.launcher

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.afollestad.materialdialogs.MaterialDialog
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.mivavio.users.R
import com.mivavio.users.activities.BaseActivity
import com.mivavio.users.activities.PrimaryActivity
import com.mivavio.users.activities.getReferralURI
import com.mivavio.users.analytics.screen_tracking.CampaignParameter.Companion.extractUtmParameters
import com.mivavio.users.analytics.screen_tracking.CampaignParameter.UTM_CAMPAIGN
import com.mivavio.users.analytics.screen_tracking.CampaignParameter.UTM_CONTENT
import com.mivavio.users.analytics.screen_tracking.CampaignParameter.UTM_MEDIUM
import com.mivavio.users.analytics.screen_tracking.CampaignParameter.UTM_SOURCE
import com.mivavio.users.analytics.screen_tracking.CampaignParameter.UTM_TERM
import com.mivavio.users.analytics.screen_tracking.models.TrackingScreen
import com.mivavio.users.analytics.screen_tracking.models.TrackingScreen.Companion.TRENDING_SCREEN
import com.mivavio.users.analytics.screen_tracking.models.TrackingScreen.Companion.fromScreen
import com.mivavio.users.analytics.screen_tracking.models.TrackingScreenProvider
import com.mivavio.users.analytics.tracker.AnalyticsService
import com.mivavio.users.analytics.tracker.EventName
import com.mivavio.users.analytics.tracker.InstallUpdateEventTracker
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.deep_link.DeepLinkManager
import com.mivavio.users.deep_link.UriUtil
import com.mivavio.users.launcher.State.APP_MIGRATION
import com.mivavio.users.launcher.State.APP_UPDATE
import com.mivavio.users.launcher.State.DYNAMIC_DEEP_LINK
import com.mivavio.users.launcher.State.HANDLE_INSTALL_REFERRER
import com.mivavio.users.launcher.State.INIT
import com.mivavio.users.launcher.State.LAUNCHED
import com.mivavio.users.launcher.State.LOAD_DATA
import com.mivavio.users.launcher.State.REGION_SELECTION
import com.mivavio.users.launcher.app_update.AppMigrationDialogFragment
import com.mivavio.users.launcher.app_update.AppMigrationListener
import com.mivavio.users.launcher.app_update.AppUpdateDialogFragment
import com.mivavio.users.launcher.app_update.AppUpdateHandler
import com.mivavio.users.launcher.app_update.AppUpdateHandler.AppUpdateDialogInfo
import com.mivavio.users.launcher.dagger.DaggerLauncherActivityComponent
import com.mivavio.users.launcher.dagger.LauncherModule
import com.mivavio.users.launcher.migration.AppMigrationHandler
import com.mivavio.users.launcher.migration.AppMigrationUIListener
import com.mivavio.users.network.NetworkApiInterface
import com.mivavio.users.region_and_locale.RegionSelectionService
import com.mivavio.users.region_and_locale.region_locale_selection.RegionWithLocaleSelectionDialog
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.APP_INSTALL_REFERRER_KEY
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.APP_MIGRATION_DONE
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.session_tracking.data.UtmParametersSource
import com.mivavio.users.session_tracking.data.UtmParametersWithSource
import com.mivavio.users.session_tracking.domain.SessionService
import com.mivavio.users.utils.BrowserIntentPreference
import com.mivavio.users.utils.ErrorType
import com.mivavio.users.utils.IntentService
import d.k.b.links.AndroidParamsLambda
import javax.inject.Inject

class LauncherActivity : BaseActivity(), AppUpdateDialogFragment.AppUpdateDismissListener,
        AppUpdateHandler.IAppUpdateUIListener, TrackingScreenProvider,
        RegionWithLocaleSelectionDialog.LocaleUpdateListener,
        RegionWithLocaleSelectionDialog.RegionUpdateListener,
        AppMigrationListener, AppMigrationUIListener, DynamicDeepLinkListener {


    @Inject
    lateinit var initHandler: InitHandler

    @Inject
    lateinit var installReferrerHandler: InstallReferrerHandler

    @Inject
    lateinit var loadDataHandler: LoadDataHandler

    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    @Inject
    lateinit var appUpdateHandler: AppUpdateHandler

    @Inject
    lateinit var appMigrationHandler: AppMigrationHandler

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var sessionService: SessionService

    @Inject
    lateinit var networkApiInterface: NetworkApiInterface

    @Inject
    lateinit var regionSelectionService: RegionSelectionService

    @Inject
    lateinit var intentService: IntentService

    @Inject
    lateinit var installUpdateEventTracker: InstallUpdateEventTracker

    @Inject
    lateinit var dynamicDeepLinkHandler: DynamicDeepLinkHandler

    /**
     * Stays null if the layout has no loading_dots view, so the loader methods use safe calls.
     */
    private var loadingDots: SpinKitView? = null

    /**
     * Holds the last completed step, not the running one; null means no step has finished and the
     * sequence starts at APP_MIGRATION.
     */
    private var currentState: State? = null

    /**
     * Set only at the end of onCreate, after injection and intent handling, so moveToNextState and
     * the dialog and loader methods do nothing before then.
     */
    private var isActivityReady = false

    override fun getFragmentSwitcherContainerId(): Int {
        return -1
    }

    override fun setActivityContentView() {
        setContentView(R.layout.activity_launcher)
        loadingDots = findViewById<SpinKitView>(R.id.loading_dots)
    }

    override fun buildAndRecordMigrationUrlAsDeeplink(isUserLoggedIn: Boolean) {
        deepLinkManager.recordMigrationUrl(isUserLoggedIn)
    }

    /**
     * Uses the screen carried by a recorded deep link if there is one, and otherwise reports the
     * trending screen.
     */
    override fun getTrackingScreen(): TrackingScreen {
        var screen = deepLinkManager.getScreenFromDeepLink()
        if (screen != null) {
            return fromScreen(screen)
        }
        return TRENDING_SCREEN
    }

    /**
     * Wraps the login transfer URL in a Firebase dynamic link under the fixed domain prefix, with
     * Android parameters for this package, and opens the resulting URI in a browser chosen by user
     * preference.
     */
    override fun onAppMigrateRequested(loginTransferUrl: String) {
        val dynamicLinkUri = Firebase.dynamicLinks.dynamicLink {
            link = Uri.parse(loginTransferUrl)
            domainUriPrefix = "https://app-links.example"
            androidParameters("com.mivavio.users", AndroidParamsLambda)
        }.uri.toString()

        intentService.fireBrowserIntentWithPreference(dynamicLinkUri, BrowserIntentPreference.USER_PREFERENCE, true)
    }

    private fun setCurrentState(currentState: State) {
        this.currentState = currentState
    }

    private fun goToInit() {
        transitionTo(INIT)
    }

    private fun goToLoadData() {
        transitionTo(LOAD_DATA)
    }

    private fun goToRegionSelection() {
        transitionTo(REGION_SELECTION)
    }

    private fun goToDynamicDeepLink() {
        transitionTo(DYNAMIC_DEEP_LINK)
    }

    private fun goToAppUpdate() {
        transitionTo(APP_UPDATE)
    }

    /**
     * Marks the step as completed and at once starts the step after it, so every handler callback
     * that calls this advances the chain.
     */
    private fun transitionTo(state: State) {
        setCurrentState(state)
        moveToNextState()
    }

    /**
     * Persists the referrer flag before advancing, so the APP_MIGRATION branch in moveToNextState
     * skips HANDLE_INSTALL_REFERRER on later launches.
     */
    private fun markInstallReferrerDone(userPref: UserPreferences) {
        userPref.setPreference(APP_INSTALL_REFERRER_KEY, true)
        transitionTo(HANDLE_INSTALL_REFERRER)
    }

    /**
     * Persists the migration flag so later launches pass through APP_MIGRATION without calling the
     * handler again.
     */
    private fun markMigrationDone(userPref: UserPreferences) {
        userPref.setPreference(APP_MIGRATION_DONE, true)
        transitionTo(APP_MIGRATION)
    }

    /**
     * Works in two phases: it maps currentState to the following step, then, only if the activity
     * is ready, runs that step's handler. The handler's callback calls transitionTo, which
     * re-enters this method. Example on a fresh start with migration done and no referrer flag:
     * null gives APP_MIGRATION, which is skipped straight to transitionTo(APP_MIGRATION); that
     * gives HANDLE_INSTALL_REFERRER, and its callback stores the flag and leads on to INIT.
     */
    private fun moveToNextState() {
        // LAUNCHED maps to itself, and a null state always maps to APP_MIGRATION.
        val nextState = currentState?.let {
            when (it) {
                APP_MIGRATION -> if (!UserPreferences.getInstance(this).getPreference(APP_INSTALL_REFERRER_KEY, false)) {
                    HANDLE_INSTALL_REFERRER
                } else {
                    INIT
                }
                HANDLE_INSTALL_REFERRER -> INIT
                INIT -> REGION_SELECTION
                REGION_SELECTION -> DYNAMIC_DEEP_LINK
                DYNAMIC_DEEP_LINK -> APP_UPDATE
                APP_UPDATE -> LOAD_DATA
                LOAD_DATA -> LAUNCHED
                LAUNCHED -> LAUNCHED
            }
        } ?: APP_MIGRATION
        Log.d("LAUNCHER_ACTIVITY", "Next State: ${nextState}")
        if (isActivityReady) {
            val userPref = UserPreferences.getInstance(this)
            when (nextState) {
                // When migration is already done, the handler is skipped and the step counts as
                // complete, so the next call moves on to the referrer check or INIT.
                APP_MIGRATION -> if (!userPref.getPreference(APP_MIGRATION_DONE, false)) {
                    appMigrationHandler.handle { markMigrationDone(userPref) }
                } else {
                    transitionTo(APP_MIGRATION)
                }
                HANDLE_INSTALL_REFERRER -> {
                    installReferrerHandler.handle { markInstallReferrerDone(userPref) }
                }
                INIT -> {
                    initHandler.handle { goToInit() }
                }
                REGION_SELECTION -> {
                    // A stored region skips the dialog; otherwise the sequence waits until
                    // onRegionUpdate or onLocaleUpdated reports the choice.
                    if (regionSelectionService.getCurrentRegion() != null) {
                        goToRegionSelection()
                    } else {
                        regionSelectionService.showRegionDialog(dialogFragmentStrategy, null, false)
                    }
                }
                DYNAMIC_DEEP_LINK -> {
                    dynamicDeepLinkHandler.handle {
                        goToDynamicDeepLink()
                    }
                }
                APP_UPDATE -> {
                    appUpdateHandler.handle {
                        goToAppUpdate()
                    }
                }
                LOAD_DATA -> {
                    loadDataHandler.handle {
                        goToLoadData()
                    }
                }
                // Starts the main activity, logs launch completion and finishes this one; the
                // state is set directly, without transitionTo, so no further step runs.
                LAUNCHED -> {
                    val launchActivityIntent = Intent(this, PrimaryActivity::class.java)
                    startActivity(launchActivityIntent)
                    analyticsService.pushEvent(EventName.AppLaunchComplete)
                    finish()
                    setCurrentState(State.LAUNCHED)
                }
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so onCreate can restore the last completed step after recreation instead of
        // starting over at APP_MIGRATION.
        outState.putSerializable("CURRENT_STATE", currentState)

    }

    /**
     * The update dialog is not cancelable, so its dismiss callback is what resumes the sequence,
     * moving from APP_UPDATE to LOAD_DATA.
     */
    override fun onAppUpdateDialogDismiss() {
        setCurrentState(APP_UPDATE)
        moveToNextState()
    }

    /**
     * Completes region selection and continues with DYNAMIC_DEEP_LINK; onRegionUpdate does the
     * same through transitionTo.
     */
    override fun onLocaleUpdated() {
        setCurrentState(REGION_SELECTION)
        moveToNextState()
    }

    /**
     * Deep links delivered to a running instance are recorded but do not restart the startup
     * sequence.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentDeepLink(intent)
    }

    /**
     * Records campaign data for the session. UTM query parameters are used when they form a valid
     * UtmParametersWithSource tagged as a deep link; otherwise only an http or https referrer of
     * the launching activity is recorded. The URI itself is recorded either way.
     */
    private fun handleDeepLinkUri(dataUri: Uri) {
        val source = UtmParametersSource.DEEP_LINK
        val uriParams = UriUtil.toQueryMapCompat(dataUri)
        val campaignParams = extractUtmParameters(uriParams)
        val utmSource = campaignParams[UTM_SOURCE]
        val utmCampaign = campaignParams[UTM_CAMPAIGN]
        val utmMedium = campaignParams[UTM_MEDIUM]
        val utmTerm = campaignParams[UTM_TERM]
        val utmContent = campaignParams[UTM_CONTENT]

        when (val maybeUtmParameters = UtmParametersWithSource.apply(utmSource, utmCampaign, utmMedium, utmContent, utmTerm, source.toString())) {
            is UtmParametersWithSource -> sessionService.recordUtmParametersWithSource(maybeUtmParameters)
            else -> {
                // Without UTM parameters, fall back to the web referrer of the launching intent
                getReferralURI()?.let { referralUri: Uri ->
                    if (referralUri.scheme == "http" || referralUri.scheme == "https") {
                        val referralHost: String? = referralUri.host
                        val referrer = referralUri.toString()
                        sessionService.recordReferer(referrer, referralHost)
                    }
                }
            }
        }
        deepLinkManager.record(dataUri)
    }

    /**
     * Receives the URI resolved from a dynamic link; a null URI records nothing. A non-null one is
     * handled like an intent deep link and also records a login transfer, flagged by whether this
     * is the first launch after install.
     */
    override fun recordDeepLinkUri(uri: Uri?) {
        if (uri != null) {
            handleDeepLinkUri(uri)
            deepLinkManager.recordLoginTransfer(installUpdateEventTracker.isAppFirstTimeInstalled())
        }
    }


    /**
     * The intent's data URI takes priority. Otherwise a non-empty "deepLink" string extra is
     * parsed; an empty or missing extra yields no URI and nothing is recorded.
     */
    private fun handleIntentDeepLink(intent: Intent?) {
        if (intent != null) {
            val uri = intent.data ?: intent.extras?.getString("deepLink")?.let {
                if (it.isNotEmpty()) {
                    Uri.parse(it)
                } else {
                    null
                }
            }
            if (uri != null) {
                handleDeepLinkUri(uri)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base class's creation logic runs.
        DaggerLauncherActivityComponent.builder()
                .appComponent(AppInjector.initializeComponent(application))
                .launcherModule(LauncherModule(this))
                .build()
                .inject(this)
        super.onCreate(savedInstanceState)
        // Install/update and launch events fire only on a fresh start, not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            installUpdateEventTracker.trackInstallAndUpdateEvent()
            analyticsService.pushEvent(EventName.AppLaunch)
        } else {
            // A restored state resumes after the saved step; for example, a saved LOAD_DATA leads
            // straight to LAUNCHED.
            currentState = savedInstanceState.getSerializable("CURRENT_STATE") as State?
        }
        // Runs before the flag is set, so the deep link is recorded before any startup step runs.
        handleIntentDeepLink(this.intent)

        isActivityReady = true
        moveToNextState()
    }

    override fun onRegionUpdate() {
        transitionTo(REGION_SELECTION)
    }

    override fun showLoaderWithDots() {
        if (!isActivityReady) {
            return
        }
        loadingDots?.visibility = View.VISIBLE
    }

    override fun hideDotLoader() {
        if (!isActivityReady) {
            return
        }
        loadingDots?.visibility = View.GONE
    }

    /**
     * The loader is hidden first so it does not stay visible behind the dialog. Retry calls
     * moveToNextState with currentState unchanged, so the step that failed runs again. The dialog
     * cannot be cancelled, so retry is the only way to go on.
     */
    override fun showRetryDialog(errorType: ErrorType) {
        hideDotLoader()
        val errorMessage: String = getString(errorType.message)
        Log.d("LAUNCHER_ACTIVITY", "showRetryDialog")
        if (isActivityReady && !isFinishing) {
            val font = ResourcesCompat.getFont(this, R.font.font_regular)
            MaterialDialog.Builder(this)
                    .content(errorMessage)
                    .positiveText(getString(R.string.retry))
                    .onPositive { _, _ ->
                        moveToNextState()
                    }
                    .typeface(font, font)
                    .cancelable(false)
                    .show()
        }
    }

    override fun showAppUpdateDialog(appUpdateDialogInfo: AppUpdateDialogInfo) {
        if (!isActivityReady) {
            return
        }
        // Any existing update dialog is removed in the same transaction that shows the new one, so
        // only one instance stays under the tag.
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val prev: Fragment? = supportFragmentManager.findFragmentByTag("APP_UPDATE_DIALOG_TAG")
        if (prev != null) {
            transaction.remove(prev)
        }
        transaction.addToBackStack(null)

        // Create and show the dialog.
        val dialogFragment: DialogFragment = AppUpdateDialogFragment.getInstance(appUpdateDialogInfo)
        dialogFragment.isCancelable = false
        dialogFragment.show(transaction, "APP_UPDATE_DIALOG_TAG")
    }

    override fun showAppMigrationDialog(appUpdateDialogInfo: AppUpdateDialogInfo) {
        dialogFragmentStrategy.showDialogFragment(AppMigrationDialogFragment.getInstance(appUpdateDialogInfo), null, false, false)
    }

    companion object
}
