/*
 * Encrypts a string with an RSA public key given as Base64 text of an X.509 key. loadPublicKey
 * decodes that text with Base64Codec and builds the key. encrypt then runs the data through a
 * PKCS#1 v1.5 cipher and returns the ciphertext as Base64, while any failure is logged and turns
 * into an empty string.
 */
package app.util.codec;

import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncrypt {
  public static String PUBLIC_KEY =
          "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgJhT4u3zvOi06yYgTj1mS4TFZBSTy+tr5erMvciCu7zwDBHcA8jPBGVQY1p0/K0qOWmnGE/YU88IONC2csjJcIY8RJOXSjYAxeNDRwbSpy7qZj8KeeEjwnjGvf9wqCHgjW1e6EJ0ZpCDiR7GspBKeBmmH7jh235qkBv6d69LZVZGf7Imkb5WT2MvRURhUNr1HnsiHB72LJJ6Vsl5Lb0KZuaNsDGLi7MNjCRGgrt+ex2qkr7OhjN68EIXVQTzNSyhKxesVh8KvBjNhGd7mrZUZ8rw4SBv7SZcdDAUojqHBpi5wvhYta1gHVfH7kbG5xyYbCAMa7KrIIo6818FPgEZ7wIDAQAB";

  public static String encrypt(String data, String publicKey)
  {
    try {
      PublicKey pubKey = loadPublicKey(publicKey);
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.ENCRYPT_MODE, pubKey);
      // getBytes() uses the platform default charset; input longer than the key's PKCS#1 limit
      // makes doFinal throw, which ends in the empty result.
      byte[] bts = cipher.doFinal(data.getBytes());
      return new String(Base64Codec.encode(bts), "UTF-8");
    } catch (Exception e) {
      Log.e("RSA", e.getMessage());
    }
    return "";
  }

  public static PublicKey loadPublicKey(String publicKey) throws Exception
  {
    // Base64Codec.decode drops non-Base64 characters first, so line breaks in the key text are
    // ignored.
    byte[] buffer = Base64Codec.decode(publicKey.getBytes());
    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
    return keyFactory.generatePublic(keySpec);
  }

}
