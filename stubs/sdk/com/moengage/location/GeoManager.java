// Stand-in for the MoEngage SDK (not served): MoEngage's geofencing. Nothing here registers
// geofences with the device (there are no location services), so there are none to remove.
package com.moengage.location;

import android.content.Context;

public class GeoManager {

    private static final GeoManager INSTANCE = new GeoManager();

    public static GeoManager getInstance() {
        return INSTANCE;
    }

    public void removeGeoFences(Context context) {
    }
}
