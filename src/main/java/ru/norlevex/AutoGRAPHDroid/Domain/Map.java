/*
 * Map choice held as two strings. The JSON keys are swapped relative to the field names: the key
 * value fills name, and the key id fills value.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import com.google.gson.annotations.SerializedName;

public class Map {
    @SerializedName("value")
    private String name;
    @SerializedName("id")
    private String value;

    public Map(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
