/*
 * Trip event: InfoBase plus a maximum speed, an average speed, and the time split into a motion
 * Period and a stops Period. These are read from the SpeedMax, SpeedAvg, DurationMotion and
 * DurationStops JSON keys.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class InfoTrip extends InfoBase {
    @SerializedName("SpeedMax")
    private double maxSpeed;
    @SerializedName("SpeedAvg")
    private double avgSpeed;
    @SerializedName("DurationMotion")
    private Period motionDuration;
    @SerializedName("DurationStops")
    private Period stopDuration;

    /**
     * Passes the nine base values to InfoBase and stores the four trip values as given. Nothing
     * checks that motionDuration plus stopDuration equals duration, or that avgSpeed is at most
     * maxSpeed.
     */
    public InfoTrip(int id, DateTime startDate, String startAddress, double startAddressDistance, DateTime endDate, String endAddress, double endAddressDistance, Period duration, int distance, double maxSpeed, double avgSpeed, Period motionDuration, Period stopDuration) {
        super(id, startDate, startAddress, startAddressDistance, endDate, endAddress, endAddressDistance, duration, distance);
        this.maxSpeed = maxSpeed;
        this.avgSpeed = avgSpeed;
        this.motionDuration = motionDuration;
        this.stopDuration = stopDuration;
    }

    /**
     * Leaves the trip fields at their defaults (0.0 and null) until setters or Gson fill them.
     */
    public InfoTrip(){

    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public Period getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(Period motionDuration) {
        this.motionDuration = motionDuration;
    }

    public Period getStopDuration() {
        return stopDuration;
    }

    public void setStopDuration(Period stopDuration) {
        this.stopDuration = stopDuration;
    }
}
