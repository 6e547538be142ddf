/*
 * Restores the current user's proxy and startup settings in the registry and the default Firefox
 * profile's prefs.js. proxy first builds ADSL.reg through ADSL, then runs reg.exe commands
 * directly and writes uninstall.reg with overlapping values. connectTag writes noConnect.reg.
 * impReg imports all three files with regedit, so it must run after proxy and connectTag.
 * restoreFireFox replaces prefs.js with the copy in the profile's backup folder.
 */
package tw.com.mivono.idb.uninstall;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;

/**
 * 還原proxy設定
 */
public class Proxy {

	public void proxy() {
		// The ADSL constructor blocks until the registry export has finished.
		new ADSL();

		try {
			Runtime.getRuntime()
					.exec("reg delete \"HKCU\\software\\microsoft\\windows\\currentversion\\internet settings\" /v ProxyServer /f");
			// exec does not wait for reg.exe, so these 100 ms pauses only space out the launches.
			Thread.sleep(100);
			Runtime.getRuntime()
					.exec("reg delete \"HKCU\\software\\microsoft\\windows\\currentversion\\internet settings\" /v ProxyOverride /f");
			Thread.sleep(100);
			Runtime.getRuntime()
					.exec("reg add \"HKCU\\software\\microsoft\\windows\\currentversion\\internet settings\" "
							+ "/v ProxyEnable /t reg_dword /d 00000000 /f");
			Thread.sleep(100);
			Runtime.getRuntime()
					.exec("reg delete \"HKCU\\software\\microsoft\\windows\\currentversion\\Run\" /v NGA /f");
			Thread.sleep(100);
			Runtime.getRuntime()
					.exec("reg add \"HKEY_CURRENT_USER\\Software\\Policies\\Microsoft\\Internet "
							+ "Explorer\\Control Panel\" /v ConnectionsTab /t reg_dword /d 00000000 /f");
			Thread.sleep(100);
			// Force-ends every reg.exe process, including any of the commands above that is still
			// running.
			String killreg = "taskkill /f /im reg.exe";
			Runtime.getRuntime().exec(killreg);
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// 還原proxy
		try {
			Writer wr = new FileWriter("./regedit/uninstall.reg");
			wr.write("Windows Registry Editor Version 5.00\r\n");
			wr.write("\r\n");
			wr.write("[HKEY_CURRENT_USER\\SOFTWARE\\Microsoft"
					+ "\\Windows\\CurrentVersion\\Run]\r\n");
			// In .reg syntax, =- deletes the value when the file is imported.
			wr.write("\"NGA\"=-");
			wr.write("\r\n");
			wr.write("\r\n");
			wr.write("[HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion"
					+ "\\Internet Settings]\r\n");
			wr.write("\"ProxyEnable\"=dword:00000000\r\n");
			wr.write("\"ProxyServer\"=-\r\n");
			wr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void connectTag() {
		// 取得系統名稱
		String getOS = System.getProperty("os.name");
		// 是Windows系統才做
		if (getOS.contains("Windows")) {
			String head = "Windows Registry Editor Version 5.00\r\n\r\n";
			String path = "[HKEY_CURRENT_USER\\Software\\Policies\\Microsoft\\Internet "
					+ "Explorer\\Control Panel]\r\n";
			String value = "\"ConnectionsTab\"=dword:00000000";
			try {
				BufferedWriter bwr = new BufferedWriter(new FileWriter("./regedit/noConnect.reg"));
				bwr.write(head);
				bwr.write(path);
				bwr.write(value);
				bwr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void impReg() {
		try {
			// Each regedit /s import runs without a prompt and without waiting, so the files must
			// already have been written by proxy and connectTag.
			Runtime.getRuntime().exec("regedit /s ./regedit/uninstall.reg");
			Runtime.getRuntime().exec("regedit /s ./regedit/ADSL.reg");
			Runtime.getRuntime().exec("regedit /s ./regedit/noConnect.reg");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 還原Firefox設定
	 */
	@SuppressWarnings("resource")
	public void restoreFireFox() {
		String winName = System.getProperty("user.name");
		// The profile root uses the Documents and Settings layout; if profiles.ini is not there,
		// the open throws, the catch below prints it and nothing changes.
		String profPath = "C:/Documents and Settings/" + winName
				+ "/Application Data/Mozilla/Firefox/";
		String defaultPath = "";
		String fullPath = "";
		try {
			// 讀取profiles.ini取得設定檔路徑
			BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
					profPath+"profiles.ini"));
			BufferedReader dis = new BufferedReader(
					new InputStreamReader(bis));
			while ((defaultPath = dis.readLine()) != null) {
				// The first line containing Path= is used, and substring(5) drops that prefix:
				// Path=Profiles/x.default becomes profPath plus Profiles/x.default. If no line
				// matches, fullPath stays empty and nothing is changed.
				if (defaultPath.contains("Path=")) {
					fullPath = profPath + defaultPath.substring(5);
					break;
				}
			}
			bis.close();
			dis.close();
			if (fullPath.equals("")) {
				return;
			}
			// 刪除prefs.js，但備份讀不到就保留
			File file = new File(fullPath + "/prefs.js");
			if (new File(fullPath + "/backup/prefs.js").canRead()) {
				file.delete();
			}
			// 複製backup/prefs.js
			copyFile(new File(fullPath + "/backup/prefs.js"), new File(fullPath
					+ "/prefs.js"));
		} catch (Exception e) {
			// 有錯就不作了
			e.printStackTrace();
		}
	}

	/**
	 * 複製
	 *
	 * @param f1 來源
	 * @param f2 目標
	 * @throws Exception
	 */
	private void copyFile(File f1, File f2) throws Exception {
		// Opening f2 creates or truncates it. Data is copied in 1024-byte chunks, read or write
		// errors are printed, and both streams are closed in finally.
		FileInputStream fis = new FileInputStream(f1);
		FileOutputStream fos = new FileOutputStream(f2);
		try {
			byte[] buf = new byte[1024];
			int i = 0;
			while ((i = fis.read(buf)) != -1) {
				fos.write(buf, 0, i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				fis.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
	}

}
