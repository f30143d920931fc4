package cl.reset.guillermo.appsofia.controlador.rastreo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/** Location updates from the GPS provider, handed to the screen (a Gps.Ubicacion) that created it. */
public class Gps implements LocationListener {

    /** Receives each new position. */
    public interface Ubicacion {
        void actual(Location ubicacion);
    }

    private final Context context;
    private boolean estadoUbicacion = false;

    public Gps(Context context) {
        this.context = context;
    }

    public boolean isEstadoUbicacion() {
        return estadoUbicacion;
    }

    @SuppressLint("MissingPermission")
    public void activarUbicacion() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        estadoUbicacion = true;
    }

    public void detenerUbicacion() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(this);
        estadoUbicacion = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (context instanceof Ubicacion) ((Ubicacion) context).actual(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
