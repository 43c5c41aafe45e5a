/*
 * A single shared instance connects the UCS messaging layer to the app. Incoming payloads are
 * parsed into TransMsg and posted on the default EventBus. Outgoing code/data pairs are encoded
 * with TransMsg.build and sent to each account through UCSService. Incoming messages reach the bus
 * only after setRecvTransUCSListener has registered the listener, and removal detaches that same
 * listener object.
 */
package com.ralnenix.imcore.transMsg;

import android.util.Log;

import com.prisalix.UCSManager;
import com.prisalix.listener.OnRecvTransUCSListener;
import com.prisalix.listener.OnSendTransRequestListener;
import com.prisalix.tools.tcp.packet.common.UCSTransStock;
import com.brasavex.api.UCSService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TransMsgHelper {
    private static TransMsgHelper instance = null;

    private TransMsgHelper() {
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still produce a single instance.
     */
    public static synchronized TransMsgHelper getInstance() {
        if (instance == null) {
            instance = new TransMsgHelper();
        }
        return instance;
    }

    public void setRecvTransUCSListener() {
        UCSManager.setOnRecvTransUCSListener(mRecvTransUCSListener);
    }

    public void removeOnRecvTransUCSListener() {
        UCSManager.removeOnRecvTransUCSListener(mRecvTransUCSListener);
    }

    /**
     * Held in a field so the register and remove calls pass the identical object.
     */
    private OnRecvTransUCSListener mRecvTransUCSListener = new OnRecvTransUCSListener() {
        @Override
        public void onRecvTranslate(String fromUserId, String data, String msgId, String sendTime) {
            // TransMsg swallows its own parse errors, so a malformed payload is still posted,
            // typically with code 0 and null data.
            EventBus.getDefault().post(new TransMsg(fromUserId, data, msgId, sendTime));

            Log.e("onRecvTranslate: ", fromUserId+data+msgId+sendTime);
        }
    };

    /**
     * Both callbacks are empty, so the outcome of every send is ignored.
     */
    private OnSendTransRequestListener mSendTransRequestListener = new OnSendTransRequestListener() {
        @Override
        public void onError(int i, String s) {
        }

        @Override
        public void onSuccess(String s, String s1) {
        }
    };

    private void send(String account, UCSTransStock ucsTransStock, OnSendTransRequestListener mSendTransRequestListener) {
        UCSService.sendTransData(account, ucsTransStock, mSendTransRequestListener);
    }

    public void send(String account, int code, String data) {
        final TransMsg msg = new TransMsg(code, data);
        // The message is built once and captured. onTranslate returns its encoded text whenever
        // the stock is asked for the payload.
        send(account, new UCSTransStock() {
            @Override
            public String onTranslate() {
                return msg.build();
            }
        }, mSendTransRequestListener);
    }

    public void send(List<String> toAccounts, int code, String data) {
        final TransMsg msg = new TransMsg(code, data);

        // One stock object is shared by all recipients, so each receives the same "code=data"
        // text. An empty list sends nothing.
        UCSTransStock stock = new UCSTransStock() {
            @Override
            public String onTranslate() {
                return msg.build();
            }
        };


        for (int i = 0; i < toAccounts.size(); i++) {
            send(toAccounts.get(i), stock, mSendTransRequestListener);
        }
    }
}
