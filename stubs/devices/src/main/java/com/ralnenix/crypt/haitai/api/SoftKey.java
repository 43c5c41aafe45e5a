// Stand-in for the Haitai HaiKey hardware crypto key (a device; not served by any registry): one software key answering SKFAPI from an ECC key pair made once and kept in memory.
package com.ralnenix.crypt.haitai.api;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device computes SM2 and SM4; the software key uses what the platform has: ECC on P-256
 * (ECDH, a SHA-256 key stream and a SHA-256 check hash, laid out like the SM2 cipher blob) and
 * AES-128 in counter mode. There is one device; opening it needs the user PIN set with
 * setUserPin (by a test or the start), and with no PIN set every PIN is wrong.
 */
public class SoftKey implements SKFAPI {

    // Result codes of the SKF interface (GM/T 0016)
    static final int SAR_OK = 0;
    static final int SAR_FAIL = 0x0A000001;
    static final int SAR_INVALIDHANDLEERR = 0x0A000005;
    static final int SAR_INVALIDPARAMERR = 0x0A000006;
    static final int SAR_BUFFER_TOO_SMALL = 0x0A000020;
    static final int SAR_PIN_INCORRECT = 0x0A000024;

    private static final int BLOB_LEN = 4 + 64 + 64;

    private static volatile String sUserPin;

    private final SecureRandom mRandom = new SecureRandom();
    // Open devices and session keys by handle address
    private final Map<Long, Handle> mHandles = new HashMap<>();
    private KeyPair mKeyPair;

    /** An open device, or a session key of one. */
    private static class Handle {
        final Memory address = new Memory(1);
        final Handle device;
        final byte[] key;

        Handle(Handle device, byte[] key) {
            this.device = device;
            this.key = key;
        }
    }

    /** The user PIN of the key; DevInit refuses every other one. */
    public static void setUserPin(String userPin) {
        sUserPin = userPin;
    }

    @Override
    public synchronized int SDKEY_DevInit(String appName, String devName, String userPin, PointerByReference phDev) {
        if (phDev == null) {
            return SAR_INVALIDPARAMERR;
        }
        if (sUserPin == null || !sUserPin.equals(userPin)) {
            return SAR_PIN_INCORRECT;
        }
        try {
            if (mKeyPair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec("secp256r1"), mRandom);
                mKeyPair = generator.generateKeyPair();
            }
        } catch (GeneralSecurityException e) {
            return SAR_FAIL;
        }
        phDev.setValue(open(new Handle(null, null)));
        return SAR_OK;
    }

    @Override
    public synchronized int SDKEY_GenRandom(Pointer hDev, byte[] pbRandom, int len) {
        if (device(hDev) == null) {
            return SAR_INVALIDHANDLEERR;
        }
        if (pbRandom == null || len < 0 || len > pbRandom.length) {
            return SAR_INVALIDPARAMERR;
        }
        byte[] random = new byte[len];
        mRandom.nextBytes(random);
        System.arraycopy(random, 0, pbRandom, 0, len);
        return SAR_OK;
    }

    /** Writes the public key blob: the bit length (little-endian, as the native struct), X, Y. */
    @Override
    public synchronized int SDKEY_ExportPublicKey(Pointer hDev, byte[] pbPubKey, IntByReference pulLen) {
        if (device(hDev) == null) {
            return SAR_INVALIDHANDLEERR;
        }
        if (pbPubKey == null || pulLen == null) {
            return SAR_INVALIDPARAMERR;
        }
        if (pulLen.getValue() < BLOB_LEN || pbPubKey.length < BLOB_LEN) {
            pulLen.setValue(BLOB_LEN);
            return SAR_BUFFER_TOO_SMALL;
        }
        ECPoint w = ((ECPublicKey) mKeyPair.getPublic()).getW();
        int bitLen = fieldSize();
        pbPubKey[0] = (byte) bitLen;
        pbPubKey[1] = (byte) (bitLen >> 8);
        pbPubKey[2] = (byte) (bitLen >> 16);
        pbPubKey[3] = (byte) (bitLen >> 24);
        System.arraycopy(to64(w.getAffineX()), 0, pbPubKey, 4, 64);
        System.arraycopy(to64(w.getAffineY()), 0, pbPubKey, 68, 64);
        pulLen.setValue(BLOB_LEN);
        return SAR_OK;
    }

    /** Encrypts to the given public key, which may be another party's. */
    @Override
    public synchronized int SDKEY_ECCEncrypt(Pointer hDev, Struct_ECCPUBLICKEYBLOB pubKey, byte[] pbPlainText,
                                             int ulPlainTextLen, Struct_ECCCIPHERBLOB pCipherText) {
        if (device(hDev) == null) {
            return SAR_INVALIDHANDLEERR;
        }
        if (pubKey == null || pbPlainText == null || pCipherText == null
                || ulPlainTextLen < 0 || ulPlainTextLen > pbPlainText.length) {
            return SAR_INVALIDPARAMERR;
        }
        if (ulPlainTextLen > pCipherText.Cipher.length) {
            return SAR_BUFFER_TOO_SMALL;
        }
        try {
            PublicKey peer = publicKey(pubKey.XCoordinate, pubKey.YCoordinate);
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(params(), mRandom);
            KeyPair oneTime = generator.generateKeyPair();
            byte[] shared = agree(oneTime.getPrivate(), peer);
            byte[] plain = Arrays.copyOf(pbPlainText, ulPlainTextLen);
            byte[] stream = keyStream(shared, ulPlainTextLen);
            ECPoint c1 = ((ECPublicKey) oneTime.getPublic()).getW();
            System.arraycopy(to64(c1.getAffineX()), 0, pCipherText.XCoordinate, 0, 64);
            System.arraycopy(to64(c1.getAffineY()), 0, pCipherText.YCoordinate, 0, 64);
            System.arraycopy(checkHash(shared, plain), 0, pCipherText.Hash, 0, 32);
            for (int i = 0; i < ulPlainTextLen; i++) {
                pCipherText.Cipher[i] = (byte) (plain[i] ^ stream[i]);
            }
            pCipherText.CipherLen = ulPlainTextLen;
            return SAR_OK;
        } catch (GeneralSecurityException e) {
            return SAR_FAIL;
        }
    }

    /** Decrypts with the key's own private key; a cipher text made for another key fails its hash. */
    @Override
    public synchronized int SDKEY_ECCDecrypt(Pointer hDev, Struct_ECCCIPHERBLOB pCipherText, byte[] pbPlainText,
                                             IntByReference pulPlainTextLen) {
        if (device(hDev) == null) {
            return SAR_INVALIDHANDLEERR;
        }
        if (pCipherText == null || pbPlainText == null || pulPlainTextLen == null
                || pCipherText.CipherLen < 0 || pCipherText.CipherLen > pCipherText.Cipher.length) {
            return SAR_INVALIDPARAMERR;
        }
        int len = pCipherText.CipherLen;
        if (pulPlainTextLen.getValue() < len || pbPlainText.length < len) {
            pulPlainTextLen.setValue(len);
            return SAR_BUFFER_TOO_SMALL;
        }
        try {
            byte[] shared = agree(mKeyPair.getPrivate(), publicKey(pCipherText.XCoordinate, pCipherText.YCoordinate));
            byte[] stream = keyStream(shared, len);
            byte[] plain = new byte[len];
            for (int i = 0; i < len; i++) {
                plain[i] = (byte) (pCipherText.Cipher[i] ^ stream[i]);
            }
            if (!MessageDigest.isEqual(checkHash(shared, plain), pCipherText.Hash)) {
                return SAR_FAIL;
            }
            System.arraycopy(plain, 0, pbPlainText, 0, len);
            pulPlainTextLen.setValue(len);
            return SAR_OK;
        } catch (GeneralSecurityException e) {
            return SAR_FAIL;
        }
    }

    /**
     * Makes a session key from the first 16 bytes of key. Counter mode encrypts and decrypts
     * alike, so the direction changes nothing; the same key on the same device gives the same handle.
     */
    @Override
    public synchronized int SDKEY_CryptInit(Pointer hDev, byte[] key, boolean encrypt, PointerByReference phKey) {
        Handle device = device(hDev);
        if (device == null) {
            return SAR_INVALIDHANDLEERR;
        }
        if (key == null || key.length < 16 || phKey == null) {
            return SAR_INVALIDPARAMERR;
        }
        byte[] sessionKey = Arrays.copyOf(key, 16);
        for (Handle handle : mHandles.values()) {
            if (handle.device == device && Arrays.equals(handle.key, sessionKey)) {
                phKey.setValue(handle.address);
                return SAR_OK;
            }
        }
        phKey.setValue(open(new Handle(device, sessionKey)));
        return SAR_OK;
    }

    @Override
    public synchronized int SDKEY_Encrypt(Pointer hKey, byte[] pbData, int ulDataLen, byte[] pbEncryptedData,
                                          IntByReference pulEncryptedLen) {
        return crypt(hKey, pbData, ulDataLen, pbEncryptedData, pulEncryptedLen);
    }

    @Override
    public synchronized int SDKEY_Decrypt(Pointer hKey, byte[] pbEncryptedData, int ulEncryptedLen, byte[] pbData,
                                          IntByReference pulDataLen) {
        return crypt(hKey, pbEncryptedData, ulEncryptedLen, pbData, pulDataLen);
    }

    /** Closes the device and all its session keys. */
    @Override
    public synchronized int SDKey_DevFinal(Pointer hDev, Pointer hKey) {
        Handle device = device(hDev);
        if (device == null) {
            return SAR_INVALIDHANDLEERR;
        }
        Iterator<Handle> handles = mHandles.values().iterator();
        while (handles.hasNext()) {
            Handle handle = handles.next();
            if (handle == device || handle.device == device) {
                handles.remove();
            }
        }
        return SAR_OK;
    }

    // The output has the input's length: the API gives no IV, so the counter starts at 0 every call.
    private int crypt(Pointer hKey, byte[] in, int len, byte[] out, IntByReference outLen) {
        Handle handle = hKey == null ? null : mHandles.get(Pointer.nativeValue(hKey));
        if (handle == null || handle.key == null) {
            return SAR_INVALIDHANDLEERR;
        }
        if (in == null || out == null || outLen == null || len < 0 || len > in.length) {
            return SAR_INVALIDPARAMERR;
        }
        if (outLen.getValue() < len || out.length < len) {
            outLen.setValue(len);
            return SAR_BUFFER_TOO_SMALL;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(handle.key, "AES"), new IvParameterSpec(new byte[16]));
            byte[] result = cipher.doFinal(in, 0, len);
            System.arraycopy(result, 0, out, 0, len);
            outLen.setValue(len);
            return SAR_OK;
        } catch (GeneralSecurityException e) {
            return SAR_FAIL;
        }
    }

    private Pointer open(Handle handle) {
        mHandles.put(Pointer.nativeValue(handle.address), handle);
        return handle.address;
    }

    private Handle device(Pointer hDev) {
        Handle handle = hDev == null ? null : mHandles.get(Pointer.nativeValue(hDev));
        return handle != null && handle.device == null ? handle : null;
    }

    private ECParameterSpec params() {
        return ((ECPublicKey) mKeyPair.getPublic()).getParams();
    }

    private int fieldSize() {
        return params().getCurve().getField().getFieldSize();
    }

    private PublicKey publicKey(byte[] x, byte[] y) throws GeneralSecurityException {
        ECPoint point = new ECPoint(new BigInteger(1, x), new BigInteger(1, y));
        return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, params()));
    }

    private static byte[] agree(PrivateKey own, PublicKey other) throws GeneralSecurityException {
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(own);
        agreement.doPhase(other, true);
        return agreement.generateSecret();
    }

    // Counter-mode SHA-256 over the shared secret
    private static byte[] keyStream(byte[] shared, int len) throws GeneralSecurityException {
        byte[] stream = new byte[len];
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (int counter = 1, done = 0; done < len; counter++) {
            digest.update(shared);
            digest.update(new byte[]{(byte) (counter >> 24), (byte) (counter >> 16), (byte) (counter >> 8), (byte) counter});
            byte[] block = digest.digest();
            int n = Math.min(block.length, len - done);
            System.arraycopy(block, 0, stream, done, n);
            done += n;
        }
        return stream;
    }

    private static byte[] checkHash(byte[] shared, byte[] plain) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(shared);
        digest.update(plain);
        return digest.digest();
    }

    // Right-aligned in 64 bytes
    private static byte[] to64(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[64];
        int n = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - n, out, 64 - n, n);
        return out;
    }
}
