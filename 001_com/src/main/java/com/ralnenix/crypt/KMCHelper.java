package com.ralnenix.crypt;

import android.text.TextUtils;
import android.util.Log;

import com.ralnenix.crypt.haitai.tool.KeyTool;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.transMsg.TransMsg;
import com.ralnenix.imcore.transMsg.TransMsgHelper;
import com.ralnenix.service.ConnectionService;
import com.ralnenix.util.sp.PreferencesManager;

/**
 * 密钥卡(硬件 SM2/SM4)加密通话：经透传消息协商会话密钥
 * 发起方 100001 → 对方回 100003(本卡公钥) → 发起方生成随机会话密钥，用对方公钥加密后 100004
 * → 对方用私钥解出密钥，回 100005；任一步失败回 100002。
 * 卡的 PIN 码由加密设置保存(偏好 kmcPin)。
 */
public class KMCHelper {

    private static final String TAG = "KMCHelper";

    private static KMCHelper mInstance;

    // 设备是否已打开
    private boolean isDevReady = false;

    // 协商好的会话密钥，null 表示不能加密
    private byte[] sessionKey;

    // 已发出、对方尚未确认的会话密钥
    private byte[] pendingKey;

    private KMCHelper() {
    }

    public static synchronized KMCHelper getInstance() {
        if (mInstance == null) {
            mInstance = new KMCHelper();
        }
        return mInstance;
    }

    /**
     * 已与对方协商出会话密钥
     */
    public boolean getCanCrypt() {
        return sessionKey != null;
    }

    public byte[] encrypt(byte[] data) {
        byte[] key = sessionKey;
        if (key == null) {
            return data;
        }
        try {
            byte[] out = KeyTool.Encrypt(data, data.length, key);
            if (out != null) {
                return out;
            }
        } catch (Throwable e) {
            Log.e(TAG, "卡加密失败: " + e.getMessage());
        }
        // 加密失败时送静音，不送明文
        return new byte[data.length];
    }

    public byte[] decrypt(byte[] data) {
        byte[] key = sessionKey;
        if (key == null) {
            return data;
        }
        try {
            byte[] out = KeyTool.Decrypt(data, key);
            if (out != null) {
                return out;
            }
        } catch (Throwable e) {
            Log.e(TAG, "卡解密失败: " + e.getMessage());
        }
        // 解密失败时放静音，不放密文
        return new byte[data.length];
    }

    /**
     * 处理密钥协商的透传消息(100001-100005)，回复发给消息的发送方
     */
    public void revicerTransMsg(TransMsg msg, ConnectionService service) {
        String peer = msg.fromUserId;
        switch (msg.code) {
            case TransMsg.kmc_tf_dial:
                // 对方要发起加密通话：回本卡公钥
                sessionKey = null;
                if (openDevice()) {
                    try {
                        byte[] publicKey = KeyTool.getECCPublicKey();
                        send(peer, TransMsg.kmc_tf_send_publickey, Util.bytesToHexString(publicKey));
                        return;
                    } catch (Throwable e) {
                        Log.e(TAG, "导出公钥失败: " + e.getMessage());
                    }
                }
                send(peer, TransMsg.kmc_tf_fail, "0");
                break;
            case TransMsg.kmc_tf_send_publickey:
                // 收到对方公钥：生成会话密钥并用对方公钥加密后发出
                if (openDevice() && !TextUtils.isEmpty(msg.data)) {
                    try {
                        byte[] random = KeyTool.genRandom(16);
                        if (random != null) {
                            byte[] key = random.clone();
                            String cipher = KeyTool.ECCenc(msg.data, Util.bytesToHexString(key));
                            sessionKey = null;
                            pendingKey = key;
                            send(peer, TransMsg.kmc_tf_send_random, cipher);
                            return;
                        }
                    } catch (Throwable e) {
                        Log.e(TAG, "加密会话密钥失败: " + e.getMessage());
                    }
                }
                send(peer, TransMsg.kmc_tf_fail, "0");
                break;
            case TransMsg.kmc_tf_send_random:
                // 收到加密的会话密钥：用本卡私钥解出
                if (openDevice() && !TextUtils.isEmpty(msg.data)) {
                    try {
                        byte[] key = KeyTool.ECCdec(msg.data);
                        if (key != null && key.length == 16) {
                            sessionKey = key;
                            send(peer, TransMsg.kmc_tf_receive_random_ok, "1");
                            return;
                        }
                    } catch (Throwable e) {
                        Log.e(TAG, "解密会话密钥失败: " + e.getMessage());
                    }
                }
                sessionKey = null;
                send(peer, TransMsg.kmc_tf_fail, "0");
                break;
            case TransMsg.kmc_tf_receive_random_ok:
                // 对方已拿到会话密钥
                sessionKey = pendingKey;
                pendingKey = null;
                break;
            case TransMsg.kmc_tf_fail:
                sessionKey = null;
                pendingKey = null;
                break;
            default:
                break;
        }
    }

    private boolean openDevice() {
        if (isDevReady) {
            return true;
        }
        String pin = (String) PreferencesManager.getSingleInstance().getData("kmcPin", "", "kmcPin");
        if (TextUtils.isEmpty(pin)) {
            Log.e(TAG, "未设置密钥卡 PIN 码");
            return false;
        }
        try {
            isDevReady = KeyTool.initSDKey(MainApplication.getInstance(), pin) == 0;
        } catch (Throwable e) {
            // 没有密钥卡或其本地库
            Log.e(TAG, "打开密钥卡失败: " + e.getMessage());
            isDevReady = false;
        }
        return isDevReady;
    }

    private void send(String peer, int code, String data) {
        if (TextUtils.isEmpty(peer)) {
            return;
        }
        TransMsgHelper.getInstance().send(peer, code, data);
    }
}
