package cl.reset.guillermo.appsofia.controlador.rastreo;

import android.content.Context;
import android.location.Location;

import app.location.GpsHelper;

/**
 * app.location.GpsHelper under the names its older callers use: location updates handed to the
 * screen (a Gps.Ubicacion) that created it.
 */
public class Gps extends GpsHelper {

    /** Receives each new position. */
    public interface Ubicacion {
        void actual(Location ubicacion);
    }

    public Gps(Context context) {
        super(context, location -> {
            if (context instanceof Ubicacion) ((Ubicacion) context).actual(location);
        });
    }

    public boolean isEstadoUbicacion() {
        return isTracking();
    }

    public void activarUbicacion() {
        startTracking();
    }

    public void detenerUbicacion() {
        stopTracking();
    }
}
