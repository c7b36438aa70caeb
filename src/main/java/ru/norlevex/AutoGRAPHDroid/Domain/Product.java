/*
 * In-app product: an identifier, a name, a description, a price with a Locale, a purchased flag,
 * and an int value. The value alone sets the sort order, so products sort by value in ascending
 * order.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

import java.util.Locale;

public class Product implements Comparable<Product> {
    private int value;
    private String name;
    private boolean purchased;
    private String productIdentifier;
    /**
     * The price is a plain double; the only related context stored with it is the separate locale
     * field.
     */
    private double price;
    private Locale locale;
    private String description;


    /**
     * The getter and setter are spelled getDesciption and setDesciption, but they read and write
     * the description field.
     */
    public String getDesciption() {
        return description;
    }

    public void setDesciption(String desciption) {
        this.description = desciption;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * This is the only place locale is assigned, because the class gives it a getter and no
     * setter.
     */
    public Product(int value, String name, boolean purchased, String productIdentifier, double price, Locale locale, String description)
    {
        this.value = value;
        this.name = name;
        this.purchased = purchased;
        this.productIdentifier = productIdentifier;
        this.price = price;
        this.locale = locale;
        this.description = description;
    }

    /**
     * Orders by subtracting values, so the sign gives the order. For example, a value of 3
     * compared with 5 gives -2, which places this product first. Equal values give 0, whatever the
     * other fields hold.
     */
    @Override
    public int compareTo(Product another) {
        int anotherValue = another.getValue();
        return this.value - anotherValue;
    }

    public Locale getLocale() {
        return locale;
    }
}
