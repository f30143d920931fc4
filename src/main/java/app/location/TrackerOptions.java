/*
 * Plain holder for tracking settings: a GPS-control flag, a time option, a GPS interval and a
 * distance. The no-argument constructor leaves false and zeros.
 */
package app.location;

public class TrackerOptions {
    private double distance;
    private int gpsTime;
    private int timeGpsOption;
    private boolean controlGps;

    public TrackerOptions(boolean control_gps, int opc_tiempo_gps, int gps_tiempo, double distancia) {
        this.controlGps = control_gps;
        this.timeGpsOption = opc_tiempo_gps;
        this.gpsTime = gps_tiempo;
        this.distance = distancia;
    }

    public double getDistance() {
        return this.distance;
    }

    public int getGpsTime() {
        // A stored interval of 0 is reported as 1, so callers never receive zero; any other value,
        // including a negative one, passes through unchanged.
        return this.gpsTime == 0 ? 1 : this.gpsTime;
    }

    public int getTimeGpsOption() {
        return this.timeGpsOption;
    }

    public boolean isControlGps() {
        return this.controlGps;
    }

    @Override
    public String toString() {
        return "OpcRastreo{control_gps=" + this.controlGps + ", opc_tiempo_gps=" + this.timeGpsOption + ", gps_tiempo=" + this.gpsTime + ", distancia=" + this.distance + "}";
    }

    public TrackerOptions() {}
}
