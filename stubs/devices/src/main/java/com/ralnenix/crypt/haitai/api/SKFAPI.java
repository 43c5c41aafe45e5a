// Stand-in for the JNA binding of the Haitai HaiKey hardware crypto key (a device; its native library cannot be loaded here): INSTANCE is a software key (SoftKey).
package com.ralnenix.crypt.haitai.api;

import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

public interface SKFAPI extends Library {

    // Native.load needs the device's library, which is not here: the software key answers instead.
    SKFAPI INSTANCE = new SoftKey();

    int SDKEY_DevInit(String appName, String devName, String userPin, PointerByReference phDev);

    int SDKEY_GenRandom(Pointer hDev, byte[] pbRandom, int len);

    int SDKEY_ExportPublicKey(Pointer hDev, byte[] pbPubKey, IntByReference pulLen);

    int SDKEY_ECCEncrypt(Pointer hDev, Struct_ECCPUBLICKEYBLOB pubKey, byte[] pbPlainText, int ulPlainTextLen,
                         Struct_ECCCIPHERBLOB pCipherText);

    int SDKEY_ECCDecrypt(Pointer hDev, Struct_ECCCIPHERBLOB pCipherText, byte[] pbPlainText, IntByReference pulPlainTextLen);

    int SDKEY_CryptInit(Pointer hDev, byte[] key, boolean encrypt, PointerByReference phKey);

    int SDKEY_Encrypt(Pointer hKey, byte[] pbData, int ulDataLen, byte[] pbEncryptedData, IntByReference pulEncryptedLen);

    int SDKEY_Decrypt(Pointer hKey, byte[] pbEncryptedData, int ulEncryptedLen, byte[] pbData, IntByReference pulDataLen);

    int SDKey_DevFinal(Pointer hDev, Pointer hKey);

    /** ECC public key: bit length, then X and Y right-aligned in 64 bytes each. */
    @Structure.FieldOrder({"BitLen", "XCoordinate", "YCoordinate"})
    class Struct_ECCPUBLICKEYBLOB extends Structure {
        public int BitLen;
        public byte[] XCoordinate = new byte[64];
        public byte[] YCoordinate = new byte[64];
    }

    /** ECC cipher text: the one-time point (X, Y), the hash of the plain text, and the cipher bytes. */
    @Structure.FieldOrder({"XCoordinate", "YCoordinate", "Hash", "CipherLen", "Cipher"})
    class Struct_ECCCIPHERBLOB extends Structure {
        public byte[] XCoordinate = new byte[64];
        public byte[] YCoordinate = new byte[64];
        public byte[] Hash = new byte[32];
        public int CipherLen;
        public byte[] Cipher = new byte[16];
    }
}
