/*
 * Provides AES helpers in two groups. encrypt and decrypt derive a 128-bit key from a seed string
 * through a SHA1PRNG-seeded KeyGenerator and pass ciphertext around as uppercase hex. decryptAes
 * and decryptLogin use the key bytes they are given directly. Every path uses the
 * AES/ECB/PKCS5Padding transformation, and the public String methods print the stack trace and
 * return null on any exception, so callers must check for null rather than catch.
 */
package com.ralnenix.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
	private  final static String HEX = "0123456789ABCDEF";
	/**
	 * The value selects ECB mode with PKCS5 padding, and ECB takes no IV, so IV_STRING is not used
	 * by these ciphers.
	 */
	private  static final String CBC_PKCS7_PADDING = "AES/ECB/PKCS5Padding";
	private static final String SHA1PRNG = "SHA1PRNG";
	private static final String AES = "AES";
	private static final String IV_STRING = "16-Bytes--String";
	private static final int JELLY_BEAN_4_2 = 17;//SHA1PRNG  fix

	public static String encrypt(String seed, String cleartext) {
		// Null or empty input is returned unchanged, without encryption.
		if(TextUtils.isEmpty(cleartext))
		{
			return cleartext;
		}
		byte[] result = null;
		try {
			result = encrypt(seed, cleartext.getBytes());
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		// Each ciphertext byte becomes two hex digits, so a 16-byte block gives a 32-character
		// string.
		return toHex(result);
	}

	public static String decrypt(String seed, String encrypted) {//aes解密
		if(TextUtils.isEmpty(encrypted))
		{
			return encrypted;
		}
		byte[] rawKey = null;
    	try
    	{
    		byte[] enc = toByte(encrypted);
    		rawKey = decrypt(seed, enc);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		return null;
    	}
        // Decoded with the platform default charset, which matches the plain getBytes call in
        // encrypt.
        String result = new String(rawKey);
        return result;
    }

	public static String generateKey(){
    	// A random UUID has 32 hex digits once its dashes are removed. The first 16 are kept, and
    	// as ASCII bytes they make a 16-byte key of the length decryptAes accepts.
    	String key = UUID.randomUUID().toString();
    	key = key.replace("-", "");
    	return key.substring(0, 16);
    }

    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator keyGenerator = null;
		keyGenerator = KeyGenerator.getInstance(AES);
        final SecureRandom secureRandom;
        // SHA1PRNG
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The key depends on the generator CryptoProvider supplies, and decrypt only recovers
            // text if this returns the same key for the same seed as it did during encrypt.
            secureRandom = SecureRandom.getInstance(SHA1PRNG, new CryptoProvider());
        } else {
            secureRandom = SecureRandom.getInstance(SHA1PRNG);
        }
        secureRandom.setSeed(seed);
        keyGenerator.init(128, secureRandom);
        SecretKey key = keyGenerator.generateKey();
        byte[] rawKey = key.getEncoded();
        return rawKey;
    }

    	 private static byte[] encrypt(String seed, byte[] clear) throws Exception {
             byte[] rawKey = getRawKey(seed.getBytes());
             SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
             Cipher  cipher = Cipher.getInstance(CBC_PKCS7_PADDING);
             cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
             byte[] encrypted = cipher.doFinal(clear);
             return encrypted;
         }

    	 private static byte[] decrypt(String seed, byte[] encrypted) throws Exception {
             byte[] rawKey = getRawKey(seed.getBytes());
             SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
             Cipher  cipher = Cipher.getInstance(CBC_PKCS7_PADDING);
             cipher.init(Cipher.DECRYPT_MODE, skeySpec);
             byte[] decrypted = cipher.doFinal(encrypted);
             return decrypted;
         }
    	 
    	 
    	 
    	 public static String decryptAes(String key, String ciphertext) {
    		 byte[] a = null;
    		 // The literal string "null" is handled like empty input and yields an empty string,
    		 // not null.
    		 if(!TextUtils.isEmpty(ciphertext) && !ciphertext.equals("null"))
    		 {
	    		try {
	    			    byte[] ciphertext1 = Base64.decode(ciphertext,Base64.DEFAULT);
	    			    
	    				// The key bytes become the AES key as they are, so the key must be 16, 24
	    				// or 32 bytes long; otherwise init throws and null is returned.
	    				byte[] keybyte = key.getBytes();
		    			SecretKeySpec skeySpec = new SecretKeySpec(keybyte,AES);
	                    
		    			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
	                    
		    			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		    			a = cipher.doFinal(ciphertext1);
		    			return new String(a, "UTF-8");
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    			return null;
	    		}
    		 }
    		 else
    		 {
    			 return "";
    		 }
    	}

    public static byte[] decryptLogin(byte[] key, byte[] ciphertext) throws Exception
    {
    	SecretKeySpec skeySpec = new SecretKeySpec(key,AES);
    	
    	Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    
    	cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(ciphertext); 
    }


	public static String toHex(byte[] buf) {
		if (buf == null) {
			return "";
		}
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		return result.toString();
	}

	private static void appendHex(StringBuffer sb, byte b) {
		// Example: byte 0xA5 (-91) gives (b >> 4) & 0x0F = 10, which is 'A', and b & 0x0F = 5,
		// which is '5'. The mask removes the sign bits that >> copies in for negative bytes.
		sb.append(HEX.charAt((b >> 4) & 0x0F)).append(HEX.charAt(b & 0x0F));
	}

	//将16进制字符串转换成字节数组
	public static byte[] toByte(String str) {  
        byte[] b = new byte[str.length() / 2];  
        for (int i = 0; i < b.length; i++) {  
            // Each pair of characters is parsed in base 16, e.g. "A5" gives 165, which byteValue
            // wraps to -91. An odd trailing character is ignored, and non-hex input throws
            // NumberFormatException.
            b[i] = Integer.valueOf(str.substring(2 * i, 2 * i + 2),  
                    16).byteValue();  
        }  
        return b;  
    }  
	 
    	 
}
