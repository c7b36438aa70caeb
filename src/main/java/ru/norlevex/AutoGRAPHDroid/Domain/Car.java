/*
 * Describes a tracked vehicle as read from the server: id, name, serial, state, icon, last packet
 * time, address, its distance and source, plus speed, color and back-layer fields. State is stored
 * as its int code and converted to and from CarState through getValue and fromInt. Name, icon,
 * address and source getters pass the field through StringUtils.getString, while the color and
 * back-layer getters return the raw field. Cars come from a full constructor or from the Builder,
 * and both fill the same nine fields, leaving speed at -1 and the color fields null.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.Utils.StringUtils;

/**
 * Класс машины / трекера
 */
public class Car extends CarBase {

    /**
     * No-argument constructor, so Gson can create an instance and fill the fields reflectively.
     */
    public Car(){}


    /**
     * Конструктор который использует паттерн builder для создания машины
     * @param builder
     */
    public Car(Builder builder){

        this.id = builder.id;
        this.name = builder.name;
        this.serial = builder.serial;
        // builder.state must be set before build; a null state throws NullPointerException here.
        this.state = builder.state.getValue();
        this.icon = builder.icon;
        this.lastTime = builder.lastTime;
        this.address = builder.address;
        this.lastAddressDist = builder.lastAddressDist;
        this.lastAddressSource = builder.lastAddressSource;
    }

    /**
     * Конструктор класса
     * @param id - идентификатор машины / трекера
     * @param name - наименование машины / трекера
     * @param serial - заводской номер трекера
     * @param currentState - текущее состояние машины / трекера
     * @param icon - идентификатор иконки машины / трекера
     * @param lastTime - время получения последнего пакета
     * @param address - последние координаты в привязке к адресу
     * @param lastAddressDist - дистанция (отклонение) последнего полученного пакета
     * @param lastAddressSource - источник данных
     */
    public Car(int id, String name, int serial,
               CarState currentState,
               String icon,
               DateTime lastTime,
               String address,
               int lastAddressDist,
               String lastAddressSource){

        this.id = id;
        this.name = name;
        this.serial = serial;
        // currentState must be non-null, because its int code is read immediately.
        this.state = currentState.getValue();
        this.icon = icon;
        this.lastTime = lastTime;
        this.address = address;
        this.lastAddressDist = lastAddressDist;
        this.lastAddressSource = lastAddressSource;
    }


    /**
     * Идентификатор машины / трекера
     */
    @SerializedName("ID")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    /**
     * Наименование машины / трекера
     */
    @SerializedName("Name")
    private String name;

    public String getName() {
        return StringUtils.getString(name);
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Заводской номер трекера
     */
    @SerializedName("Serial")
    private int serial;

    public int getSerial() {
        return serial;
    }

    public void setSerial(final int serial) {
        this.serial = serial;
    }

    /**
     * Текущее состояние машины / трекера
     */
    @SerializedName("State")
    private int state;

    /**
     * fromInt returns null for any code other than 1, 2, 3 or 100; a car whose state was never set
     * has code 0 and so yields null.
     */
    public CarState getState() {
        return CarState.fromInt(state);
    }

    public void setState(final CarState state) {
        this.state = state.getValue();
    }

    /**
     * Идентификатор иконки машины / трекера
     */
    @SerializedName("Icon")
    private String icon;

    public String getIcon() {
        return StringUtils.getString(icon);
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    /**
     * время получения последнего пакета
     */
    @SerializedName("LastDT")
    private DateTime lastTime;

    public DateTime getLastTime() {
        return lastTime;
    }

    public void setLastTime(final DateTime lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * последние координаты в привязке к адресу
     */
    @SerializedName("LastAddr")
    private String address;

    public String getAddress() {
        return StringUtils.getString(address);
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    /**
     * дистанция (отклонение) последнего полученного пакета
     */
    @SerializedName("LastAddrDist")
    private int lastAddressDist;

    public int getLastAddressDist() {
        return lastAddressDist;
    }

    public void setLastAddressDist(final int lastAddressDist) {
        this.lastAddressDist = lastAddressDist;
    }

    /**
     * источник последнего пакета
     */
    @SerializedName("LastAddrSource")
    private String lastAddressSource;

    public String getLastAddressSource() {
        return StringUtils.getString(lastAddressSource);
    }

    public void setLastAddressSource(final String lastAddressSource) {
        this.lastAddressSource = lastAddressSource;
    }

    /**
     * Speed car
     */
    @SerializedName("Speed")
    private double speed = -1;
    /**
     * speed starts at -1, so a reply with no Speed key keeps -1 rather than 0.
     */
    public double getSpeed() {
        return speed;
    }

    public void setSpeed(final double speed) {
        this.speed = speed;
    }

    /**
     * Color car
     */
    @SerializedName("Color")
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(final String color) {
        this.color = color;
    }

    /**
     * Backlayer car
     */
    @SerializedName("Backlayer")
    private String backlayer;

    public String getBacklayer() {
        return backlayer;
    }

    public void setBacklayer(String backlayer) {
        this.backlayer = backlayer;
    }

    /**
     * Color backlayer car
     */
    @SerializedName("BacklayerColor")
    private String backlayerColor;

    public String getBacklayerColor() {
        return backlayerColor;
    }

    public void setBacklayerColor(String backlayerColor) {
        this.backlayerColor = backlayerColor;
    }

    /**
     * Метод создания Builder'а
     * @return
     */
    public static Builder createCar(){
        return new Builder();
    }

    /**
     * Holds the nine fields the builder constructor copies; there are no setters here for speed,
     * color or back layer.
     */
    public static class Builder {

        int id;
        String name;
        int serial;
        CarState state;
        String icon;
        DateTime lastTime;
        String address;
        int lastAddressDist;
        String lastAddressSource;

        public Builder(){}

        public Car build(){
            return new Car(this);
        }

        public Builder withId(int id){
            this.id = id;
            return this;
        }

        public Builder withName(String name){
            this.name = name;
            return this;
        }

        public Builder withSerial(int serial){
            this.serial = serial;
            return this;
        }

        /**
         * The state is not checked here; a null state only fails later, when build converts it.
         */
        public Builder withState(CarState state){
            this.state = state;
            return this;
        }

        public Builder withIcon(String icon){
            this.icon = icon;
            return this;
        }

        public Builder withLastTime(DateTime time){
            this.lastTime = time;
            return this;
        }

        public Builder withAddress(String address){
            this.address = address;
            return this;
        }

        public Builder withLastAddressDist(int addressDist){
            this.lastAddressDist = addressDist;
            return this;
        }

        public Builder withLastAddressSource(String source){
            this.lastAddressSource = source;
            return this;
        }
    }
}
