// Stand-in for the company REST server that 001_com calls: the sign / content cryptography of the signed requests.
package com.teltetix.rest;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app makes a 16-character AES key, sends it as sign = Base64(RSA/ECB/PKCS1Padding(key)) with the
 * project's public key (RSAUtil), and decrypts content = Base64(AES/ECB/PKCS5Padding(JSON)) with it.
 */
class Crypto {
    private final PrivateKey privateKey;

    Crypto(String pkcs8Base64) throws Exception {
        byte[] der = Base64.getMimeDecoder().decode(pkcs8Base64.trim());
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    /** imToken = userId + "." + lower-case hex HMAC-SHA256(secret, userId), as stubs/im-server checks it. */
    String imToken(String userId, String secret) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder(userId).append('.');
        for (byte b : mac.doFinal(userId.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The AES key inside sign, or null when sign is missing or does not decrypt to 16 bytes. */
    String aesKey(String sign) {
        if (sign == null || sign.isEmpty()) {
            return null;
        }
        try {
            // Base64.DEFAULT on Android wraps lines; a "+" may arrive as a space after query decoding.
            byte[] encrypted = Base64.getMimeDecoder().decode(sign.replace(' ', '+'));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] key = cipher.doFinal(encrypted);
            return key.length == 16 ? new String(key, StandardCharsets.US_ASCII) : null;
        } catch (Exception e) {
            return null;
        }
    }

    String encrypt(String aesKey, String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.US_ASCII), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }
}
