/*
 * Describes one job location with raw and Baidu coordinates, a name, distance, status, id, GPS
 * range and a points string, and gives it value equality.
 */
package com.brarevel.tv.model;

import com.baidu.mapapi.model.LatLng;

import java.util.Objects;

public class JobLocationBean {

    public int type;
    public double lat;
    public double lng;
    public double bdLat;
    public double bdLng;
    public LatLng bdLatLng;
    public String name;
    public int distance;
    public int status;
    public int id;
    public int gpsRange;
    public String points;
    public boolean isClick = false;

    /**
     * Equal when every field except isClick matches, so click state never affects equality.
     * Doubles use Double.compare, which makes NaN equal NaN and keeps 0.0 apart from -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JobLocationBean)) return false;
        JobLocationBean that = (JobLocationBean) o;
        return type == that.type &&
                Double.compare(that.lat, lat) == 0 &&
                Double.compare(that.lng, lng) == 0 &&
                Double.compare(that.bdLat, bdLat) == 0
                && Double.compare(that.bdLng, bdLng) == 0 &&
                distance == that.distance &&
                status == that.status &&
                id == that.id &&
                gpsRange == that.gpsRange &&
                Objects.equals(bdLatLng, that.bdLatLng) &&
                Objects.equals(name, that.name) &&
                Objects.equals(points, that.points);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, leaving out isClick. Changing any of them
        // while the bean sits in a hash set moves its bucket.
        return Objects.hash(type, lat, lng, bdLat, bdLng, bdLatLng, name, distance, status, id, gpsRange, points);
    }
}
