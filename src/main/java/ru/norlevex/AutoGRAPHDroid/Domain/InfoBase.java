/*
 * Base record for a timed car event: an id, a start and an end each with a date, an address and an
 * address distance, a Joda Period duration and an int distance. Gson fills it from JSON using the
 * short keys in the SerializedName annotations, such as SD and ED. InfoBase2, InfoStop, InfoTrip
 * and Refill extend it.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class InfoBase {
    @SerializedName("ID")
    private int id;
    @SerializedName("SD")
    private DateTime startDate;
    @SerializedName("SDAddr")
    private String startAddress;
    @SerializedName("SDAddrDist")
    private double startAddressDistance;
    @SerializedName("ED")
    private DateTime endDate;
    @SerializedName("EDAddr")
    private String endAddress;
    @SerializedName("EDAddrDist")
    private double endAddressDistance;
    /**
     * Duration is stored as given, not derived from startDate and endDate, so nothing here keeps
     * the three consistent.
     */
    @SerializedName("Duration")
    private Period duration;
    @SerializedName("Distance")
    private int distance;

    /**
     * Stores every argument as given, with no checks. Subclass constructors pass their first nine
     * arguments straight through to it.
     */
    public InfoBase(int id, DateTime startDate, String startAddress, double startAddressDistance, DateTime endDate, String endAddress, double endAddressDistance, Period duration, int distance) {
        this.id = id;
        this.startDate = startDate;
        this.startAddress = startAddress;
        this.startAddressDistance = startAddressDistance;
        this.endDate = endDate;
        this.endAddress = endAddress;
        this.endAddressDistance = endAddressDistance;
        this.duration = duration;
        this.distance = distance;
    }

    /**
     * Leaves every field at its Java default (0, 0.0 or null). The no-argument constructors of
     * InfoStop, InfoTrip and Refill run through it, and Gson can use it when building instances.
     */
    public InfoBase(){

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    /**
     * InfoBase2 overrides this getter and the other address getters and setters. On an InfoBase2,
     * these base address fields are therefore not read through the accessors.
     */
    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public double getStartAddressDistance() {
        return startAddressDistance;
    }

    public void setStartAddressDistance(double startAddressDistance) {
        this.startAddressDistance = startAddressDistance;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public double getEndAddressDistance() {
        return endAddressDistance;
    }

    public void setEndAddressDistance(double endAddressDistance) {
        this.endAddressDistance = endAddressDistance;
    }

    public Period getDuration() {
        return duration;
    }

    public void setDuration(Period duration) {
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
