package com.brasavex.call;

import android.content.Context;
import android.content.IntentFilter;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.gl.softphone.UGoAPIParam;
import com.gl.softphone.UGoManager;
import com.gl.softphone.VideoEncodeConfig;
import com.prisalix.tools.CustomLog;

/**
 * The call settings kept by UCSCall, and their application to the media engine's parameters.
 */
public class CoreConfig {

    // audio (UCSCall.setAGCPlus, setVqeEnable, setEncryptEnable, setExtAudioTransEnable)
    public static boolean agcSendEnable;
    public static boolean agcRecvEnable;
    public static int[] agcLevels = new int[4];
    public static boolean[] vqeEnables = new boolean[5];
    public static boolean encryptEnable;
    public static boolean extAudioTransEnable;
    // video (UCSCall.set720pEnable, setVideoBitrate)
    public static boolean is720p;
    public static int minBitrate;
    public static int maxBitrate;
    public static int startBitrate;

    static Uri ringtoneUri;
    private static NetworkChangeReceiver networkReceiver;

    /**
     * Reads the 720p choice kept in prefs UCS_DEMO_DEFAULT/UCS_720P.
     */
    static void init() {
        Context context = VoipCore.getContext();
        if (context != null) {
            is720p = context.getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE).getBoolean("UCS_720P", false);
        }
        initSettings();
    }

    /**
     * Writes the video settings into the engine's encoder parameters and hands them to the engine
     * as config 104: 1280x720 or 640x480, and the bitrates set by UCSCall.setVideoBitrate or else
     * the size's defaults.
     */
    public static synchronized void initSettings() {
        VideoEncodeConfig config = UGoAPIParam.getInstance().videoEncodeConfig;
        if (config == null) {
            return;
        }
        if (is720p) {
            config.usWidth = 1280;
            config.usHeight = 720;
        } else {
            config.usWidth = 640;
            config.usHeight = 480;
        }
        config.usMaxBitrate = maxBitrate > 0 ? maxBitrate : (is720p ? 1000 : 500);
        config.usMinBitrate = minBitrate > 0 ? minBitrate : (is720p ? 100 : 30);
        config.usStartBitrate = startBitrate > 0 ? startBitrate : (is720p ? 600 : 200);
        UGoManager.getInstance().pub_UGoSetConfig(104, config, 0);
        CustomLog.v("video " + config.usWidth + "x" + config.usHeight + " bitrate " + config.usMinBitrate
                + "-" + config.usMaxBitrate);
    }

    /**
     * Picks the ringtone of incoming calls.
     */
    static void initResources() {
        Context context = VoipCore.getContext();
        Uri uri = null;
        if (context != null) {
            uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        }
        ringtoneUri = uri != null ? uri : Settings.System.DEFAULT_RINGTONE_URI;
    }

    /**
     * Follows network changes for the engine (NetworkChangeReceiver).
     */
    static synchronized void initNetwork() {
        Context context = VoipCore.getContext();
        if (context == null || networkReceiver != null) {
            return;
        }
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(networkReceiver, filter);
        }
    }

    static synchronized void releaseNetwork() {
        Context context = VoipCore.getContext();
        if (context != null && networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
        }
        networkReceiver = null;
    }
}
