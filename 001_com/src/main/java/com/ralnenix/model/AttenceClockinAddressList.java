/*
 * Describes one clock-in entry tied to an attenceGroupId as a serializable bean with plain getters
 * and setters and no validation.
 */
package com.ralnenix.model;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the runtime derives one from the class
 * shape; adding, removing or retyping a field changes it and earlier serialized instances then
 * fail to load.
 */
public class AttenceClockinAddressList implements Serializable{

    private String id;
    private String attenceGroupId;
    /**
     * clockinType and addressRange are ints that default to 0 and accept any value, negatives
     * included; no unit or range is enforced here.
     */
    private int clockinType;
    private String clockinName;
    private int addressRange;
    private String wifiMacAddress;
    /**
     * Coordinates are Strings, so callers parse them to numbers themselves, and a failed parse
     * surfaces there, not in this class.
     */
    private String longitude; //可空
    private String latitude;//可空

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttenceGroupId() {
        return attenceGroupId;
    }

    public void setAttenceGroupId(String attenceGroupId) {
        this.attenceGroupId = attenceGroupId;
    }

    public int getClockinType() {
        return clockinType;
    }

    public void setClockinType(int clockinType) {
        this.clockinType = clockinType;
    }

    public String getClockinName() {
        return clockinName;
    }

    public void setClockinName(String clockinName) {
        this.clockinName = clockinName;
    }

    public int getAddressRange() {
        return addressRange;
    }

    public void setAddressRange(int addressRange) {
        this.addressRange = addressRange;
    }

    public String getWifiMacAddress() {
        return wifiMacAddress;
    }

    public void setWifiMacAddress(String wifiMacAddress) {
        this.wifiMacAddress = wifiMacAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
