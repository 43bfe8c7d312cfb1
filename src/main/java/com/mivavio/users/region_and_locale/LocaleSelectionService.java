/*
 * Works out and changes the app's display locale from the selected region. getCurrentLocale
 * returns the locale stored through LocaleManager, or a region-based default taken from
 * RegionSelectionService. The constructor registers on the Otto bus, so onRegionChangeEvent runs
 * for each posted RegionChangeEvent and may switch the locale. The constructor also subscribes, on
 * the main thread, to the preference-clearing stream; after preferences are cleared, the current
 * locale is written back.
 */
package com.mivavio.users.region_and_locale;

import android.content.Context;

import androidx.annotation.NonNull;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.mivavio.users.events.RegionChangeEvent;
import com.mivavio.users.services.user_preferences.UserPreferences;
import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;

@Singleton
public class LocaleSelectionService {

    public Context context;
    public RegionSelectionService regionSelectionService;

    @Inject
    public LocaleSelectionService(RegionSelectionService regionSelectionService, Bus bus, Context context, UserPreferences userPreferences) {
        this.context = context;
        this.regionSelectionService = regionSelectionService;
        bus.register(this);

        // Each emission recomputes the locale and stores it again through LocaleManager. onError
        // and onComplete do nothing, so an error ends the subscription without any visible effect.
        userPreferences.getClearPreferenceObservable().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Unit>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Unit unit) {
                Locale currentLocale = getCurrentLocale();
                updateLocale(LocaleSelectionService.this.context, currentLocale);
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
     * Returns the locale LocaleManager holds for this context, or defaultLocale if there is none.
     * Nothing is written.
     */
    public @NonNull Locale getCurrentLocale(@NonNull Locale defaultLocale) {
        Locale locale = LocaleManager.INSTANCE.getLocale(context);
        if (locale != null) {
            return locale;
        }
        return defaultLocale;
    }

    /**
     * Example: with no stored locale and region B2B_THA the result is th. With a null region or
     * any other region the result is en. A stored locale always takes precedence over the region
     * default.
     */
    public @NonNull Locale getCurrentLocale() {
        Locale defaultLocale = Locale.en;

        Region currentRegion = regionSelectionService.getCurrentRegion();

        if (currentRegion != null) {
            // Thailand and Indonesia default to Thai and Indonesian, all others to English
            switch (currentRegion) {
                case B2B_THA:
                    defaultLocale = Locale.th;
                    break;
                case B2B_IDN:
                    defaultLocale = Locale.id;
                    break;
            }
        }

        return getCurrentLocale(defaultLocale);
    }

    @Subscribe
    public void onRegionChangeEvent(RegionChangeEvent event) {

        // The event's region must not be null, because switching on a null enum reference throws
        // NullPointerException.
        Region region = event.getNewRegion();

        // setCurrentRegion updates its field before posting this event, so any region default used
        // here already reflects the new region. Example: moving to B2B_IDN with stored locale th
        // stores id; with stored locale en, nothing changes.
        Locale currentLocale = getCurrentLocale();

        // Only Indonesia and Thailand adjust the locale. For Indonesia, a locale other than id or
        // en becomes Indonesian. For Thailand, a locale other than en or th becomes Thai.
        switch (region) {
            case B2B_IDN:
                if (!currentLocale.equals(Locale.id) && !currentLocale.equals(Locale.en)) {
                    // The locale is written through the event's context, not the injected one.
                    updateLocale(event.getContext(), Locale.id);
                }
                break;
            case B2B_THA:
                if (!currentLocale.equals(Locale.en) && !currentLocale.equals(Locale.th)) {
                    updateLocale(event.getContext(), Locale.th);
                }
                break;

        }
    }

    /**
     * Forwards the context argument rather than the context field, so the caller decides which
     * context LocaleManager receives.
     */
    public void updateLocale(Context context, Locale locale) {
        LocaleManager.INSTANCE.setLocale(context, locale);
    }
}
