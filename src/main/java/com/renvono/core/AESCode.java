/*
 * Turns an encrypted server reply back into text. Any failure, such as bad Base64, a wrong key or
 * bad padding, is logged and returns null instead of throwing, so callers must handle null.
 */
package com.renvono.core;

import android.util.Base64;

import net.sourceforge.simcpuxs.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 服务器返回的数据：AES/CBC/PKCS5Padding 加密后 Base64，密钥和向量取字符串的 UTF-8 字节，补零或截成16位
 */
public class AESCode {
	public static String desEncrypt(String data, String key, String iv) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(toBytes16(key), "AES"), new IvParameterSpec(toBytes16(iv)));
			return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			LogUtil.e("解密失败：" + e);
			return null;
		}
	}

	private static byte[] toBytes16(String s) {
		// Arrays.copyOf pads with zero bytes or cuts, so a 5-byte string becomes 16 bytes with 11
		// zeros, and a 24-byte string keeps only its first 16.
		return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), 16);
	}
}
