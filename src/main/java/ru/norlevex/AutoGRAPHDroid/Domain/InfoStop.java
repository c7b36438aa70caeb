/*
 * Stop event: InfoBase plus a Location read from the JSON Location object. The Location holds
 * latitude, longitude and a distance, and the latitude and longitude accessors read and write
 * through it.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class InfoStop extends InfoBase {
    /**
     * A non-static inner class, so every Location needs an enclosing InfoStop. This is why Refill
     * creates one with new InfoStop().new Location().
     */
    public class Location {
        @SerializedName("Lat")
        public double Lat;
        @SerializedName("Lng")
        public double Lng;
        @SerializedName("Distance")
        public double dist;
    }

    @SerializedName("Location")
    private Location location;
    /**
     * Leaves location null. The coordinate accessors need it set first, for example by Gson from a
     * JSON Location object.
     */
    public InfoStop(){

    }
    /**
     * Takes longitude before latitude. The Location must exist before the two setters run, because
     * they write into it.
     */
    public InfoStop( int id, DateTime startDate, String startAddress, double startAddressDistance, DateTime endDate, String endAddress, double endAddressDistance, Period duration, int distance,double lng, double lat) {
        super(id, startDate, startAddress, startAddressDistance, endDate, endAddress, endAddressDistance, duration, distance);
        this.location = new Location();
        this.setLatitude(lat);
        this.setLongitude(lng);
    }

    public double getLongitude() {
        return location.Lng;
    }

    public void setLongitude(double longitude) {
        this.location.Lng = longitude;
    }

    public double getLatitude() {
        return location.Lat;
    }

    public void setLatitude(double latitude) {
        this.location.Lat = latitude;
    }
}
