/*
 * Loads native library sm4 on class load and declares two native functions it implements.
 */
package com.ralnenix.util;

/**
 *
 * 语音加密解密
 */

public class SpeechEncryption {

    static {
        System.loadLibrary("sm4");
    }

    static native String sm4_setkey_dec(long sm4_context,long length,float countLength);

    static native long sm4_crypt_ecb(byte[] input,byte[] output);

}
