/*
 * Hosts the main screen, a web view whose URL comes from the environment, current locale and
 * region, and reloads it when either changes. Creation injects dependencies, replays a recorded
 * deep link or shows home, shows a one-time migration dialog and watches for preference clearing.
 * Back presses go to the fragment, then the back stack, then home, and finally need a second press
 * within two seconds to close.
 */
package com.mivavio.users.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import com.facebook.CallbackManager
import com.mivavio.users.R
import com.mivavio.users.config.EnvProperties
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.deep_link.DeepLinkManager
import com.mivavio.users.fragments.BackPressHandler
import com.mivavio.users.fragments.BackPressHelper
import com.mivavio.users.fragments.FacebookCallbackManagerProvider
import com.mivavio.users.fragments.NavigationHandler
import com.mivavio.users.fragments.WebViewFragment
import com.mivavio.users.launcher.migration.MigrationCardInfoDialog
import com.mivavio.users.region_and_locale.LocaleSelectionService
import com.mivavio.users.region_and_locale.RegionSelectionService
import com.mivavio.users.region_and_locale.region_locale_selection.RegionWithLocaleSelectionDialog
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.utils.WebUrlBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class PrimaryActivity : BaseActivity(),
    RegionWithLocaleSelectionDialog.RegionUpdateListener,
    RegionWithLocaleSelectionDialog.LocaleUpdateListener,
    NavigationHandler,
    FacebookCallbackManagerProvider {

    /**
     * Receives results from onActivityResult and is handed to fragments through
     * getFacebookCallbackManager.
     */
    @Inject
    lateinit var callbackManager : CallbackManager
    @Inject
    lateinit var deepLinkManager: DeepLinkManager
    @Inject
    lateinit var envProperties: EnvProperties
    @Inject
    lateinit var localeSelectionService: LocaleSelectionService
    @Inject
    lateinit var regionSelectionService: RegionSelectionService
    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * Set by the first back press at the root and reset 2000 ms later, so only a second press
     * inside that window finishes the activity.
     */
    var backPressedOnce : Boolean = false

    private var clearPreferenceDisposable: Disposable? = null

    override fun getFacebookCallbackManager(): CallbackManager{
        return callbackManager
    }

    override fun getFragmentSwitcherContainerId(): Int {
        return R.id.fragment_container
    }



    override fun navigateToHomeScreen() {
        // Built fresh on each call, so the URL reflects the region and locale selected at that
        // moment.
        val url = WebUrlBuilder(envProperties)
                    .setLocale(localeSelectionService.getCurrentLocale())
                    .setRegion(regionSelectionService.getCurrentRegion())
                    .build()

        // Not added to the back stack, so the home page replaces whatever was shown and back from
        // it goes to the exit prompt.
        switchFragment(WebViewFragment.newInstance(url),null,false,false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val currentFragment = getCurrentFragment(supportFragmentManager)
        // A BackPressHandler fragment that returns true has consumed the press, and nothing else
        // runs.
        if((currentFragment != null && currentFragment is BackPressHandler) && currentFragment.onBackPressed()){
            return
        }

        if (supportFragmentManager.backStackEntryCount > 1){
            super.onBackPressed()
        }else{
            // Amounts to: the fragment is a BackPressHelper not on its home page; back then
            // returns home instead of starting the exit prompt.
            if (!(currentFragment == null || (currentFragment is BackPressHelper && currentFragment.isCurrentPageHomeScreen()))&& currentFragment is BackPressHelper){
                navigateToHomeScreen()
                return
            }
            if (backPressedOnce) {
                finish()
            }else{
                backPressedOnce = true
                Toast.makeText(this, getString(R.string.app_close_alert), Toast.LENGTH_SHORT).show()

                // The runnable resets the flag after 2000 ms on the looper of the thread running
                // this code.
                Handler().postDelayed({  backPressedOnce = false }, 2000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the fields are set before any code the base
        // onCreate runs.
        AppInjector.initializeComponent(application).inject(this)
        super.onCreate(savedInstanceState)

        // play runs only when a link is recorded; home is shown when none is recorded or play
        // returns false.
        if(!deepLinkManager.isDeepLinkRecorded() || !deepLinkManager.play(this,this)){
            navigateToHomeScreen()
        }
        if(!userPreferences.getPreference(ClientUserPreferenceKey.IS_APP_MIGRATION_DIALOG_SHOWN,false)) {
            dialogFragmentStrategy.showDialogFragment(
                MigrationCardInfoDialog.getInstance(),
                null,
                setCancelable = false,
                allowStateLoss = false
            )
            // Stored right after showing, so the dialog appears once; the subscription below
            // restores this flag if preferences are cleared.
            userPreferences.setPreference(ClientUserPreferenceKey.IS_APP_MIGRATION_DIALOG_SHOWN,true)
        }

        // After preferences are cleared, these flags are set back to true so the migration steps
        // and dialog do not run again. Errors are ignored. Disposed with the activity.
        clearPreferenceDisposable = userPreferences.clearPreferenceObservable.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                       userPreferences.setPreference(ClientUserPreferenceKey.APP_MIGRATION_DONE,true)
                       userPreferences.setPreference(ClientUserPreferenceKey.APP_INSTALL_REFERRER_KEY,true)
                       userPreferences.setPreference(ClientUserPreferenceKey.IS_APP_MIGRATION_DIALOG_SHOWN,true)
            }
               ,{
            })
    }

    override fun onDestroy() {
        // Ends the preference-clear subscription so its callback cannot touch preferences after
        // destruction.
        clearPreferenceDisposable?.dispose()
        super.onDestroy()
    }


    override fun onLocaleUpdated() {
        navigateToHomeScreen()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Unlike onCreate, there is no fallback to home when nothing is recorded or play fails.
        if(deepLinkManager.isDeepLinkRecorded()){
            deepLinkManager.play(this,this)
        }
    }

    override fun onRegionUpdate() {
        navigateToHomeScreen()
    }

    /**
     * The layout must contain fragment_container, the id all fragment switches target.
     */
    override fun setActivityContentView() {
        setContentView(R.layout.activity_primary)
    }
}
