package com.ralnenix.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

/**
 * 提供SHA1PRNG：先setSeed再取数时，同一种子得到同一序列（AESUtils用种子派生密钥，
 * 新版Android已去掉旧的Crypto provider）
 */
public final class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", 1.0, "SHA1PRNG SecureRandom");
        put("SecureRandom.SHA1PRNG", SHA1PRNG.class.getName());
        put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
    }

    /**
     * state = SHA1(种子)，每块输出 SHA1(state)，再把输出累加进state
     */
    public static final class SHA1PRNG extends SecureRandomSpi {
        private byte[] state;
        private byte[] remainder;
        private int remCount;

        public SHA1PRNG() {
        }

        private static MessageDigest sha1() {
            try {
                return MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected synchronized void engineSetSeed(byte[] seed) {
            MessageDigest digest = sha1();
            if (state != null) {
                digest.update(state);
            }
            state = digest.digest(seed);
            remCount = 0;
        }

        @Override
        protected synchronized void engineNextBytes(byte[] bytes) {
            if (state == null) {
                // 未设置种子时用系统随机数自播种
                engineSetSeed(new SecureRandom().generateSeed(20));
            }
            int index = 0;
            while (index < bytes.length) {
                if (remCount == 0) {
                    remainder = sha1().digest(state);
                    addToState(remainder);
                    remCount = remainder.length;
                }
                int start = remainder.length - remCount;
                int n = Math.min(bytes.length - index, remCount);
                System.arraycopy(remainder, start, bytes, index, n);
                index += n;
                remCount -= n;
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            return new SecureRandom().generateSeed(numBytes);
        }

        private void addToState(byte[] output) {
            int carry = 1;
            for (int i = 0; i < state.length; i++) {
                int v = (state[i] & 0xff) + (output[i] & 0xff) + carry;
                state[i] = (byte) v;
                carry = v >> 8;
            }
        }
    }
}
