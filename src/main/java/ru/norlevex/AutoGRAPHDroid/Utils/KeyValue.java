/*
 * A text key and value shown in a dialog row; property stays 0 unless it is assigned.
 */
package ru.norlevex.AutoGRAPHDroid.Utils;

public class KeyValue {

    public String key;
    public String value;
    public int property;

    public KeyValue(String key, String value){
        this.key = key;
        this.value = value;
    }
}
