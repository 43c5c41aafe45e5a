// Stand-in for the Baidu location SDK (a device; not served by any registry): the settings of a LocationClient.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public static final int NetWorkFirst = 2;

    LocationMode mLocationMode = LocationMode.Hight_Accuracy;
    String mCoorType = "gcj02";
    int mScanSpan;
    boolean mOpenGps;
    boolean mIsNeedAddress;
    String mAddrType;
    int mPriority;
    boolean mIgnoreKillProcess;
    boolean mDisableCache;

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    /** The coordinate type asked for; the stand-in's fixes are given as set, with no datum change. */
    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /** Interval between fixes in ms; below 1000 the client gives a single fix. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    /** "all" asks for the address as well. */
    public void setAddrType(String addrType) {
        mAddrType = addrType;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        mIgnoreKillProcess = ignoreKillProcess;
    }

    public void disableCache(boolean disableCache) {
        mDisableCache = disableCache;
    }

    public int getScanSpan() {
        return mScanSpan;
    }
}
