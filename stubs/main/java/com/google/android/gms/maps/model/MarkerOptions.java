// Stand-in for Google Maps' MarkerOptions (part of the plain map stand-in, see GoogleMap): where a
// marker goes, its icon (null: a plain dot) and whether it shows.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class MarkerOptions {
    LatLng position;
    Bitmap icon;
    boolean visible = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
