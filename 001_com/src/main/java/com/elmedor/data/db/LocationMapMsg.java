package com.elmedor.data.db;

import java.io.Serializable;

/**
 * Body of a location message (MSG_DATA_LOCALMAP); the thumbnail is a local image file, sent with
 * the message and fetched again on the receiving side.
 */
public class LocationMapMsg implements Serializable {

    private double latitude;
    private double longitude;
    private String detailAddr = "";
    private String thumbnailPath = "";

    public LocationMapMsg(double latitude, double longitude, String detailAddr, String thumbnailPath) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.detailAddr = detailAddr;
        this.thumbnailPath = thumbnailPath;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDetailAddr() {
        return detailAddr == null ? "" : detailAddr;
    }

    public String getThumbnailPath() {
        return thumbnailPath == null ? "" : thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
