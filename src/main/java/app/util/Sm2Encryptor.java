/*
 * Encrypts a copy of the input against an encoded public point and returns hex of three parts in
 * order: the ephemeral public point, the ciphertext and a 32-byte digest. Returns null for a null
 * or empty key or input.
 */
package app.util;

import java.io.IOException;

public class Sm2Encryptor {
    public static String encrypt(byte[] publicKey,byte[] input) throws IOException {
        if(publicKey==null||publicKey.length==0){
            return null;
        }
        if (input==null||input.length==0){
            return null;
        }
        byte[] cipherText=new byte[input.length];
        // Works on a copy because encrypt changes the array in place, so the caller's input is
        // left unchanged.
        System.arraycopy(input,0,cipherText,0,input.length);
        Sm2CipherStream stream = new Sm2CipherStream();
        Sm2KeyGenerator gen = Sm2KeyGenerator.create();
        org.bouncycastle.math.ec.ECPoint foreignPoint = gen.curve.decodePoint(publicKey);
        org.bouncycastle.math.ec.ECPoint publicBytes = stream.deriveSharedPoint(gen, foreignPoint);
        stream.encrypt(cipherText);
        byte[] sm3 = new byte[32];
        // Must follow encrypt, because the digest covers the plaintext fed in there.
        stream.writeDigest(sm3);
        String result = ByteUtils.toHexString(publicBytes.getEncoded())+ByteUtils.toHexString(cipherText)+ByteUtils.toHexString(sm3);
        return result;
    }
}
