/*
 * Triple DES (DESede) string cipher: encrypt turns UTF-8 text into uppercase hex ciphertext and
 * decrypt reverses it. Both derive a 24-byte key with getKeyBytes and use the same transformation
 * name, so their provider-default mode and padding match.
 */
package com.vellalin.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/********************************************************************************
 * 
 * 3des加密工具类
 * 
 ********************************************************************************/
public class TripleDesCipher {

	/**
	 * 字节数组转16进制
	 */
	private String toHexString(byte[] bytes) {
		StringBuilder hexString = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF stops sign extension, e.g. byte -1 gives "ff", not "ffffffff";
			// single digits get a leading 0, so 0x0A becomes "0A".
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() == 1) {
				hexString.append('0');
			}
			hexString.append(hex.toUpperCase());
		}
		return hexString.toString();
	}

	/**
	 * 16进制转字节数组
	 */
	private byte[] fromHexString(String hexString) {
		// Each hex pair becomes one byte, e.g. "0AFF" gives {10, -1}; an odd last digit is dropped
		// and a non-hex pair throws NumberFormatException.
		byte[] bytes = new byte[hexString.length() / 2];
		for (int idx = 0; idx < bytes.length; ++idx) {
			int hi = Integer.valueOf(hexString.substring(idx * 2, idx * 2 + 2),
					16);
			bytes[idx] = (byte) hi;
		}
		return bytes;
	}

	/**
	 * 产生24位密钥字节码
	 */
	private byte[] getKeyBytes(final String key)
			throws UnsupportedEncodingException {
		// The key's UTF-8 bytes fill 24 bytes: shorter keys are zero-padded, e.g. a 10-byte key
		// leaves bytes 10 to 23 as 0, and longer ones are cut at 24.
		byte[] keyBytes = new byte[24];
		byte[] temp = key.getBytes("utf-8");

		if (keyBytes.length > temp.length) {
			System.arraycopy(temp, 0, keyBytes, 0, temp.length);
		} else {
			System.arraycopy(temp, 0, keyBytes, 0, keyBytes.length);
		}

		return keyBytes;
	}

	/**
	 * 3des加密
	 */
	public String encrypt(String str, String key)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		SecretKeySpec secretKey = new SecretKeySpec(getKeyBytes(key), "DESede");
		Cipher cipher = Cipher.getInstance("DESede");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		byte[] enBytes = cipher.doFinal(str.getBytes("utf-8"));
		return toHexString(enBytes);
	}

	/**
	 * 3des解密
	 */
	public String decrypt(String str, String key)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		SecretKeySpec secretKey = new SecretKeySpec(getKeyBytes(key), "DESede");
		Cipher cipher = Cipher.getInstance("DESede");
		cipher.init(Cipher.DECRYPT_MODE, secretKey);
		byte[] deBytes = cipher.doFinal(fromHexString(str));
		return new String(deBytes, "utf-8");
	}
}
