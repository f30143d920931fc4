/*
 * Immutable record of one stop in an ordered route: its position, place data, coordinates,
 * distance, duration, notes and a count. Every field is set once in the constructor and read
 * through getters.
 */
package app.model;

public class RouteStop {
    private int order;
    private String name;
    private String address;
    private String district;
    private String notes;
    private double latitude;
    private double longitude;
    private double distance;
    private String duration;
    private int count;

    /**
     * latitude, longitude and distance are adjacent doubles, so swapping them at a call site
     * compiles without error and stores wrong values.
     */
    public RouteStop(int order, String name, String address, String district,
                     double latitude, double longitude, double distance,
                     String duration, String notes, int count) {
        this.name = name;
        this.address = address;
        this.district = district;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.order = order;
        this.duration = duration;
        this.notes = notes;
        this.count = count;
    }

    /**
     * Getters only: nothing here computes, checks or changes a value.
     */
    public int getCount() { return count; }
    public String getDuration() { return duration; }
    public int getOrder() { return order; }
    public String getName() { return name; }
    public double getDistance() { return distance; }
    public String getAddress() { return address; }
    public String getDistrict() { return district; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
