// Stand-in for Google Maps' Marker (part of the plain map stand-in, see GoogleMap): a marker the map
// holds, made from its options.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public Bitmap getIcon() {
        return options.icon;
    }

    public boolean isVisible() {
        return options.visible;
    }
}
