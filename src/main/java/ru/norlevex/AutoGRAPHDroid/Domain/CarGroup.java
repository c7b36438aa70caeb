/*
 * Holds one group in the vehicle hierarchy: its id and name, a flag for whether it has children,
 * and the object count read from TotalObjects. It extends CarBase so groups and cars can be
 * returned in one list.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import com.google.gson.annotations.SerializedName;

/**
 * Класс для работы с группами машин
 */
public class CarGroup extends CarBase {

    /**
     * Идентификатор группы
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
     * Наименование группы
     */
    @SerializedName("Name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Содержит ли подгруппы или машины / трекеры
     */
    private boolean hasChilds;

    /**
     * hasChilds has no SerializedName key; it is filled by the constructor or setHasChilds.
     */
    public boolean isHasChilds() {
        return hasChilds;
    }

    public void setHasChilds(final boolean hasChilds) {
        this.hasChilds = hasChilds;
    }

    /**
     * конструктор класса
     */
    public CarGroup(int id, String name, boolean hasChilds, int cnt){
        // The cnt argument becomes totalCars, the same value read from TotalObjects.
        this.id = id;
        this.name = name;
        this.hasChilds = hasChilds;
        this.totalCars = cnt;
    }

    /**
     * количество машин, если хранит в себе
     */
    @SerializedName("TotalObjects")
    private int totalCars;

    public int getTotalCars() {
        return totalCars;
    }

    public void setTotalCars(final int totalCars) {
        this.totalCars = totalCars;
    }
}
