package com.prinodor.pay.crypto;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wire encoding of the encrypted calls: AES/CBC with a random IV put before the cipher text,
 * the whole in Base64. The server uses the same key.
 */
public class CryptoUtil {
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final byte[] KEY = { 0x59, 0x32, 0x61, 0x19, 0x70, 0x2e, 0x50, 0x41,
			0x79, 0x0b, 0x53, 0x44, 0x4b, 0x31, 0x30, 0x34 };
	private static final int IV_LENGTH = 16;
	private static final SecureRandom random = new SecureRandom();

	public static String encrypt(String plainText) throws Exception {
		byte[] iv = new byte[IV_LENGTH];
		random.nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(plainText.getBytes("utf-8"));
		byte[] out = new byte[IV_LENGTH + encrypted.length];
		System.arraycopy(iv, 0, out, 0, IV_LENGTH);
		System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	/**
	 * Throws on text that is not Base64 or not encrypted with this key.
	 */
	public static String decrypt(String cipherText) throws Exception {
		byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"),
				new IvParameterSpec(in, 0, IV_LENGTH));
		return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), "utf-8");
	}
}
