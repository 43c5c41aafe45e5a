package com.brasavex.helper;

import android.content.Context;

import com.brasavex.api.UCSCall;
import com.brasavex.call.VoipCore;
import com.elmedor.data.UcsStore;

import org.json.JSONException;
import org.json.JSONObject;

public class CallHelper {

    private static String previewData = "";

    /**
     * Address of the preview image of the call being dialled, "" when none.
     */
    public static String getPreviewData() {
        return previewData;
    }

    public static void setPreviewData(String data) {
        previewData = data == null ? "" : data;
    }

    /**
     * Answers the ringing incoming call, or with false refuses it.
     */
    public static void answer(Context context, boolean answer) {
        if (answer) {
            UCSCall.answer(UCSCall.getCurrentCallId());
        } else {
            UCSCall.hangUp();
        }
    }

    /**
     * What the authorisation check is asked about: app id, client id and package.
     */
    public static Object getConfig(Context context) {
        JSONObject config = new JSONObject();
        try {
            config.put("appId", UcsStore.getAppId());
            config.put("clientId", VoipCore.getClientId());
            config.put("package", context != null ? context.getPackageName() : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config;
    }
}
