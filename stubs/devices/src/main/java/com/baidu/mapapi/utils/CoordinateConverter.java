// Stand-in for the Baidu map SDK (a renderer; not served by any registry): coordinate conversion without the datum change.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        COMMON
    }

    private CoordType mFrom;
    private LatLng mCoord;

    public CoordinateConverter from(CoordType from) {
        mFrom = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        mCoord = coord;
        return this;
    }

    /**
     * COMMON (gcj02) to Baidu's bd09ll is a datum change done inside the real SDK; without it the
     * stand-in returns the same coordinates. Null while no coordinate or source type is set.
     */
    public LatLng convert() {
        if (mCoord == null || mFrom == null) {
            return null;
        }
        return new LatLng(mCoord.latitude, mCoord.longitude);
    }
}
