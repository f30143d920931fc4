// Stand-in for Google Maps' OnMapReadyCallback (part of the plain map stand-in, see GoogleMap).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
