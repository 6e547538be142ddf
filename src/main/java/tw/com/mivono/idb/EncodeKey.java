/*
 * Wraps one fixed eight-byte constant as a DES key, returning a new SecretKeySpec on every call.
 */
package tw.com.mivono.idb;

import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

/**
 * 設定檔加解密用的 DES 金鑰，每次執行都相同，才能讀回上次存的設定
 */
public class EncodeKey {

	private static final byte[] KEY = { 0x62, 0x77, 0x20, 0x06, 0x28, 0x11, 0x56, 0x54 };

	public Key getKey() {
		return new SecretKeySpec(KEY, "DES");
	}
}
