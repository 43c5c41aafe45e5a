package com.ralnenix.crypt;

/**
 * 密钥设备加解密的结果：缓冲区与其中有效数据的长度
 */
public class KmcData {

    public byte[] data;

    public int len;

    public KmcData(byte[] data, int len) {
        this.data = data;
        this.len = len;
    }
}
