package com.brasavex.call;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.text.TextUtils;

import com.brasavex.api.MCallType;
import com.brasavex.api.UCSService;
import com.brasavex.call.handler.CallHandler;
import com.brasavex.helper.CallHelper;
import com.brasavex.listenerInterface.ListenerManager;
import com.brasavex.listenerInterface.UploadListener;
import com.brasavex.tools.HandlerTools;
import com.elmedor.data.UcsStore;
import com.prisalix.UCSManager;
import com.prisalix.core.UCSTCPCore;
import com.prisalix.data.UcsReason;
import com.prisalix.tcp.packet.Packet;
import com.prisalix.tools.CustomLog;
import com.prisalix.tools.FileTools;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Call signalling over the messaging server (dial, incoming, alerting, answer, hang-up) and the
 * ring tones; media is the engine's (UGoManager), which gets this object as its callbacks.
 * Reasons: 300006 not connected, 300210 bad number, 300213 refused, 300214 callee offline,
 * 300221 callee busy, 300225 the other side hung up, 300226 hung up here, 300227 caller cancelled,
 * 300228 not answered (callee side), 300251 not answered (caller side), 300261 the other side's
 * link dropped.
 */
public class VoipCore {

    public static Context appContext;

    private static VoipCore instance;

    public String previewCallId;
    public String previewImgUrl;

    private CallSession session;
    private Ringtone ringtone;
    private ToneGenerator ringback;
    private boolean engineStarted;

    public static Context getContext() {
        return appContext;
    }

    /**
     * The logged-in user's id.
     */
    public static String getClientId() {
        return UcsStore.getUsername();
    }

    public static synchronized VoipCore getInstance() {
        if (instance == null) {
            instance = new VoipCore();
            UCSManager.setOnRecvPerviewImgTransListener(new PreviewImgListener(instance));
        }
        return instance;
    }

    /**
     * Keeps the context and starts the media engine once, off the calling thread.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        UCSTCPCore.setContext(appContext);
        VoipCore core = getInstance();
        synchronized (core) {
            if (core.engineStarted) {
                return;
            }
            core.engineStarted = true;
        }
        CoreConfig.init();
        new Thread(new MediaEngineInitTask(core), "MediaEngineInit").start();
    }

    public static void uninit() {
        VoipCore core = instance;
        if (core != null) {
            core.hangUp();
            synchronized (core) {
                core.engineStarted = false;
            }
        }
        CoreConfig.releaseNetwork();
    }

    public synchronized String getCurrentCallId() {
        return session != null ? session.callId : "";
    }

    // ==================== outgoing

    public void dial(MCallType type, String[] calledIds, String userData) {
        CallSession s = newOutgoing(type, calledIds, userData);
        if (s != null) {
            s.makeCall();
        }
    }

    /**
     * Uploads the picture, then dials and sends its address to the callees as a preview. If the
     * upload takes longer than timeoutMs the call goes out first (UploadTimeoutTask).
     */
    public void dialWithPreviewImg(final String picPath, MCallType type, final String[] calledIds, int timeoutMs) {
        final CallSession s = newOutgoing(type, calledIds, "");
        if (s == null) {
            return;
        }
        CallHelper.setPreviewData("");
        ListenerManager.getInstance().setUploadListener(new UploadListener() {
            @Override
            public void onTimeout() {
                CustomLog.v("预览图片上传超时: " + s.callId);
            }
        });
        s.schedule(new UploadTimeoutTask(s, timeoutMs / 1000), timeoutMs);
        new Thread("PreviewUpload") {
            @Override
            public void run() {
                String url = FileTools.uploadFile(picPath);
                // in time: the timeout task finds no listener and the call is made here
                ListenerManager.getInstance().setUploadListener(null);
                s.makeCall();
                if (url == null || !s.callId.equals(getCurrentCallId())) {
                    return;
                }
                CallHelper.setPreviewData(url);
                for (String id : s.peers) {
                    UCSService.sendTransData(id, new PreviewTransStock(VoipCore.this), new TransRequestListener(VoipCore.this));
                }
            }
        }.start();
    }

    /**
     * A new outgoing call replacing any call in progress; null (and onDialFailed) when it cannot
     * be made.
     */
    private CallSession newOutgoing(MCallType type, String[] calledIds, String userData) {
        String callId = UUID.randomUUID().toString().replace("-", "");
        List<String> peers = new ArrayList<String>();
        if (calledIds != null) {
            for (String id : calledIds) {
                if (!TextUtils.isEmpty(id) && !id.trim().equals(getClientId()) && !peers.contains(id.trim())) {
                    peers.add(id.trim());
                }
            }
        }
        if (!UCSTCPCore.isLogin()) {
            post(CallHandler.DIAL_FAILED, callId, new UcsReason(300006).setMsg("未连接服务器"));
            return null;
        }
        if (peers.isEmpty()) {
            post(CallHandler.DIAL_FAILED, callId, new UcsReason(300210).setMsg("号码无效"));
            return null;
        }
        hangUp();
        CallSession s = new CallSession(callId, type, peers.toArray(new String[0]), userData == null ? "" : userData, true);
        synchronized (this) {
            session = s;
        }
        return s;
    }

    // ==================== answer and hang-up

    /**
     * Answers the ringing incoming call; onAnswer follows when the server confirms.
     */
    public void answer(String callId) {
        CallSession s;
        synchronized (this) {
            s = session;
        }
        if (s == null || s.outgoing || s.answered || (!TextUtils.isEmpty(callId) && !callId.equals(s.callId))) {
            return;
        }
        stopRinging();
        UCSTCPCore.post(new Packet("answer").put("callId", s.callId));
    }

    /**
     * Ends the call in progress, whatever its state; onHangUp(300226) follows.
     */
    public void hangUp() {
        CallSession s;
        synchronized (this) {
            s = session;
            session = null;
        }
        if (s == null) {
            return;
        }
        s.end();
        stopRinging();
        stopRingback();
        UCSTCPCore.post(new Packet("hangup").put("callId", s.callId));
        post(CallHandler.HANGUP, s.callId, new UcsReason(300226).setMsg("本地挂断"));
    }

    /**
     * The media engine ended the call (UGoManager.pub_UGoHangup).
     */
    public void onMediaHangup(int reason) {
        CustomLog.v("engine hang-up, reason " + reason);
        hangUp();
    }

    // ==================== from the server

    /**
     * [READER THREAD] Call signalling from the server.
     */
    public static void handlePacket(Packet p) {
        getInstance().onPacket(p);
    }

    private void onPacket(Packet p) {
        String cmd = p.getCmd();
        String callId = p.getString("callId");
        if ("incoming".equals(cmd)) {
            incoming(p);
            return;
        }
        CallSession s;
        synchronized (this) {
            s = session;
        }
        if (s == null || !s.callId.equals(callId)) {
            return;
        }
        if ("alerting".equals(cmd)) {
            if (s.outgoing && !s.alerting && !s.answered) {
                s.alerting = true;
                startRingback();
                post(CallHandler.ALERTING, callId);
            }
        } else if ("answer".equals(cmd)) {
            if (!s.answered) {
                s.answered = true;
                stopRinging();
                stopRingback();
                post(CallHandler.ANSWER, callId);
            }
        } else if ("hangup".equals(cmd)) {
            synchronized (this) {
                if (session == s) {
                    session = null;
                }
            }
            s.end();
            stopRinging();
            stopRingback();
            UcsReason reason = new UcsReason(p.getInt("reason")).setMsg(p.getString("msg"));
            if (s.outgoing && !s.answered) {
                post(CallHandler.DIAL_FAILED, callId, reason);
            } else {
                post(CallHandler.HANGUP, callId, reason);
            }
        }
    }

    private void incoming(Packet p) {
        String callId = p.getString("callId");
        String type = p.getString("type");
        String caller = p.getString("from");
        String userData = p.getString("userData");
        synchronized (this) {
            if (session != null) {
                // busy here: refuse
                UCSTCPCore.post(new Packet("hangup").put("callId", callId));
                return;
            }
            session = new CallSession(callId, CallSession.typeOf(type), new String[]{caller}, userData, false);
        }
        UCSTCPCore.post(new Packet("alerting").put("callId", callId));
        startRinging();
        post(CallHandler.INCOMING, callId, type, caller, userData, userData);
    }

    private static void post(int what, Object... args) {
        CallHandler handler = HandlerTools.getHandler();
        handler.sendMessage(handler.obtainMessage(what, args));
    }

    // ==================== tones

    private synchronized void startRinging() {
        if (appContext == null || ringtone != null) {
            return;
        }
        try {
            ringtone = RingtoneManager.getRingtone(appContext, CoreConfig.ringtoneUri != null
                    ? CoreConfig.ringtoneUri : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (RuntimeException e) {
            CustomLog.e("ringtone: " + e);
        }
    }

    public synchronized void stopRinging() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }

    private synchronized void startRingback() {
        if (ringback != null) {
            return;
        }
        try {
            ringback = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80);
            ringback.startTone(ToneGenerator.TONE_SUP_RINGTONE);
        } catch (RuntimeException e) {
            CustomLog.e("ringback: " + e);
            ringback = null;
        }
    }

    public synchronized void stopRingback() {
        if (ringback != null) {
            ringback.stopTone();
            ringback.release();
            ringback = null;
        }
    }
}
