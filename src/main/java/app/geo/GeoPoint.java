package app.geo;

import java.io.Serializable;

/**
 * Wraps a geographic point with latitude and longitude values.
 */
public class GeoPoint implements Serializable {
    /**
     * Takes latitude first, then longitude; the values are not range-checked.
     */
    public GeoPoint(double nLatitude, double nLongitude) {
        this.lat = nLatitude;
        this.lng = nLongitude;
    }
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
