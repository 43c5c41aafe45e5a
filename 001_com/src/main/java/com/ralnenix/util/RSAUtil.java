package com.ralnenix.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密：用服务端公钥加密本次会话的AES key，结果Base64后作为sign发送
 */
public class RSAUtil {

    /**
     * 服务端公钥（X.509 DER，Base64）
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDoYXk59GnOhCDUgIVDV7b//o6zlC/D4dpu7ZPVv9yHSTLA3l+pVj0i+dod/lTWgyQiGT/2fTvHEIuopp92PnzNeW9CQEPQ6t1M8DP2RbmhgEW1owpUtba2PChHZNUNebXfopq2L2bjqp6WpUgDWTXFQ2bKDHtgJ9AexexfdWYQcwIDAQAB";

    /**
     * 明确写出填充方式：Android上单写"RSA"是NoPadding
     */
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";

    /**
     * 公钥加密，返回Base64（不换行）
     */
    public static String encryptByPublicKeys(String data) throws Exception {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
