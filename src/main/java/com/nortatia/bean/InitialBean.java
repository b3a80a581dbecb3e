/*
 * Read-only latitude and longitude pair; with no setters, both fields stay 0.0 unless filled
 * reflectively.
 */
package com.nortatia.bean;

public class InitialBean {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
