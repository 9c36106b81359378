package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services: a marker's icon, either the default pin in a hue or an
 * image resource.
 */
public final class BitmapDescriptor {

    private final float hue;
    private final int resourceId;

    BitmapDescriptor(float hue, int resourceId) {
        this.hue = hue;
        this.resourceId = resourceId;
    }

    public float getHue() {
        return hue;
    }

    public int getResourceId() {
        return resourceId;
    }
}
