package com.ralnenix.crypt;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 通话媒体流的 AES 加密：计数器模式，输出与输入等长，加密与解密是同一运算
 */
public class AESUtil {

    // 是否对通话媒体流做 AES 加密
    public static boolean isOpenCrypt = false;

    // 应用内共用的媒体流密钥(AES-128)
    private static final byte[] KEY = {
            (byte) 0x3E, (byte) 0x71, (byte) 0xA9, (byte) 0x0C, (byte) 0x52, (byte) 0xD4, (byte) 0x8B, (byte) 0x16,
            (byte) 0xF0, (byte) 0x27, (byte) 0x6D, (byte) 0xB5, (byte) 0x93, (byte) 0x48, (byte) 0xCE, (byte) 0x01};

    public static byte[] getKey() {
        return KEY.clone();
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        return ctr(data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        return ctr(data, key);
    }

    // 计数器从全零分组开始
    private static byte[] ctr(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return cipher.doFinal(data);
    }
}
