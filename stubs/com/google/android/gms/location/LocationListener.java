package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in for Google Play services: receives the fixes that FusedLocationApi forwards.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
