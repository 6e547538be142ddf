/*
 * Keeps one encrypted settings file for each named forbid schedule, in the forbid folder under the
 * user's .nga config path. Each file is a serialized Properties table, DES-encrypted with the
 * EncodeKey key. getConf decrypts the file to return one value, setConf rewrites the file with one
 * value changed, and loadConfig copies every schedule field into a ForbidConfig.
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
import tw.com.mivono.idb.config.DefaultConf;
import tw.com.mivono.idb.config.ForbidConfig;

public class ForbidConfigFile {
	private static String userhome = System.getProperty("user.home");
	public static String FORBIDCONFIGROOTPATH = userhome
			+ "/.nga/config/forbid";
	/**
	 * Because this table is static, every instance shares it: it holds the file read last, and
	 * setConf writes that whole table under this instance's name.
	 */
	private static Properties props = new Properties();
	private EncodeKey ek = new EncodeKey();
	private String configName;

	/**
	 * Creates the folder tree when the instance is built, so later writes find it.
	 */
	public ForbidConfigFile(String configName) {
		File f = new File(FORBIDCONFIGROOTPATH);
		if (!f.exists()) {
			f.mkdirs();
		}
		this.configName = configName;
	}

	public String getConf(String key) {
		try {
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, ek.getKey());
			File file = new File(FORBIDCONFIGROOTPATH, configName);
			// A missing file is not read: ForbidConfig saves a new one, and the value comes from
			// whatever the shared table already holds.
			if (file.exists()) {
				InputStream input = new CipherInputStream(new FileInputStream(
						file), cipher);
				ObjectInputStream in = new ObjectInputStream(input);
				props = (Properties) in.readObject();
				in.close();
			}
			// 設定檔不存在就產生一份新的
			else {
				ForbidConfig forbidConfig = new ForbidConfig(configName);
				forbidConfig.saveConfFile();
			}
		} catch (FileNotFoundException e) {
			new DefaultConf();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns null when the key is absent.
		return props.getProperty(key);
	}

	public void setConf(String key, String value) {
		props.setProperty(key, value);
		try {
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, ek.getKey());
			File file = new File(FORBIDCONFIGROOTPATH);
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(FORBIDCONFIGROOTPATH, configName);
			OutputStream output = new CipherOutputStream(new FileOutputStream(
					file), cipher);
			ObjectOutputStream os = new ObjectOutputStream(output);
			os.writeObject(props);
			os.close();
		} catch (FileNotFoundException e) {
			new File(FORBIDCONFIGROOTPATH).mkdir();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 從檔案讀一個ForbidConfig物件回來，檔案不存在時回傳新建的ForbidConfig
	 *
	 * @return
	 */
	public ForbidConfig loadConfig() {
		ForbidConfig config = null;
		File file = new File(FORBIDCONFIGROOTPATH, configName);
		// Only an existing file is read; otherwise a new ForbidConfig with this name is returned
		// and nothing is written.
		if (file.exists()) {
			config = new ForbidConfig(configName);
			// Each getConf call decrypts the file again; Boolean.valueOf gives false for a missing
			// value or any value other than "true", so such days stay off.
			config.setForbidEnable(Boolean.valueOf(getConf(ForbidConfig.FORBIDENABLE)));
			config.setEndTimeH(getConf(ForbidConfig.STOPTIMEH));
			config.setEndTimeM(getConf(ForbidConfig.STOPTIMEM));
			config.setFri(Boolean.valueOf(getConf(ForbidConfig.FRI)));
			config.setMon(Boolean.valueOf(getConf(ForbidConfig.MON)));
			config.setName(configName);
			config.setSat(Boolean.valueOf(getConf(ForbidConfig.SAT)));
			config.setStartTimeH(getConf(ForbidConfig.STARTTIMEH));
			config.setStartTimeM(getConf(ForbidConfig.STARTTIMEM));
			config.setSun(Boolean.valueOf(getConf(ForbidConfig.SUN)));
			config.setThu(Boolean.valueOf(getConf(ForbidConfig.THU)));
			config.setTue(Boolean.valueOf(getConf(ForbidConfig.TUE)));
			config.setWed(Boolean.valueOf(getConf(ForbidConfig.WED)));
		} else {
			config = new ForbidConfig(configName);
		}
		return config;
	}
}
