package com.ralnenix.crypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

/**
 * 国密 SM4 软件实现(GB/T 32907-2016)
 * 通话媒体流：计数器模式，输出与输入等长，加密与解密是同一运算；
 * 加密文件(.zmte)：16 字节随机 IV + CBC 密文(PKCS#7 填充)。
 */
public class SM4Util {

    // 是否对通话媒体流做软加密
    public static boolean isOpenCrypt = false;

    // 应用内共用的 SM4 密钥(文件柜与媒体流)
    public static byte[] keyData = {
            (byte) 0x5A, (byte) 0x4D, (byte) 0x54, (byte) 0x45, (byte) 0x2D, (byte) 0x53, (byte) 0x4D, (byte) 0x34,
            (byte) 0x9C, (byte) 0x31, (byte) 0xE7, (byte) 0x08, (byte) 0x46, (byte) 0xB2, (byte) 0x7D, (byte) 0xA5};

    private static final int BLOCK = 16;

    private static final int[] SBOX = {
            0xd6, 0x90, 0xe9, 0xfe, 0xcc, 0xe1, 0x3d, 0xb7, 0x16, 0xb6, 0x14, 0xc2, 0x28, 0xfb, 0x2c, 0x05,
            0x2b, 0x67, 0x9a, 0x76, 0x2a, 0xbe, 0x04, 0xc3, 0xaa, 0x44, 0x13, 0x26, 0x49, 0x86, 0x06, 0x99,
            0x9c, 0x42, 0x50, 0xf4, 0x91, 0xef, 0x98, 0x7a, 0x33, 0x54, 0x0b, 0x43, 0xed, 0xcf, 0xac, 0x62,
            0xe4, 0xb3, 0x1c, 0xa9, 0xc9, 0x08, 0xe8, 0x95, 0x80, 0xdf, 0x94, 0xfa, 0x75, 0x8f, 0x3f, 0xa6,
            0x47, 0x07, 0xa7, 0xfc, 0xf3, 0x73, 0x17, 0xba, 0x83, 0x59, 0x3c, 0x19, 0xe6, 0x85, 0x4f, 0xa8,
            0x68, 0x6b, 0x81, 0xb2, 0x71, 0x64, 0xda, 0x8b, 0xf8, 0xeb, 0x0f, 0x4b, 0x70, 0x56, 0x9d, 0x35,
            0x1e, 0x24, 0x0e, 0x5e, 0x63, 0x58, 0xd1, 0xa2, 0x25, 0x22, 0x7c, 0x3b, 0x01, 0x21, 0x78, 0x87,
            0xd4, 0x00, 0x46, 0x57, 0x9f, 0xd3, 0x27, 0x52, 0x4c, 0x36, 0x02, 0xe7, 0xa0, 0xc4, 0xc8, 0x9e,
            0xea, 0xbf, 0x8a, 0xd2, 0x40, 0xc7, 0x38, 0xb5, 0xa3, 0xf7, 0xf2, 0xce, 0xf9, 0x61, 0x15, 0xa1,
            0xe0, 0xae, 0x5d, 0xa4, 0x9b, 0x34, 0x1a, 0x55, 0xad, 0x93, 0x32, 0x30, 0xf5, 0x8c, 0xb1, 0xe3,
            0x1d, 0xf6, 0xe2, 0x2e, 0x82, 0x66, 0xca, 0x60, 0xc0, 0x29, 0x23, 0xab, 0x0d, 0x53, 0x4e, 0x6f,
            0xd5, 0xdb, 0x37, 0x45, 0xde, 0xfd, 0x8e, 0x2f, 0x03, 0xff, 0x6a, 0x72, 0x6d, 0x6c, 0x5b, 0x51,
            0x8d, 0x1b, 0xaf, 0x92, 0xbb, 0xdd, 0xbc, 0x7f, 0x11, 0xd9, 0x5c, 0x41, 0x1f, 0x10, 0x5a, 0xd8,
            0x0a, 0xc1, 0x31, 0x88, 0xa5, 0xcd, 0x7b, 0xbd, 0x2d, 0x74, 0xd0, 0x12, 0xb8, 0xe5, 0xb4, 0xb0,
            0x89, 0x69, 0x97, 0x4a, 0x0c, 0x96, 0x77, 0x7e, 0x65, 0xb9, 0xf1, 0x09, 0xc5, 0x6e, 0xc6, 0x84,
            0x18, 0xf0, 0x7d, 0xec, 0x3a, 0xdc, 0x4d, 0x20, 0x79, 0xee, 0x5f, 0x3e, 0xd7, 0xcb, 0x39, 0x48};

    private static final int[] FK = {0xa3b1bac6, 0x56aa3350, 0x677d9197, 0xb27022dc};

    private static final int[] CK = new int[32];

    static {
        for (int i = 0; i < 32; i++) {
            int ck = 0;
            for (int j = 0; j < 4; j++) {
                ck = (ck << 8) | (((4 * i + j) * 7) & 0xFF);
            }
            CK[i] = ck;
        }
    }

    public interface CallBack {
        void onStart();

        void onEnd(boolean success);

        void onError(Exception e);
    }

    /**
     * 媒体流加密(计数器模式，等长输出)
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        return ctr(data, key);
    }

    /**
     * 媒体流解密，与加密是同一运算
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        return ctr(data, key);
    }

    /**
     * 加密文件：输出 = 随机 IV + CBC 密文；在调用线程中执行
     */
    public static void encryptFile(byte[] key, String inPath, String outPath, CallBack callBack) {
        if (callBack != null) {
            callBack.onStart();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            int[] rk = expandKey(key);
            File outFile = new File(outPath);
            if (outFile.getParentFile() != null && !outFile.getParentFile().exists()) {
                outFile.getParentFile().mkdirs();
            }
            in = new FileInputStream(inPath);
            out = new FileOutputStream(outFile);

            byte[] iv = new byte[BLOCK];
            new SecureRandom().nextBytes(iv);
            out.write(iv);

            byte[] chain = iv.clone();
            byte[] block = new byte[BLOCK];
            int filled = 0;
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                for (int i = 0; i < read; i++) {
                    block[filled++] = buffer[i];
                    if (filled == BLOCK) {
                        out.write(cbcEncryptBlock(block, chain, rk));
                        filled = 0;
                    }
                }
            }
            // PKCS#7：补足一个分组，整分组时补一整块
            byte pad = (byte) (BLOCK - filled);
            for (int i = filled; i < BLOCK; i++) {
                block[i] = pad;
            }
            out.write(cbcEncryptBlock(block, chain, rk));
            out.flush();
            close(in, out);
            in = null;
            out = null;
            if (callBack != null) {
                callBack.onEnd(true);
            }
        } catch (Exception e) {
            close(in, out);
            new File(outPath).delete();
            if (callBack != null) {
                callBack.onError(e);
            }
        }
    }

    /**
     * 解密 encryptFile 生成的文件；密钥不对或文件损坏时 onEnd(false) 并删除输出
     */
    public static void decryptFile(byte[] key, String inPath, String outPath, CallBack callBack) {
        if (callBack != null) {
            callBack.onStart();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            int[] rk = expandKey(key);
            File inFile = new File(inPath);
            long length = inFile.length();
            if (length < 2 * BLOCK || length % BLOCK != 0) {
                if (callBack != null) {
                    callBack.onEnd(false);
                }
                return;
            }
            in = new FileInputStream(inFile);
            byte[] chain = new byte[BLOCK];
            readFully(in, chain);

            File outFile = new File(outPath);
            if (outFile.getParentFile() != null && !outFile.getParentFile().exists()) {
                outFile.getParentFile().mkdirs();
            }
            out = new FileOutputStream(outFile);

            long blocks = length / BLOCK - 1;
            byte[] block = new byte[BLOCK];
            byte[] plain = new byte[BLOCK];
            boolean ok = true;
            for (long n = 0; n < blocks; n++) {
                readFully(in, block);
                crypt(block, 0, plain, 0, rk, true);
                for (int i = 0; i < BLOCK; i++) {
                    plain[i] ^= chain[i];
                }
                System.arraycopy(block, 0, chain, 0, BLOCK);
                if (n < blocks - 1) {
                    out.write(plain);
                } else {
                    int pad = plain[BLOCK - 1] & 0xFF;
                    if (pad < 1 || pad > BLOCK) {
                        ok = false;
                    } else {
                        for (int i = BLOCK - pad; i < BLOCK; i++) {
                            if ((plain[i] & 0xFF) != pad) {
                                ok = false;
                                break;
                            }
                        }
                    }
                    if (ok) {
                        out.write(plain, 0, BLOCK - pad);
                    }
                }
            }
            out.flush();
            close(in, out);
            in = null;
            out = null;
            if (!ok) {
                outFile.delete();
            }
            if (callBack != null) {
                callBack.onEnd(ok);
            }
        } catch (Exception e) {
            close(in, out);
            new File(outPath).delete();
            if (callBack != null) {
                callBack.onError(e);
            }
        }
    }

    private static byte[] cbcEncryptBlock(byte[] block, byte[] chain, int[] rk) {
        for (int i = 0; i < BLOCK; i++) {
            chain[i] ^= block[i];
        }
        byte[] out = new byte[BLOCK];
        crypt(chain, 0, out, 0, rk, false);
        System.arraycopy(out, 0, chain, 0, BLOCK);
        return out;
    }

    // 计数器从全零分组开始，每个分组加一
    private static byte[] ctr(byte[] data, byte[] key) {
        if (data == null) {
            return null;
        }
        int[] rk = expandKey(key);
        byte[] out = new byte[data.length];
        byte[] counter = new byte[BLOCK];
        byte[] stream = new byte[BLOCK];
        for (int offset = 0; offset < data.length; offset += BLOCK) {
            crypt(counter, 0, stream, 0, rk, false);
            int n = Math.min(BLOCK, data.length - offset);
            for (int i = 0; i < n; i++) {
                out[offset + i] = (byte) (data[offset + i] ^ stream[i]);
            }
            for (int i = BLOCK - 1; i >= 0; i--) {
                if (++counter[i] != 0) {
                    break;
                }
            }
        }
        return out;
    }

    private static int[] expandKey(byte[] key) {
        if (key == null || key.length != BLOCK) {
            throw new IllegalArgumentException("SM4 key must be 16 bytes");
        }
        int[] k = new int[36];
        for (int i = 0; i < 4; i++) {
            k[i] = getInt(key, i * 4) ^ FK[i];
        }
        int[] rk = new int[32];
        for (int i = 0; i < 32; i++) {
            int b = tau(k[i + 1] ^ k[i + 2] ^ k[i + 3] ^ CK[i]);
            k[i + 4] = k[i] ^ b ^ Integer.rotateLeft(b, 13) ^ Integer.rotateLeft(b, 23);
            rk[i] = k[i + 4];
        }
        return rk;
    }

    // 一个分组的 32 轮运算，解密时轮密钥倒序
    private static void crypt(byte[] in, int inOff, byte[] out, int outOff, int[] rk, boolean decrypt) {
        int[] x = new int[36];
        for (int i = 0; i < 4; i++) {
            x[i] = getInt(in, inOff + i * 4);
        }
        for (int i = 0; i < 32; i++) {
            int r = decrypt ? rk[31 - i] : rk[i];
            int b = tau(x[i + 1] ^ x[i + 2] ^ x[i + 3] ^ r);
            x[i + 4] = x[i] ^ b ^ Integer.rotateLeft(b, 2) ^ Integer.rotateLeft(b, 10)
                    ^ Integer.rotateLeft(b, 18) ^ Integer.rotateLeft(b, 24);
        }
        for (int i = 0; i < 4; i++) {
            putInt(x[35 - i], out, outOff + i * 4);
        }
    }

    private static int tau(int a) {
        return (SBOX[(a >>> 24) & 0xFF] << 24)
                | (SBOX[(a >>> 16) & 0xFF] << 16)
                | (SBOX[(a >>> 8) & 0xFF] << 8)
                | SBOX[a & 0xFF];
    }

    private static int getInt(byte[] b, int off) {
        return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16)
                | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
    }

    private static void putInt(int v, byte[] b, int off) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    private static void readFully(InputStream in, byte[] buffer) throws IOException {
        int offset = 0;
        while (offset < buffer.length) {
            int read = in.read(buffer, offset, buffer.length - offset);
            if (read == -1) {
                throw new IOException("unexpected end of file");
            }
            offset += read;
        }
    }

    private static void close(InputStream in, OutputStream out) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
