/*
 * Organization record read from the JSON keys ID, Name, TotalCars, IsOwner and State, with plain
 * getters and setters. Every value is kept exactly as received or passed in.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import com.google.gson.annotations.SerializedName;

public class Organization {
    @SerializedName("ID")
    private int id;
    @SerializedName("Name")
    private String name;
    /**
     * The count comes from the TotalCars key. Nothing in this class keeps it in step with any list
     * of cars.
     */
    @SerializedName("TotalCars")
    private int totalCars;
    @SerializedName("IsOwner")
    private boolean owner;
    /**
     * This boolean is filled from the State key and read back through isState.
     */
    @SerializedName("State")
    private boolean state;

    public Organization(int id, String name, int totalCars, boolean owner, boolean state) {
        this.id = id;
        this.name = name;
        this.totalCars = totalCars;
        this.owner = owner;
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalCars() {
        return totalCars;
    }

    public void setTotalCars(int totalCars) {
        this.totalCars = totalCars;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
