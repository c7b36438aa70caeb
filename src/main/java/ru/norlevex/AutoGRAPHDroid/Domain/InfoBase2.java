/*
 * Variant of InfoBase whose JSON carries the start and end addresses under the keys SAddr,
 * SAddrDist, EAddr and EAddrDist. It keeps these values in its own fields and overrides all eight
 * address getters and setters to use them. Code reading through the accessors therefore sees the
 * values from these keys, not from the base class keys.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class InfoBase2 extends InfoBase {
    @SerializedName("SAddr")
    private String startAddress2;
    @SerializedName("SAddrDist")
    private double startAddressDistance2;
    @SerializedName("EAddr")
    private String endAddress2;
    @SerializedName("EAddrDist")
    private double endAddressDistance2;

    /**
     * Writes the address arguments twice: into the base fields through super and into this class's
     * own fields. Both sets match after construction, but later setter calls change only the own
     * fields.
     */
    public InfoBase2(int id, DateTime startDate, String startAddress, double startAddressDistance, DateTime endDate, String endAddress, double endAddressDistance, Period duration, int distance) {
        super(id, startDate, startAddress, startAddressDistance, endDate, endAddress, endAddressDistance, duration, distance);
        this.startAddress2 = startAddress;
        this.startAddressDistance2 = startAddressDistance;
        this.endAddress2 = endAddress;
        this.endAddressDistance2 = endAddressDistance;
    }

    @Override
    public String getStartAddress() {
        return startAddress2;
    }

    @Override
    public void setStartAddress(String startAddress) {
        this.startAddress2 = startAddress;
    }

    @Override
    public double getStartAddressDistance() {
        return startAddressDistance2;
    }

    @Override
    public void setStartAddressDistance(double startAddressDistance) {
        this.startAddressDistance2 = startAddressDistance;
    }

    @Override
    public String getEndAddress() {
        return endAddress2;
    }

    @Override
    public void setEndAddress(String endAddress) {
        this.endAddress2 = endAddress;
    }

    @Override
    public double getEndAddressDistance() {
        return endAddressDistance2;
    }

    @Override
    public void setEndAddressDistance(double endAddressDistance) {
        this.endAddressDistance2 = endAddressDistance;
    }
}
