package com.prisalix;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.prisalix.core.UCSTCPCore;
import com.prisalix.data.UcsReason;
import com.prisalix.listener.ILoginListener;
import com.prisalix.listener.IReLoginListener;
import com.prisalix.listener.OnRecvPerviewImgTransListener;
import com.prisalix.listener.OnRecvTransUCSListener;
import com.prisalix.task.PacketTask;
import com.prisalix.tcp.packet.Packet;
import com.prisalix.tools.CustomLog;
import com.brasavex.api.UCSService;
import com.brasavex.listenerInterface.ConnectionListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login to the messaging server with the IM token, and the transparent messages received. A link
 * lost by accident is logged in again by itself (3 s, then doubling up to 60 s); a kick (300207),
 * a bad token (300103) or disconnect() stop that.
 */
public class UCSManager {

    private static String mToken;
    private static volatile boolean mAutoLogin = false;
    private static String mTransAckData = "";
    private static int mRetryDelay = 0;
    private static Timer mRetryTimer;

    private static final List<IReLoginListener> mReLoginListeners = new CopyOnWriteArrayList<IReLoginListener>();
    private static final List<OnRecvTransUCSListener> mRecvTransListeners = new CopyOnWriteArrayList<OnRecvTransUCSListener>();
    private static OnRecvPerviewImgTransListener mPreviewListener;

    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Logs in on the SDK's worker thread; the listener gets the result on the main thread.
     * UCSService.init (or IMManager.getInstance) must have given the SDK a context first.
     */
    public static void connect(String imToken, ILoginListener listener) {
        mToken = imToken;
        mAutoLogin = true;
        cancelRetry();
        login(imToken, listener, false);
    }

    public static void disconnect() {
        mAutoLogin = false;
        cancelRetry();
        new Thread() {
            @Override
            public void run() {
                UCSTCPCore.close();
            }
        }.start();
    }

    public static boolean isConnect() {
        return UCSTCPCore.isLogin();
    }

    public static void setOnRecvTransUCSListener(OnRecvTransUCSListener listener) {
        if (listener != null && !mRecvTransListeners.contains(listener)) {
            mRecvTransListeners.add(listener);
        }
    }

    public static void removeOnRecvTransUCSListener(OnRecvTransUCSListener listener) {
        mRecvTransListeners.remove(listener);
    }

    public static void setOnRecvPerviewImgTransListener(OnRecvPerviewImgTransListener listener) {
        mPreviewListener = listener;
    }

    /**
     * Adds a listener; the ones set before stay.
     */
    public static void setReLoginListener(IReLoginListener listener) {
        if (listener != null) {
            mReLoginListeners.add(listener);
        }
    }

    /**
     * The text returned to senders as ackData for every transparent message received.
     */
    public static void setTransAckData(String ackData) {
        mTransAckData = ackData == null ? "" : ackData;
    }

    private static void login(final String token, final ILoginListener listener, final boolean relogin) {
        new PacketTask<UcsReason>() {
            @Override
            public void handlePacket(Packet p) {
                UCSTCPCore.onLoginAnswer(p);
            }

            @Override
            public UcsReason doInBackground() {
                return UCSTCPCore.login(this, token);
            }

            @Override
            public void onPostExecute(UcsReason reason) {
                CustomLog.v("login result " + reason.getReason() + " " + reason.getMsg());
                if (listener != null) {
                    listener.onLogin(reason);
                }
                if (relogin) {
                    for (IReLoginListener l : mReLoginListeners) {
                        l.onReLogin(reason);
                    }
                }
                for (ConnectionListener l : UCSService.getConnectionListener()) {
                    if (reason.getReason() == 0) {
                        l.onConnectionSuccessful();
                    } else {
                        l.onConnectionFailed(reason);
                    }
                }
                if (reason.getReason() == 0) {
                    mRetryDelay = 0;
                } else if (reason.getReason() != 300103 && reason.getReason() != 300100) {
                    scheduleRetry();
                }
            }
        }.execute2();
    }

    /**
     * [READER THREAD] The link dropped without disconnect(): log in again later.
     */
    public static void onConnectionLost() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                UcsReason reason = new UcsReason(300105).setMsg("与服务器的连接已断开");
                for (ConnectionListener l : UCSService.getConnectionListener()) {
                    l.onConnectionFailed(reason);
                }
            }
        });
        scheduleRetry();
    }

    private static synchronized void scheduleRetry() {
        if (!mAutoLogin || TextUtils.isEmpty(mToken)) {
            return;
        }
        mRetryDelay = mRetryDelay == 0 ? 3000 : Math.min(mRetryDelay * 2, 60 * 1000);
        if (mRetryTimer == null) {
            mRetryTimer = new Timer("UCSManager-relogin");
        }
        mRetryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mAutoLogin && !UCSTCPCore.isLogin()) {
                    login(mToken, null, true);
                }
            }
        }, mRetryDelay);
    }

    private static synchronized void cancelRetry() {
        if (mRetryTimer != null) {
            mRetryTimer.cancel();
            mRetryTimer = null;
        }
        mRetryDelay = 0;
    }

    /**
     * [READER THREAD] Transparent messages and the kick.
     */
    public static void handlePacket(Packet p) {
        if ("kicked".equals(p.getCmd())) {
            mAutoLogin = false;
            cancelRetry();
            UCSTCPCore.close();
            final UcsReason reason = new UcsReason(p.getCode()).setMsg("账号已在其他设备登录");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ConnectionListener l : UCSService.getConnectionListener()) {
                        l.onConnectionFailed(reason);
                    }
                }
            });
            return;
        }
        final String from = p.getString("from");
        final String data = p.getString("data");
        final String msgId = p.getString("msgId");
        final String time = String.valueOf(p.getLong("time"));
        UCSTCPCore.post(new Packet("transAck").put("msgId", msgId).put("ack", mTransAckData));
        if (p.getBoolean("preview")) {
            // callId@@@url
            int split = data.indexOf("@@@");
            final OnRecvPerviewImgTransListener listener = mPreviewListener;
            if (split < 0 || listener == null) {
                return;
            }
            final String callId = data.substring(0, split);
            final String url = data.substring(split + 3);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRecvTranslate(callId, url);
                }
            });
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnRecvTransUCSListener l : mRecvTransListeners) {
                    l.onRecvTranslate(from, data, msgId, time);
                }
            }
        });
    }
}
