// Stand-in for XUpdate (com.xuexiang.xupdate, not served by any registry): where the new version is downloaded from and to.
package com.xuexiang.xupdate.entity;

public class DownloadEntity {

    private String mDownloadUrl;
    private String mCacheDir;
    private boolean mIsShowNotification;

    public DownloadEntity setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public DownloadEntity setCacheDir(String cacheDir) {
        mCacheDir = cacheDir;
        return this;
    }

    public DownloadEntity setShowNotification(boolean showNotification) {
        mIsShowNotification = showNotification;
        return this;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getCacheDir() {
        return mCacheDir;
    }

    public boolean isShowNotification() {
        return mIsShowNotification;
    }
}
