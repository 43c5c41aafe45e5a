/*
 * Serializable result of a clock-in location check. It holds flags for Wi-Fi range and location
 * range, an address text, coordinates, a clock-in name, the device Android ID and a Wi-Fi MAC,
 * each with a getter and setter.
 */
package com.ralnenix.model;

import java.io.Serializable;

public class Wifi_Location implements Serializable {

    private boolean wifiRange;
    private boolean locationRange;
    /**
     * The field is spelled Locationaddres with a capital L, so its accessors are getLocationaddres
     * and setLocationaddres.
     */
    private String Locationaddres;
    /**
     * Longitude and latitude are doubles that default to 0.0, which is also a valid coordinate, so
     * a 0.0 alone cannot tell an unset point from a real one.
     */
    private double longitude;
    private double latitude;
    private String clockinName;
    private String android_ID;
    private String wifiMAC;

    public boolean isWifiRange() {
        return wifiRange;
    }

    public void setWifiRange(boolean wifiRange) {
        this.wifiRange = wifiRange;
    }

    public boolean isLocationRange() {
        return locationRange;
    }

    public void setLocationRange(boolean locationRange) {
        this.locationRange = locationRange;
    }

    public String getLocationaddres() {
        return Locationaddres;
    }

    public void setLocationaddres(String locationaddres) {
        // No this prefix is needed here because the lowercase parameter name differs from the
        // capitalized field.
        Locationaddres = locationaddres;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getClockinName() {
        return clockinName;
    }

    public void setClockinName(String clockinName) {
        this.clockinName = clockinName;
    }

    public String getAndroid_ID() {
        return android_ID;
    }

    public void setAndroid_ID(String android_ID) {
        this.android_ID = android_ID;
    }

    public String getWifiMAC() {
        return wifiMAC;
    }

    public void setWifiMAC(String wifiMAC) {
        this.wifiMAC = wifiMAC;
    }
}
