/*
 * Application install and uninstall controls. Whitelist, install and uninstall calls return false,
 * and the enable switches do nothing. The two query-all methods hand back a new empty list on each
 * call, so callers may iterate without a null check. Most of the logic lives in jsonToHash, which
 * turns a flat JSON string into a string map. getAppInstallationPolicy feeds it null and so
 * returns an empty map.
 */
package com.altania.devicemanager;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationPolicy {

    /**
     * Both result codes equal 1, so an install success and a delete success share the same value.
     */
    public static final int INSTALL_SUCCEEDED = 1;
    public static final int DELETE_SUCCEEDED = 1;
    private static final String TAG = "ApplicationPolicy";
    public static final String APPLICATION_POLICY_SERVICE = "application_policy_service";

    private Context context;

    ApplicationPolicy(Context context, IBinder service) {

    }

    public boolean addPkgNameToInstallList(String pkgname) {
        return false;
    }

    public boolean deletePkgNameFromInstallList(String pkgname) {
        return false;
    }

    public void enableInstallWhiteListFunction(boolean bool) {
    }

    public boolean queryPkgNameFromInstallList(String pkgname) {
        return false;
    }

    /**
     * A fresh mutable list on each call; adding to it changes nothing stored.
     */
    public List<String> queryAllPkgNameFromInstallList() {
        return new ArrayList<String>();
    }

    public boolean addPkgNameToUninstallList(String pkgname) {
        return false;
    }

    public boolean queryPkgNameFromUninstallList(String pkgname) {
        return false;
    }

    public boolean deletePkgNameFromUninstallList(String pkgname) {
        return false;
    }

    public void enableUninstallWhiteListFunction(boolean bool) {
    }

    public boolean installApplication(String pkgPath, boolean bIsForward,
                                      Handler handler) {
        return false;
    }

    public boolean uninstallApplication(String packageName, boolean keepData,
                                        Handler handler) {
        return false;
    }

    public boolean forbidenUninstallAppInsert(String packageName, Handler handler) {
        return false;
    }

    public boolean forbidenUninstallAppRemove(String packageName, Handler handler) {
        return false;
    }

    public List<String> forbidenUninstallAppQuery() {
        return new ArrayList<String>();
    }

    public boolean setAppInstallationPolicy(java.util.HashMap<String, String> hash) {
        new JSONObject(hash);
        return false;
    }

    /**
     * info is always null here, so jsonToHash gets null. The result is the empty map that
     * jsonToHash returns for a null string.
     */
    public java.util.HashMap<String, String> getAppInstallationPolicy() {
        java.util.HashMap<String, String> packageNameHash1 = new java.util.HashMap<String, String>();
        String info = null;

        packageNameHash1 = jsonToHash(info);
        return packageNameHash1;
    }

    /**
     * Copies every key of a flat JSON object into a string map.
     */
    private java.util.HashMap<String, String> jsonToHash(String info) {
        JSONObject json;

        // Logs the raw input at error level before any check, so a null input logs the text null.
        Log.e("ApplicationPolicy", "jsonToHash the jsonString is " + info);

        java.util.HashMap<String, String> hash = new java.util.HashMap<String, String>();
        // Null gives an empty map rather than null, so getAppInstallationPolicy always returns a
        // usable map.
        if (info == null) {
            return hash;
        }

        // Malformed text such as {"a" makes the JSONObject constructor throw before any put. The
        // stack trace is printed and the still-empty map is returned.
        try {
            json = new JSONObject(info);
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                // getString turns non-string values into their JSON text: {"a":1,"b":true} yields
                // a mapped to "1" and b mapped to "true".
                String value = json.getString(key);
                hash.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return hash;
    }

}
