/*
 * Carries a newly chosen Region together with a Context for bus subscribers.
 */
package com.mivavio.users.events;

import android.content.Context;

import com.mivavio.users.region_and_locale.Region;

public class RegionChangeEvent {
    public final Region newRegion;
    public final Context context;

    public RegionChangeEvent(Region newRegion, Context context) {
        this.newRegion = newRegion;
        // Keeps the application context instead of the one passed in; a null context throws here.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public Region getNewRegion() {
        return newRegion;
    }
}
