/*
 * Keeps the selected Region in memory and in UserPreferences under CURRENT_REGION, and announces
 * changes on the Otto bus. The constructor loads the saved value, and getCurrentRegion retries
 * that load while the field is still null. setCurrentRegion writes the preference, updates the
 * field and posts a RegionChangeEvent only when the stored string differs from the new region. A
 * preference-clear subscription writes the in-memory region back and posts the event again if the
 * stored value no longer matches.
 */
package com.mivavio.users.region_and_locale;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.squareup.otto.Bus;
import com.mivavio.users.events.RegionChangeEvent;
import com.mivavio.users.fragments.dialog_fragment_switcher.DialogFragmentStrategy;
import com.mivavio.users.region_and_locale.region_locale_selection.RegionWithLocaleSelectionDialog;
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey;
import com.mivavio.users.services.user_preferences.UserPreferences;
import com.mivavio.users.utils.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;

@Singleton
public class RegionSelectionService {
    /**
     * Null until a saved value parses or a region is set. If Region.fromString returns null, the
     * field stays unset.
     */
    public Region currentRegion;

    public Context context;
    public UserPreferences userPreferences;
    public final Bus bus;

    @Inject
    public RegionSelectionService(Context context, UserPreferences userPreferences, Bus bus) {
        this.context = context;
        this.userPreferences = userPreferences;
        this.bus = bus;
        this.bus.register(this);

        String savedRegion = getSavedRegion();
        if (savedRegion != null) {
            Region region = Region.fromString(savedRegion);
            if (region != null) {
                this.currentRegion = region;
            }
        }

        // getCurrentRegion returns the cached field first, so the region held before the clear is
        // the one rewritten. If no region was ever known, nothing happens.
        userPreferences.getClearPreferenceObservable().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Unit>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Unit unit) {
                Region currentRegion = getCurrentRegion();
                if (currentRegion != null) {
                    setCurrentRegion(RegionSelectionService.this.context, currentRegion);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * While the field is null, each call reads the preference again, so a region saved after
     * construction is picked up. Once the field is set, it is returned without reading
     * preferences.
     */
    public @Nullable Region getCurrentRegion() {
        if (currentRegion == null) {
            String savedRegion = getSavedRegion();
            if (savedRegion != null) {
                Region region = Region.fromString(savedRegion);
                if (region != null) {
                    this.currentRegion = region;
                }
            }
        }
        return this.currentRegion;
    }

    /**
     * Annotated as possibly null, which is why every caller checks for null before parsing.
     */
    public final @Nullable String getSavedRegion() {
        return userPreferences.getPreference(ClientUserPreferenceKey.CURRENT_REGION, "");
    }

    public @NonNull Region getCurrentRegion(@NonNull Region defaultRegion) {
        Region region = getCurrentRegion();
        if (region != null) {
            return region;
        }
        return defaultRegion;
    }

    public boolean setCurrentRegion(Context context, @NonNull Region region) {
        String savedRegion = getSavedRegion();

        boolean regionChanged = false;

        // Example: if the saved string is for B2B_IDN and region is B2B_THA, the two differ. The
        // preference is written, the field is set, the event is posted and true is returned. The
        // field is updated before the post, so subscribers that read getCurrentRegion see the new
        // region. If the region is the same, nothing is written and false is returned.
        if (StringUtils.INSTANCE.isEmpty(savedRegion) || !savedRegion.equals(region.toString())) {

            userPreferences.setPreference(ClientUserPreferenceKey.CURRENT_REGION, region.toString());

            this.currentRegion = region;

            RegionChangeEvent event = new RegionChangeEvent(region, context);
            bus.post(event);
            regionChanged = true;
        }

        // Applies on the no-change path when the field is still null, for example when the saved
        // string matches but fromString could not parse it. The field is then set directly and no
        // event is posted.
        if (getCurrentRegion() == null) {
            this.currentRegion = region;
        }

        return regionChanged;
    }

    /**
     * Does nothing when fragmentStrategy is null. Otherwise it shows a new
     * RegionWithLocaleSelectionDialog, passing cancelable and a fixed true through to
     * showDialogFragment.
     */
    public void showRegionDialog(DialogFragmentStrategy fragmentStrategy, Fragment parentFragment, boolean cancelable) {
        if (fragmentStrategy != null) {
            fragmentStrategy.showDialogFragment(RegionWithLocaleSelectionDialog.Companion.newInstance(), parentFragment, cancelable, true);
        }
    }
}
