package tw.com.mivono.idb.proxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * 將系統與Firefox指向本機的過濾proxy，uninstall/Proxy 為其還原
 */
public class SetProxy {

	/**
	 * Shared by the registry value, the Firefox prefs and FilterProxy, and tests connect to it
	 * too, so any change must happen before setProxy runs.
	 */
	public static int PORT = 8580;

	public void setProxy(ADSL adsl) {
		try {
			// Runtime.exec does not wait for reg to finish, and the short sleeps space the
			// launches. An IOException skips only the later registry writes.
			Runtime.getRuntime()
					.exec("reg add \"HKCU\\software\\microsoft\\windows\\currentversion\\internet settings\" "
							+ "/v ProxyEnable /t reg_dword /d 00000001 /f");
			Thread.sleep(100);
			Runtime.getRuntime()
					.exec("reg add \"HKCU\\software\\microsoft\\windows\\currentversion\\internet settings\" "
							+ "/v ProxyServer /t reg_sz /d 127.0.0.1:" + PORT + " /f");
			Thread.sleep(100);
			Runtime.getRuntime()
					.exec("reg add \"HKCU\\software\\microsoft\\windows\\currentversion\\internet settings\" "
							+ "/v ProxyOverride /t reg_sz /d <local> /f");
			Thread.sleep(100);
			Runtime.getRuntime()
					.exec("reg add \"HKEY_CURRENT_USER\\Software\\Policies\\Microsoft\\Internet "
							+ "Explorer\\Control Panel\" /v ConnectionsTab /t reg_dword /d 00000001 /f");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		setFireFox();
		new FilterProxy(PORT).start();
	}

	/**
	 * 備份Firefox的prefs.js到backup資料夾，再設定proxy
	 */
	private void setFireFox() {
		String profPath = "C:/Documents and Settings/" + System.getProperty("user.name")
				+ "/Application Data/Mozilla/Firefox/";
		try {
			BufferedReader br = new BufferedReader(new FileReader(profPath + "profiles.ini"));
			String line;
			String fullPath = "";
			while ((line = br.readLine()) != null) {
				if (line.contains("Path=")) {
					// Takes the text after the first "Path=", e.g. Path=Profiles/x.default gives
					// .../Firefox/Profiles/x.default; if no line matches, fullPath stays empty.
					fullPath = profPath + line.substring(5);
					break;
				}
			}
			br.close();
			File backup = new File(fullPath + "/backup/prefs.js");
			// 只備份原始設定
			if (!backup.exists()) {
				backup.getParentFile().mkdirs();
				FileInputStream fis = new FileInputStream(fullPath + "/prefs.js");
				FileOutputStream fos = new FileOutputStream(backup);
				fis.transferTo(fos);
				fis.close();
				fos.close();
			}
			Writer wr = new FileWriter(fullPath + "/prefs.js", true);
			wr.write("user_pref(\"network.proxy.type\", 1);\n");
			wr.write("user_pref(\"network.proxy.share_proxy_settings\", true);\n");
			wr.write("user_pref(\"network.proxy.http\", \"127.0.0.1\");\n");
			wr.write("user_pref(\"network.proxy.http_port\", " + PORT + ");\n");
			wr.write("user_pref(\"network.proxy.ssl\", \"127.0.0.1\");\n");
			wr.write("user_pref(\"network.proxy.ssl_port\", " + PORT + ");\n");
			wr.close();
		} catch (Exception e) {
			// 有錯就不作了
			e.printStackTrace();
		}
	}
}
