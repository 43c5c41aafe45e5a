package com.ralnenix.crypt;

/**
 * 字节与十六进制、整数的转换
 */
public class Util {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 大写十六进制；null 得到空串
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return "";
        }
        char[] out = new char[src.length * 2];
        for (int i = 0; i < src.length; i++) {
            out[i * 2] = HEX[(src[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[src[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * 十六进制(大小写均可)转字节；空串或 null 得到空数组
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        hex = hex.trim();
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }

    /**
     * 4 字节小端序(密钥设备导出的结构按本机字节序)转 int
     */
    public static int bytesToInt(byte[] src) {
        return (src[0] & 0xFF)
                | ((src[1] & 0xFF) << 8)
                | ((src[2] & 0xFF) << 16)
                | ((src[3] & 0xFF) << 24);
    }
}
