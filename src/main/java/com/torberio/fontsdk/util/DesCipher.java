/*
 * Decrypts hex-encoded DES ciphertext into a string. The constructor turns the given key string,
 * or the class default, into an 8-byte DES key and builds encrypt and decrypt Cipher instances
 * once. decrypt converts the hex text to bytes and runs them through the decrypt cipher.
 */
package com.torberio.fontsdk.util;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class DesCipher {
	private Cipher encryptCipher = null;
	private Cipher decryptCipher = null;
	private static String defaultKey = "DES_KEY_PLACEHOLDER";

	public DesCipher() throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException {
		this(defaultKey);
	}

	public DesCipher(String keyStr) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		// The key bytes come from the platform's default charset.
		Key key = makeKey(keyStr.getBytes());
		// A bare "DES" transformation leaves the mode and padding to the provider's defaults.
		encryptCipher = Cipher.getInstance("DES");
		encryptCipher.init(Cipher.ENCRYPT_MODE, key);
		decryptCipher = Cipher.getInstance("DES");
		decryptCipher.init(Cipher.DECRYPT_MODE, key);
	}

	// Uses at most the first 8 bytes, zero-padded, as the DES key
	private static Key makeKey(byte[] bytes) {
		byte[] rawKey = new byte[8];
		// For example, a 5-byte key fills slots 0 to 4 and leaves slots 5 to 7 as zero, while a
		// 12-byte key keeps only its first 8 bytes.
		for (int i = 0; i < bytes.length && i < rawKey.length; i++) {
			rawKey[i] = bytes[i];
		}
		Key key = new SecretKeySpec(rawKey, "DES");
		return key;
	}

	/**
	 * Turns each pair of hex digits into one byte, so "4f" gives 79. The input needs an even count
	 * of digits, and Integer.parseInt throws NumberFormatException on a pair that is not hex.
	 */
	private static byte[] hexToBytes(String str) {
		byte[] b = str.getBytes();
		int l = b.length;
		byte[] d = new byte[l / 2];
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < l; i += 2) {
			// The buffer is emptied on each pass so it holds only the current two digits.
			sb.delete(0, sb.length());
			sb.append((char) b[i]);
			sb.append((char) b[i + 1]);
			int c = Integer.parseInt(sb.toString(), 16);
			// The cast keeps the low 8 bits, so "ff" (255) becomes the byte -1.
			d[i / 2] = (byte) c;
		}
		return d;
	}

	public final String decrypt(String dataString)
			throws BadPaddingException, IllegalBlockSizeException {
		byte[] bytes = hexToBytes(dataString);
		// BadPaddingException and IllegalBlockSizeException from doFinal pass to the caller, for
		// example when the byte count is not a multiple of the 8-byte block.
		byte[] data = decryptCipher.doFinal(bytes);
		// The plaintext is decoded with the platform's default charset.
		return new String(data);
	}

}
