package com.teltetix.tool.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import com.teltetix.tool.data.APNData;

import java.util.ArrayList;
import java.util.List;

/**
 * APN 查询: reads the telephony carriers provider. Reading it needs carrier or system privileges
 * on newer platforms; a refusal or an empty answer gives an empty list / null.
 */
public class ApnUtil {
    private static final String TAG = "ApnUtil";

    private static final Uri APN_URI = Telephony.Carriers.CONTENT_URI;
    private static final Uri PREFER_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * 获取所有APN
     */
    public static List<APNData> getAPNList(Context context) {
        List<APNData> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(APN_URI, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(readApn(cursor));
                }
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "getAPNList exception:" + e.getMessage() + "***" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LogUtil.d(TAG, "getAPNList size:" + list.size());
        return list;
    }

    /**
     * 获取当前使用的APN (the preferred APN)
     */
    public static APNData getCurrentApn(Context context) {
        APNData apnData = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(PREFER_APN_URI, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                apnData = readApn(cursor);
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "getCurrentApn exception:" + e.getMessage() + "***" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LogUtil.d(TAG, "getCurrentApn:" + apnData);
        return apnData;
    }

    private static APNData readApn(Cursor cursor) {
        APNData apnData = new APNData();
        apnData._id = getString(cursor, Telephony.Carriers._ID);
        apnData.name = getString(cursor, Telephony.Carriers.NAME);
        apnData.numeric = getString(cursor, Telephony.Carriers.NUMERIC);
        apnData.mcc = getString(cursor, Telephony.Carriers.MCC);
        apnData.mnc = getString(cursor, Telephony.Carriers.MNC);
        apnData.apn = getString(cursor, Telephony.Carriers.APN);
        apnData.type = getString(cursor, Telephony.Carriers.TYPE);
        apnData.server = getString(cursor, Telephony.Carriers.SERVER);
        apnData.password = getString(cursor, Telephony.Carriers.PASSWORD);
        apnData.proxy = getString(cursor, Telephony.Carriers.PROXY);
        apnData.port = getString(cursor, Telephony.Carriers.PORT);
        apnData.mmsproxy = getString(cursor, Telephony.Carriers.MMSPROXY);
        apnData.mmsport = getString(cursor, Telephony.Carriers.MMSPORT);
        apnData.mmsc = getString(cursor, Telephony.Carriers.MMSC);
        apnData.authtype = getString(cursor, Telephony.Carriers.AUTH_TYPE);
        apnData.user = getString(cursor, Telephony.Carriers.USER);
        apnData.current = getString(cursor, Telephony.Carriers.CURRENT);
        return apnData;
    }

    /**
     * A column the provider does not return stays null.
     */
    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0) {
            return null;
        }
        try {
            return cursor.getString(index);
        } catch (Exception e) {
            return null;
        }
    }
}
