// Stand-in for Google Maps' BitmapDescriptorFactory (part of the plain map stand-in, see GoogleMap):
// a marker's icon is kept as the bitmap itself.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static Bitmap fromBitmap(Bitmap image) {
        return image;
    }
}
