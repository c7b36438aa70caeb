package ru.norlevex.AutoGRAPHDroid.Domain;

import org.joda.time.DateTime;

public class Car$Builder {

    int id;
    String name;
    int serial;
    CarState state;
    String icon;
    DateTime lastTime;
    String address;
    int lastAddressDist;
    String lastAddressSource;

    public Car$Builder(){}

    public Car build(){
        return new Car(this);
    }

    public Car$Builder withId(int id){
        this.id = id;
        return this;
    }

    public Car$Builder withName(String name){
        this.name = name;
        return this;
    }

    public Car$Builder withSerial(int serial){
        this.serial = serial;
        return this;
    }

    public Car$Builder withState(CarState state){
        this.state = state;
        return this;
    }

    public Car$Builder withIcon(String icon){
        this.icon = icon;
        return this;
    }

    public Car$Builder withLastTime(DateTime time){
        this.lastTime = time;
        return this;
    }

    public Car$Builder withAddress(String address){
        this.address = address;
        return this;
    }

    public Car$Builder withLastAddressDist(int addressDist){
        this.lastAddressDist = addressDist;
        return this;
    }

    public Car$Builder withLastAddressSource(String source){
        this.lastAddressSource = source;
        return this;
    }
}
