/*
 * APN management methods that touch no state: every list, string or ContentValues query returns
 * null, and every change returns false. The constructor is package-private, so only code in this
 * package can create one, and it keeps neither argument.
 */
package com.altania.devicemanager;

import android.content.ContentValues;
import android.content.Context;
import android.os.IBinder;

import java.util.List;

public class ApnPolicy {

    private static final String TAG = "ApnPolicy";
    public static final String APN_POLICY_SERVICE = "apn_policy_service";

    private Context context;

    ApnPolicy(Context context, IBinder service) {

    }

    public List<String> getApnList() {
        return null;
    }

    public List<String> getApnListTrunk() {
        return null;
    }

    public boolean insertApn(ApnParamsBean apnBean) {
        return false;
    }

    public boolean createApn(ContentValues mApn) {
        return false;
    }

    public boolean isApnExist(String apnName) {
        return false;
    }

    public boolean deleteApn(String apnId) {
        return false;
    }

    public boolean updateApn(String apnId, ApnParamsBean apn) {
        return false;
    }

    public boolean activeApn(String apnId) {
        return false;
    }

    public boolean deactiveApn(String apnId) {
        return false;
    }

    /**
     * Takes the APN id as an int, while deleteApn, activeApn and updateApn take it as a String;
     * either way the result is false.
     */
    public boolean setCurrentApn(int apnId) {
        return false;
    }

    public String getCurrentApn() {
        return null;
    }

    public ContentValues getApn(int apnId) {
        return null;
    }

    public List<String> getApnListStr() {
        return null;
    }

    public String getCurrentApnStr() {
        return null;
    }


}
