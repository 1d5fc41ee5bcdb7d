/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.labyconnect.packets;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA as LabyConnect uses it; null where the key or the data is not valid. */
public class CryptManager {
	public static PublicKey decodePublicKey(byte[] encoded) {
		try {
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
		} catch (Exception e) {
			return null;
		}
	}

	public static byte[] decryptData(Key key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance(key.getAlgorithm());
			cipher.init(Cipher.DECRYPT_MODE, key);
			return cipher.doFinal(data);
		} catch (Exception e) {
			return null;
		}
	}
}
