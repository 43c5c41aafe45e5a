package com.brasavex.api;

import android.content.Context;
import android.media.AudioManager;

import com.brasavex.call.CoreConfig;
import com.brasavex.call.VoipCore;
import com.brasavex.listenerInterface.CallStateListener;
import com.brasavex.listenerInterface.ListenerManager;
import com.prisalix.tools.CustomLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calls: dialling, answering, hanging up, the state listeners, audio routing, and the audio and
 * video settings the media engine works with. Results come to the CallStateListeners.
 */
public class UCSCall {

    private static final List<CallStateListener> callStateListeners = new CopyOnWriteArrayList<CallStateListener>();

    public static void addCallStateListener(CallStateListener listener) {
        if (listener != null && !callStateListeners.contains(listener)) {
            callStateListeners.add(listener);
        }
    }

    public static List<CallStateListener> getCallStateListener() {
        return callStateListeners;
    }

    /**
     * Calls one user (or, for DIRECT, a number); userData reaches the callee's onIncomingCall.
     */
    public static void dial(MCallType type, String calledId, String userData) {
        VoipCore.getInstance().dial(type, new String[]{calledId}, userData);
    }

    /**
     * Calls several users at once; the call is answered by the first who answers and lasts while
     * any of them stays.
     */
    public static void groupDial(MCallType type, String[] calledIds) {
        VoipCore.getInstance().dial(type, calledIds, "");
    }

    /**
     * Calls with a picture the callees receive as a preview; after timeoutMs without the upload
     * done, the call goes out without it.
     */
    public static void dialWithPreviewImg(String picPath, MCallType type, String[] calledIds, int timeoutMs) {
        VoipCore.getInstance().dialWithPreviewImg(picPath, type, calledIds, timeoutMs);
    }

    /**
     * Answers the ringing incoming call with this id (or the ringing one when the id is empty).
     */
    public static void answer(String callId) {
        VoipCore.getInstance().answer(callId);
    }

    /**
     * Ends the call in progress: refuses a ringing call, cancels a dialled one, leaves a talk.
     */
    public static void hangUp() {
        VoipCore.getInstance().hangUp();
    }

    /**
     * Clears the call state before a new preview-image dial: a pending upload timeout is dropped
     * and any call in progress ends.
     */
    public static void setHangup() {
        ListenerManager.getInstance().setUploadListener(null);
        VoipCore.getInstance().hangUp();
    }

    /**
     * Nothing records calls here; the recording flag is the call's own (RecordStopTask).
     */
    public static void StopRecord() {
        CustomLog.v("StopRecord: no recording in progress");
    }

    /**
     * "" when there is no call.
     */
    public static String getCurrentCallId() {
        return VoipCore.getInstance().getCurrentCallId();
    }

    public static boolean isSpeakerphoneStateOn(Context context) {
        AudioManager am = audioManager(context);
        return am != null && am.isSpeakerphoneOn();
    }

    public static void setSpeakerphoneState(Context context, boolean on) {
        AudioManager am = audioManager(context);
        if (am != null) {
            am.setSpeakerphoneOn(on);
        }
    }

    public static void setMicMuteState(boolean mute) {
        AudioManager am = audioManager(VoipCore.getContext());
        if (am != null) {
            am.setMicrophoneMute(mute);
        }
    }

    /**
     * Stops the ringing of an incoming call.
     */
    public static void stopCallRinging(Context context) {
        VoipCore.getInstance().stopRinging();
    }

    /**
     * Stops the ring-back tone of a dialled call.
     */
    public static void stopRingtone(Context context) {
        VoipCore.getInstance().stopRingback();
    }

    private static AudioManager audioManager(Context context) {
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    // ==================== settings kept for the engine

    public static void setAGCPlus(boolean sendEnable, boolean recvEnable, int sendTarget, int sendGain,
                                  int recvTarget, int recvGain) {
        CoreConfig.agcSendEnable = sendEnable;
        CoreConfig.agcRecvEnable = recvEnable;
        CoreConfig.agcLevels = new int[]{sendTarget, sendGain, recvTarget, recvGain};
    }

    public static void setVqeEnable(boolean aec, boolean agc, boolean ns, boolean vad, boolean hpf) {
        CoreConfig.vqeEnables = new boolean[]{aec, agc, ns, vad, hpf};
    }

    /**
     * Whether the engine passes media through onEncryptStream / onDecryptStream.
     */
    public static void setEncryptEnable(boolean enable) {
        CoreConfig.encryptEnable = enable;
    }

    /**
     * Whether the engine takes and gives audio through the listeners instead of the device.
     */
    public static void setExtAudioTransEnable(Context context, boolean enable) {
        CoreConfig.extAudioTransEnable = enable;
    }

    /**
     * 1280x720 or 640x480 video; the bitrates go back to that size's defaults.
     */
    public static void set720pEnable(boolean enable) {
        CoreConfig.is720p = enable;
        CoreConfig.minBitrate = 0;
        CoreConfig.maxBitrate = 0;
        CoreConfig.startBitrate = 0;
        CoreConfig.initSettings();
    }

    /**
     * Video bitrates in kbit/s; null or 0 keeps the size's default.
     */
    public static void setVideoBitrate(Integer minBitrate, Integer maxBitrate, int startBitrate) {
        CoreConfig.minBitrate = minBitrate != null ? minBitrate : 0;
        CoreConfig.maxBitrate = maxBitrate != null ? maxBitrate : 0;
        CoreConfig.startBitrate = startBitrate;
        CoreConfig.initSettings();
    }
}
