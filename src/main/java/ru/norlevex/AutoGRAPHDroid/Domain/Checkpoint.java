package ru.norlevex.AutoGRAPHDroid.Domain;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.Period;

/**
 * Контрольная точка
 */
public class Checkpoint extends InfoBase {
    /**
     * Location is an inner class of InfoStop, so a temporary InfoStop is created just to build
     * one. Starting non-null lets the coordinate getters and setters work before any location is
     * assigned.
     */
    @SerializedName("Location")
    private InfoStop.Location location = new InfoStop().new Location();
    @SerializedName("ObjectName")
    private String name;

    public Checkpoint()
    {
    }

    public Checkpoint(
            int id,
            DateTime startDate,
            String startAddress,
            double startAddressDistance,
            DateTime endDate,
            String endAddress,
            double endAddressDistance,
            Period duration,
            int tripCount,
            String objectName) {
        super(
                id,
                startDate,
                startAddress,
                startAddressDistance,
                endDate,
                endAddress,
                endAddressDistance,
                duration,
                tripCount);

        // Only the name is set here; times, addresses, duration and count go through InfoBase, and
        // location keeps its default instance until the coordinate setters run.
        name = objectName;
    }

    /**
     * Возвращает наименование КТ
     * @return
     */
    public String getName(){
        return name;
    }

    /**
     * Устанавливает наименование КТ
     * @param name
     */
    public void setName(final String name){
        this.name = name;
    }

    public double getLongitude()
    {
        return location.Lng;
    }

    public void setLongitude(double longitude)
    {
        location.Lng = longitude;
    }

    public double getLatitude()
    {
        return location.Lat;
    }

    /**
     * Returns the live Location object, so changes made through it show up in getLatitude and
     * getLongitude.
     */
    public InfoStop.Location getLocation(){
        return location;
    }

    public void setLatitude(double latitude)
    {
        location.Lat = latitude;
    }
}
