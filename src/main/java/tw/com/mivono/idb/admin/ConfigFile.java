/*
 * Keeps settings in a Properties table, serialized and DES-encrypted with the EncodeKey key in
 * config/conf. getConf decrypts the whole file on every call and returns one key; setConf changes
 * one key and rewrites the whole file.
 */
package tw.com.mivono.idb.admin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

import tw.com.mivono.idb.EncodeKey;
import tw.com.mivono.idb.Portal;
import tw.com.mivono.idb.config.DefaultConf;

/**
 *
 * 存取設定檔案。
 *
 *
 *
 */
public class ConfigFile {

	/**
	 * Because this table is static, every instance shares one table, which holds whatever was read
	 * or set last.
	 */
	private static Properties props = new Properties();
	private EncodeKey ek = new EncodeKey();
	private String userhome = Portal.CONFIG_PATH;

	public String getConf(String key) {
		File f = new File(userhome + "/config");
		if (!f.exists())
			f.mkdirs();
		try {
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, ek.getKey());
			InputStream input = new CipherInputStream(new FileInputStream(
					new File(userhome + "/config/conf")), cipher);
			ObjectInputStream in = new ObjectInputStream(input);
			props = (Properties) in.readObject();
			in.close();
		} catch (FileNotFoundException e) {
			// If the file is missing, DefaultConf is created and the lookup falls back to the
			// table already in memory, which may lack the key and return null.
			new DefaultConf();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return props.getProperty(key);
	}

	public void setConf(String key, String value) {
		File f = new File(userhome + "/config");
		if (!f.exists())
			f.mkdirs();
		// setConf saves the in-memory table, so call getConf first if the file should keep keys
		// that were not set since start-up.
		props.setProperty(key, value);
		try {
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, ek.getKey());
			OutputStream output = new CipherOutputStream(new FileOutputStream(
					new File(userhome + "/config/conf")), cipher);
			ObjectOutputStream os = new ObjectOutputStream(output);
			os.writeObject(props);
			os.close();
		} catch (FileNotFoundException e) {
			new File(userhome + "/config").mkdir();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
