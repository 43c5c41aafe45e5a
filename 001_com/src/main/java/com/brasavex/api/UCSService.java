package com.brasavex.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brasavex.call.VoipCore;
import com.brasavex.listenerInterface.ConnectionListener;
import com.prisalix.UCSManager;
import com.prisalix.core.UCSTCPCore;
import com.prisalix.listener.OnSendTransRequestListener;
import com.prisalix.task.PacketTask;
import com.prisalix.tcp.packet.Packet;
import com.prisalix.tools.CustomLog;
import com.prisalix.tools.tcp.packet.common.UCSTransStock;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Start and end of the SDK, the connection listeners, and the sending of transparent data.
 */
public class UCSService {

    private static final long TRANS_TIMEOUT = 12 * 1000;
    private static final int TRANS_MAX_BYTES = 500;

    private static final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<ConnectionListener>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Gives the SDK its context and starts the media engine.
     */
    public static void init(Context context) {
        VoipCore.init(context);
    }

    /**
     * Ends any call and the link to the server.
     */
    public static void uninit() {
        VoipCore.uninit();
        UCSManager.disconnect();
    }

    public static void openSdkLog(Context context, boolean open) {
        CustomLog.setEnabled(open);
    }

    public static void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public static List<ConnectionListener> getConnectionListener() {
        return connectionListeners;
    }

    /**
     * Sends the stock's text (at most 500 bytes) to one user, who must be online; the listener
     * gets the receiver's ackData, or the error code, on the main thread.
     */
    public static void sendTransData(final String toUserId, UCSTransStock stock, final OnSendTransRequestListener listener) {
        final String preview = stock.onPreviewImgData();
        final String data = preview != null ? preview : stock.onTranslate();
        int error = 0;
        String msg = "";
        if (!UCSTCPCore.isLogin()) {
            error = 6;
            msg = "TCP未连接";
        } else if (TextUtils.isEmpty(toUserId)) {
            error = 11;
            msg = "用户不存在";
        } else if (TextUtils.isEmpty(data)) {
            error = 7;
            msg = "数据为空";
        } else if (data.getBytes(Charset.forName("UTF-8")).length > TRANS_MAX_BYTES) {
            error = 9;
            msg = "数据过大";
        }
        if (error != 0) {
            final int code = error;
            final String text = msg;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(code, text);
                    }
                }
            });
            return;
        }
        new PacketTask<Packet>() {
            private Packet reply;

            @Override
            public void handlePacket(Packet p) {
                reply = p;
            }

            @Override
            public Packet doInBackground() {
                packet = new Packet("trans").put("to", toUserId).put("data", data).put("preview", preview != null);
                return UCSTCPCore.request(this, TRANS_TIMEOUT) ? reply : null;
            }

            @Override
            public void onPostExecute(Packet result) {
                if (listener == null) {
                    return;
                }
                if (result == null) {
                    listener.onError(3, "发送超时");
                } else if (result.getCode() == 0) {
                    listener.onSuccess(result.getString("msgId"), result.getString("ack"));
                } else {
                    listener.onError(result.getCode(), result.getString("msg"));
                }
            }
        }.execute2();
    }
}
