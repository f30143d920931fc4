/*
 * Holds one user's GPS tracking settings as read by GpsControl.ConfigUsuario from the login table:
 * whether tracking is on, the interval unit option, the interval length and a distance.
 */
package cl.reset.guillermo.appsofia.controlador.rastreo;

public class OpcRastreo {
    private boolean control_gps;
    private int opc_tiempo_gps;
    private int gps_tiempo;
    private double distancia;

    public OpcRastreo(boolean control_gps, int opc_tiempo_gps, int gps_tiempo, double distancia) {
        this.control_gps = control_gps;
        this.opc_tiempo_gps = opc_tiempo_gps;
        this.gps_tiempo = gps_tiempo;
        this.distancia = distancia;
    }

    public OpcRastreo() {
    }

    public boolean isControl_gps() {
        return control_gps;
    }

    public void setControl_gps(boolean control_gps) {
        this.control_gps = control_gps;
    }

    /**
     * Same 0/1 meaning as GpsControl's opc: 0 means seconds and 1 means minutes.
     */
    public int getOpc_tiempo_gps() {
        return opc_tiempo_gps;
    }

    public void setOpc_tiempo_gps(int opc_tiempo_gps) {
        this.opc_tiempo_gps = opc_tiempo_gps;
    }

    /**
     * A stored interval of 0 is reported as 1, so callers never receive a zero interval. The
     * setter and toString still see the raw value.
     */
    public int getGps_tiempo() {
        return gps_tiempo==0?1:gps_tiempo;
    }

    public void setGps_tiempo(int gps_tiempo) {
        this.gps_tiempo = gps_tiempo;
    }

    public double getDistancia() {
        return distancia;
    }

    public void setDistancia(double distancia) {
        this.distancia = distancia;
    }

    @Override
    public String toString() {
        return "OpcRastreo{" +
                "control_gps=" + control_gps +
                ", opc_tiempo_gps=" + opc_tiempo_gps +
                ", gps_tiempo=" + gps_tiempo +
                ", distancia=" + distancia +
                '}';
    }
}
