/*
 * Encodes a string to Base64 twice over its UTF-8 bytes and decodes it back the same way. For
 * example, "ab" becomes "YWI=" and then "WVdJPQ==". The decoder is the MIME variant, so a decode
 * works on the result of an encode whether or not line breaks were added.
 */
package tw.com.mivono.idb.database;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 兩次 Base64 編碼與解碼，用於密碼檔與記錄檔
 */
public class DoubleBase64 {

	public String doubleBase64encode(String s) {
		Base64.Encoder encoder = Base64.getEncoder();
		String once = encoder.encodeToString(s.getBytes(StandardCharsets.UTF_8));
		return encoder.encodeToString(once.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * 解碼時略過換行，分行或不分行的編碼都可讀
	 */
	public String doubleBase64decode(String s) {
		Base64.Decoder decoder = Base64.getMimeDecoder();
		byte[] once = decoder.decode(s.getBytes(StandardCharsets.UTF_8));
		return new String(decoder.decode(once), StandardCharsets.UTF_8);
	}
}
