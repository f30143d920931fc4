package geo;

import com.google.android.gms.maps.model.LatLng;

/**
 * Distance in metres between two fixes on the earth's surface (haversine, mean earth radius), used
 * by the capture screens to decide whether the device moved far enough for a new tracking point.
 * Missing, written from its callers.
 */
public final class DistanciaUtil {
    private static final double EARTH_RADIUS = 6371009.0;

    private DistanciaUtil() {
    }

    public static double distanceBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
