/*
 * Mutable record of one download and the app it installs: source path, save name, package and
 * version data, checksum, and three numeric counters. All fields are public, and all but the
 * counters are strings, so flag-like fields such as internet, uninstall and isCancleTownLoad hold
 * text, not booleans. toString prints every field for logs.
 */
package com.ralnenix.model;

public class DownLoadEntity {
    public String path;
    public String type;
    public String app_id;
    public String msgId;
    public String code;
    /**
     * start, downed and total are long, so values above the int maximum of 2,147,483,647 still
     * fit.
     */
    public long start;
    public long downed;
    public long total;
    public String saveName;
    public String appName;
    public String internet;
    public String uninstall;
    public String packageName;
    public String fileMd5;
    public String fileTime;
    public String version;
    public String versionCode;
    public String installTime;
    public String isCancleTownLoad;
    public String app_upload_flag;
    public String download_id;
    @Override
    public String toString() {
        // Counters print without quotes and string fields print quoted, so a null string appears
        // as path='null'.
        return "DownLoadEntity{" +
                "path='" + path + '\'' +
                ", type='" + type + '\'' +
                ", app_id='" + app_id + '\'' +
                ", msgId='" + msgId + '\'' +
                ", code='" + code + '\'' +
                ", start=" + start +
                ", downed=" + downed +
                ", total=" + total +
                ", saveName='" + saveName + '\'' +
                ", appName='" + appName + '\'' +
                ", internet='" + internet + '\'' +
                ", uninstall='" + uninstall + '\'' +
                ", packageName='" + packageName + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", fileTime='" + fileTime + '\'' +
                ", version='" + version + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", installTime='" + installTime + '\'' +
                ", isCancleTownLoad='" + isCancleTownLoad + '\'' +
                ", app_upload_flag='" + app_upload_flag + '\'' +
                ", download_id='" + download_id + '\'' +
                '}';
    }
}
