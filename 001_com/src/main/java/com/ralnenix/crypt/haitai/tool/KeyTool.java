/*
 * Drives a native hardware key device through the SKFAPI JNA binding for random numbers, ECC
 * public-key encryption and decryption, and symmetric encryption and decryption. initSDKey must
 * run first, because it fills the static device handle hDev that every native call here passes in.
 * The symmetric calls also share the static session handle hKey. The no-argument methods form a
 * demo chain over static state: genRandom() fills pbRandom, ECCenc() and Encrypt(byte[],int) use
 * it and leave pCipherText or encData for ECCdec() and Decrypt(), each returning a status text.
 * The native variants that take arguments pass hex strings or byte arrays and return null on a
 * nonzero native code.
 */
package com.ralnenix.crypt.haitai.tool;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;
import com.ralnenix.crypt.KmcData;
import com.ralnenix.crypt.Util;
import com.ralnenix.crypt.haitai.api.SKFAPI;
import com.ralnenix.imcore.MainApplication;

import java.util.Arrays;

public class KeyTool {
    /**
     * Device handle written by initSDKey and read by every native call in this class.
     */
    private static PointerByReference hDev = new PointerByReference();
    /**
     * Symmetric session handle, overwritten by each SDKEY_CryptInit call and released in devFinal.
     */
    private static PointerByReference hKey = new PointerByReference();
    /**
     * 16-byte value from genRandom(), used as the ECC plaintext in ECCenc() and as the symmetric
     * key in Encrypt(byte[],int) and Decrypt().
     */
    private static byte[] pbRandom = new byte[16];
    /**
     * Ciphertext left by ECCenc() for ECCdec() to read.
     */
    private static SKFAPI.Struct_ECCCIPHERBLOB pCipherText = new SKFAPI.Struct_ECCCIPHERBLOB();
    /**
     * Stays null until Encrypt(byte[],int) succeeds; Decrypt() refuses to run while it is null.
     */
    private static byte[] encData;

    public static int initSDKey(Context context, String UserPin){

        // The return value is discarded; on Android this call creates the app's external files
        // directories if they are absent.
        context.getExternalFilesDirs("/");
        // The package name gets a trailing '\0' so the native side receives a NUL-terminated
        // string; the device handle lands in hDev.
        int ret = SKFAPI.INSTANCE.SDKEY_DevInit(context.getPackageName()+'\0', "Haitai HaiKey CCSD ", UserPin, hDev);

        if(ret!=0){
            Log.e("KeyTool", "初始化设备失败");
        }
        return ret;
    }


    public static String genRandom(){

        // Overwrites the shared pbRandom, so 16 bytes come back as 32 hex characters.
        int ret = SKFAPI.INSTANCE.SDKEY_GenRandom(hDev.getValue(), pbRandom, 16);
        if(ret!=0){
            return "\n取随机数失败"+ret;
        }

        return Util.bytesToHexString(pbRandom);

    }


    public static byte[] genRandom(int len){
        // Uses a fresh buffer of len bytes and leaves pbRandom unchanged.
        byte[] random = new byte[len];
        int ret = SKFAPI.INSTANCE.SDKEY_GenRandom(hDev.getValue(), random, len);
        if(ret!=0){
            Log.e("keytool","取随机数失败"+ret);
            return null;
        }
        return random;
    }


    public static byte[] getECCPublicKey(){
        byte[] pubKey = new byte[2048];
        IntByReference outLen = new IntByReference();
        // outLen starts at the buffer capacity of 2048, and the native call writes the real key
        // length back into it.
        outLen.setValue(2048);
        int ret = SKFAPI.INSTANCE.SDKEY_ExportPublicKey(hDev.getValue(), pubKey, outLen);

        if(ret!=0){
            Log.e("KeyTool", "导出公钥失败");
            return null;
        }

        // Trims the 2048-byte buffer down to the exported length.
        byte[] tmpKey = new byte[outLen.getValue()];
        System.arraycopy(pubKey,0,tmpKey,0,outLen.getValue());

        SKFAPI.Struct_ECCPUBLICKEYBLOB pubKeyBLOB = new SKFAPI.Struct_ECCPUBLICKEYBLOB();
        byte[] intvalue = new byte[4];
        System.arraycopy(tmpKey,0,intvalue ,0,4);
        pubKeyBLOB.BitLen = Util.bytesToInt(intvalue);
        System.arraycopy(tmpKey,4,pubKeyBLOB.XCoordinate,0,64);
        System.arraycopy(tmpKey,68,pubKeyBLOB.YCoordinate,0,64);

        // Returns the raw exported bytes in the layout publicKey2BLOB reads, so their hex form can
        // be passed to ECCenc(String,String).
        return tmpKey;

    }

    // Layout: 4-byte bit length, 64-byte X, 64-byte Y
    public static SKFAPI.Struct_ECCPUBLICKEYBLOB publicKey2BLOB(byte[] src){
        SKFAPI.Struct_ECCPUBLICKEYBLOB pubKeyBLOB = new SKFAPI.Struct_ECCPUBLICKEYBLOB();
        byte[] intvalue = new byte[4];
        // src needs at least 132 bytes (4 + 64 + 64), or arraycopy throws
        // IndexOutOfBoundsException; Y starts at 68 = 4 + 64.
        System.arraycopy(src,0,intvalue ,0,4);
        pubKeyBLOB.BitLen = Util.bytesToInt(intvalue);
        System.arraycopy(src,4,pubKeyBLOB.XCoordinate,0,64);
        System.arraycopy(src,68,pubKeyBLOB.YCoordinate,0,64);
        return pubKeyBLOB;
    }


    public static String ECCenc(){

        // A zero first byte counts as "no random generated yet", which is the state clearRandom
        // leaves.
        if(pbRandom[0]==0){
            return "\n请生成随机数";
        }

        byte[] pubKey = new byte[2048];
        IntByReference outLen = new IntByReference();
        outLen.setValue(2048);
        int ret = SKFAPI.INSTANCE.SDKEY_ExportPublicKey(hDev.getValue(), pubKey, outLen);

        if(ret!=0){
            return "\n导出公钥失败"+ret;
        }


        byte[] tmpKey = new byte[outLen.getValue()];
        System.arraycopy(pubKey,0,tmpKey,0,outLen.getValue());

        SKFAPI.Struct_ECCPUBLICKEYBLOB pubKeyBLOB = new SKFAPI.Struct_ECCPUBLICKEYBLOB();
        byte[] intvalue = new byte[4];
        System.arraycopy(tmpKey,0,intvalue ,0,4);
        pubKeyBLOB.BitLen = Util.bytesToInt(intvalue);
        System.arraycopy(tmpKey,4,pubKeyBLOB.XCoordinate,0,64);
        System.arraycopy(tmpKey,68,pubKeyBLOB.YCoordinate,0,64);

        // Encrypts the 16 bytes of pbRandom under the device's own exported public key and keeps
        // the result in pCipherText for ECCdec().
        ret = SKFAPI.INSTANCE.SDKEY_ECCEncrypt(hDev.getValue(),pubKeyBLOB,pbRandom,16,pCipherText);

        if(ret!=0){
            return "\nECC加密失败"+ret;
        }else {
            // Only the X and Y parts are shown; the hash and cipher parts stay in pCipherText.
            return "\nECC加密成功 \nX: " + Util.bytesToHexString(pCipherText.XCoordinate) + "\nY: " + Util.bytesToHexString(pCipherText.YCoordinate);
        }


    }


    public static String ECCenc(String pubKey,String hexData){
        // pubKey must decode to the 132-byte layout produced by getECCPublicKey.
        byte[] pubBytes = Util.hexStringToBytes(pubKey);
        byte[] data = Util.hexStringToBytes(hexData);

        SKFAPI.Struct_ECCPUBLICKEYBLOB pubKeyBLOB = new SKFAPI.Struct_ECCPUBLICKEYBLOB();
        byte[] intvalue = new byte[4];
        System.arraycopy(pubBytes,0,intvalue ,0,4);
        pubKeyBLOB.BitLen = Util.bytesToInt(intvalue);
        System.arraycopy(pubBytes,4,pubKeyBLOB.XCoordinate,0,64);
        System.arraycopy(pubBytes,68,pubKeyBLOB.YCoordinate,0,64);
        SKFAPI.Struct_ECCCIPHERBLOB struct_eccciphertext = new SKFAPI.Struct_ECCCIPHERBLOB();
        // The length is fixed at 16, so only the first 16 bytes of data are encrypted, which
        // matches the 16-byte Cipher field that EcccipherToByte packs.
        int rt = SKFAPI.INSTANCE.SDKEY_ECCEncrypt(hDev.getValue(), pubKeyBLOB, data, 16, struct_eccciphertext);
        if(rt!=0){

            Log.e("keyTool","Ecc失败  code = "+rt);
            // Uses the application context, so no Activity is needed to show the message.
            Toast.makeText(MainApplication.getInstance(),"Ecc失败  code = "+rt, Toast.LENGTH_SHORT).show();
            return null;
        }
        // The 176 packed bytes become 352 hex characters, the format ECCdec(String) expects.
        String sipherText = Util.bytesToHexString(EcccipherToByte(struct_eccciphertext));
        return sipherText;
    }

    public static String ECCdec(){

        byte[] pbData = new byte[1024];
        IntByReference outLen = new IntByReference();
        outLen.setValue(1024);
        // Decrypts whatever the last ECCenc() stored, so a success shows the 16 bytes that were in
        // pbRandom at that time.
        int ret = SKFAPI.INSTANCE.SDKEY_ECCDecrypt(hDev.getValue(),pCipherText,pbData,outLen);
        if(ret!=0){
            return "\nECC解密失败"+ret;
        }
        byte[] result = new byte[outLen.getValue()];
        System.arraycopy(pbData,0,result,0,outLen.getValue());
        return "\nECC解密成功:\n" + Util.bytesToHexString(result);

    }


    public static byte[] ECCdec(String cipher){
        // Expects the 352-character hex of the 176-byte packed form from ECCenc(String,String).
        byte[] clipherBytes = Util.hexStringToBytes(cipher);
        SKFAPI.Struct_ECCCIPHERBLOB cipherData =  byteToEcccipher(clipherBytes);
        byte[] pbData = new byte[1024];
        IntByReference outLen = new IntByReference();
        outLen.setValue(1024);
        int ret = SKFAPI.INSTANCE.SDKEY_ECCDecrypt(hDev.getValue(),cipherData,pbData,outLen);
        if(ret!=0){
            Log.e("Keytool","ECC解密失败 code = "+ret);
            Toast.makeText(MainApplication.getInstance(),"ECC解密失败 code = "+ret, Toast.LENGTH_SHORT).show();
            return null;
        }
        byte[] result = new byte[outLen.getValue()];
        System.arraycopy(pbData,0,result,0,outLen.getValue());
        return result;

    }

    public static String Encrypt(byte[] data,int rawLen){
        if(pbRandom[0]==0){
            return "\n请生成随机数";
        }

        byte[] pbData = new byte[1024];
        IntByReference outLen = new IntByReference();
        outLen.setValue(1024);
        // pbRandom serves as the key; true selects encryption, and the decrypt methods pass false.
        int ret = SKFAPI.INSTANCE.SDKEY_CryptInit(hDev.getValue(), pbRandom,true, hKey);
        if(ret!=0){
            return "\n对称加密初始化失败";
        }
        // rawLen bytes of data are encrypted into pbData, and outLen is set to the real output
        // size, at most 1024.
        ret = SKFAPI.INSTANCE.SDKEY_Encrypt(hKey.getValue(),data,rawLen,pbData,outLen);
        if(ret!=0){
            return "\n对称加密失败"+ret;
        }
        encData = new byte[outLen.getValue()];
        // Kept in encData so Decrypt() can reverse it.
        System.arraycopy(pbData,0,encData,0,outLen.getValue());
        return "\n对称加密成功 : " + Util.bytesToHexString(encData);
    }


    /**
     * Same steps as Encrypt(byte[],int), but with a caller-supplied key and no static state saved;
     * returns a trimmed copy, or null on either native error.
     */
    public static byte[] Encrypt(byte[] data,int rawLen,byte[] key){

        byte[] pbData = new byte[1024];
        IntByReference outLen = new IntByReference();
        outLen.setValue(1024);
        int ret = SKFAPI.INSTANCE.SDKEY_CryptInit(hDev.getValue(), key,true, hKey);
        if(ret!=0){
            Log.e("keytool","对称加密初始化失败");
            return null;
        }
        ret = SKFAPI.INSTANCE.SDKEY_Encrypt(hKey.getValue(),data,rawLen,pbData,outLen);
        if(ret!=0){
            Log.e("keytool","对称加密初始化失败");
            return null;
        }
        byte[] result = new byte[outLen.getValue()];
        System.arraycopy(pbData,0,result,0,outLen.getValue());
        return result;
    }

    public static KmcData EncryptNoSystemCopy(byte[] data,int rawLen,byte[] key){

        byte[] pbData = new byte[1024];
        IntByReference outLen = new IntByReference();
        outLen.setValue(1024);
        int ret = SKFAPI.INSTANCE.SDKEY_CryptInit(hDev.getValue(), key,true, hKey);
        if(ret!=0){
            Log.e("keytool","对称加密初始化失败");
            return null;
        }
        ret = SKFAPI.INSTANCE.SDKEY_Encrypt(hKey.getValue(),data,rawLen,pbData,outLen);
        if(ret!=0){
            Log.e("keytool","对称加密初始化失败");
            return null;
        }
        // Hands KmcData the whole 1024-byte buffer plus the valid length instead of trimming it;
        // only the first outLen.getValue() bytes are output.
        return new KmcData(pbData,outLen.getValue());
    }

    public static String Decrypt(){
        if(encData==null){
            return "请先加密";
        }

        // Reuses pbRandom as the key, so decryption matches only if genRandom() and clearRandom()
        // have not run since Encrypt(byte[],int).
        int ret = SKFAPI.INSTANCE.SDKEY_CryptInit(hDev.getValue(), pbRandom,false, hKey);
        if(ret!=0){
            return "\n对称解密初始化失败";
        }
        byte[] pbData = new byte[1024];
        IntByReference outLen = new IntByReference();
        outLen.setValue(1024);
        ret = SKFAPI.INSTANCE.SDKEY_Decrypt(hKey.getValue(),encData,encData.length,pbData,outLen);
        if(ret!=0){
            return "\n对称解密失败"+ret;
        }
        byte[] result = new byte[outLen.getValue()];
        System.arraycopy(pbData,0,result,0,outLen.getValue());
        return "\n对称解密成功 : \n" + Util.bytesToHexString(result);
    }


    /**
     * Decrypts all of data (data.length bytes) with key, which must be the key used when
     * encrypting; output is capped at 1024 bytes.
     */
    public static byte[] Decrypt(byte[] data,byte[] key){
        byte[] pbData = new byte[1024];
        int ret = SKFAPI.INSTANCE.SDKEY_CryptInit(hDev.getValue(), key,false, hKey);
        if(ret!=0){
            Log.e("keytool","对称解密初始化失败");
            return null;
        }
        IntByReference outLen = new IntByReference();
        outLen.setValue(1024);
        ret = SKFAPI.INSTANCE.SDKEY_Decrypt(hKey.getValue(),data,data.length,pbData,outLen);
        if(ret!=0){
            Log.e("keytool","对称解密初始化失败");
            return null;
        }
        byte[] result = new byte[outLen.getValue()];
        System.arraycopy(pbData,0,result,0,outLen.getValue());
        return result;
    }

    public static KmcData DecryptNoSystemCopy(byte[] data,byte[] key){
        byte[] pbData = new byte[1024];
        int ret = SKFAPI.INSTANCE.SDKEY_CryptInit(hDev.getValue(), key,false, hKey);
        if(ret!=0){
            Log.e("keytool","对称解密初始化失败");
            return null;
        }
        IntByReference outLen = new IntByReference();
        outLen.setValue(1024);
        ret = SKFAPI.INSTANCE.SDKEY_Decrypt(hKey.getValue(),data,data.length,pbData,outLen);
        if(ret!=0){
            Log.e("keytool","对称解密初始化失败");
            return null;
        }

        // Like EncryptNoSystemCopy, returns the untrimmed buffer with its valid length.
        return new KmcData(pbData,outLen.getValue());
    }


    public static String devFinal(){
        // Releases the device and session handles; the native return code is ignored and the fixed
        // message is always returned.
        SKFAPI.INSTANCE.SDKey_DevFinal(hDev.getValue(),hKey.getValue());

        return "设备释放";

    }


    public static void clearRandom(){
        // Zeroing pbRandom makes ECCenc() and Encrypt(byte[],int) report that no random exists
        // until genRandom() runs again.
        Arrays.fill(pbRandom,(byte)0);

    }

    // Layout: 64-byte X, 64-byte Y, 32-byte hash, 16-byte cipher
    public static byte[] EcccipherToByte(SKFAPI.Struct_ECCCIPHERBLOB src){

            // 64 + 64 + 32 + 16 = 176 bytes; CipherLen is not stored, because the cipher part is
            // fixed at 16 bytes.
            byte[] dst = new byte[176];
            System.arraycopy(src.XCoordinate,0,dst,0,64);
            System.arraycopy(src.YCoordinate,0,dst,64,64);
            System.arraycopy(src.Hash,0,dst,128,32);
            System.arraycopy(src.Cipher,0,dst,160,16);

            return dst;
    }


    public static SKFAPI.Struct_ECCCIPHERBLOB byteToEcccipher(byte[] src){
            SKFAPI.Struct_ECCCIPHERBLOB dst = new SKFAPI.Struct_ECCCIPHERBLOB();
            // src needs at least 176 bytes, or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(src,0,dst.XCoordinate,0,64);
            System.arraycopy(src,64,dst.YCoordinate,0,64);
            System.arraycopy(src,128,dst.Hash,0,32);
            System.arraycopy(src,160,dst.Cipher,0,16);
            // The packed form carries no length, so CipherLen is set to the fixed 16 bytes that
            // EcccipherToByte writes.
            dst.CipherLen = 16;
            return dst;
    }
}
