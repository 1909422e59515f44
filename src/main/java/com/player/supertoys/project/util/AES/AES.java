/*
 * Encrypts bytes with AES using a key held in the class and returns the ciphertext as one Base64
 * line.
 */
package com.player.supertoys.project.util.AES;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码加密：AES/ECB/PKCS5Padding，结果为 Base64 字符串
 */
public class AES {

	// 应用固定密钥（16 字节）
	private static final String KEY = "SuperToysApp2016";

	public String encrypt(byte[] data) throws Exception {
		SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes("UTF-8"), "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keySpec);
		// PKCS5 padding rounds up to the next 16-byte block, so a 5-byte input becomes 16 bytes
		// and 24 Base64 characters. NO_WRAP keeps line breaks out of the result.
		return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
	}
}
