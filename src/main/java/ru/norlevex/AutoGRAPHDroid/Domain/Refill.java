/*
 * Fuel event: InfoBase plus an amount, the amounts before and after, a charge flag, a tank id and
 * a location. These are read from the Amount, AmountFrom, AmountTo, IsCharge, TankID and Location
 * JSON keys. The coordinates are kept in an InfoStop.Location.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class Refill extends InfoBase {
    @SerializedName("Amount")
    private double amount;
    /**
     * The amount, amountFrom and amountTo values are stored independently. Nothing checks that
     * amount equals the difference between the other two.
     */
    @SerializedName("AmountFrom")
    private double amountFrom;
    @SerializedName("AmountTo")
    private double amountTo;
    @SerializedName("IsCharge")
    private boolean charge;
    @SerializedName("TankID")
    private int tankId;
    /**
     * Location is an inner class of InfoStop, so building one needs an enclosing InfoStop, hence
     * the extra InfoStop here. This initializer runs in both constructors, so the coordinate
     * accessors have an object to use. When Gson uses the no-argument constructor, a JSON Location
     * replaces this object, and a missing one leaves coordinates of 0.0.
     */
    @SerializedName("Location")
    private InfoStop.Location location = new InfoStop().new Location();

    /**
     * Takes no coordinates, so latitude and longitude stay 0.0 until the setters are called.
     */
    public Refill(int id, DateTime startDate, String startAddress, double startAddressDistance, DateTime endDate, String endAddress, double endAddressDistance, Period duration, int distance, double amount, double amountFrom, double amountTo, boolean charge, int tankId) {
        super(id, startDate, startAddress, startAddressDistance, endDate, endAddress, endAddressDistance, duration, distance);
        this.amount = amount;
        this.amountFrom = amountFrom;
        this.amountTo = amountTo;
        this.charge = charge;
        this.tankId = tankId;
    }

    public Refill(){}

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmountFrom() {
        return amountFrom;
    }

    public void setAmountFrom(double amountFrom) {
        this.amountFrom = amountFrom;
    }

    public double getAmountTo() {
        return amountTo;
    }

    public void setAmountTo(double amountTo) {
        this.amountTo = amountTo;
    }

    public boolean isCharge() {
        return charge;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    /**
     * The accessor names use TankID, while the field and the constructor argument are tankId.
     */
    public int getTankID() {
        return tankId;
    }

    public void setTankID(int tankId) {
        this.tankId = tankId;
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
