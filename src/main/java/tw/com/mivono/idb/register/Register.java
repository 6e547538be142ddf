/*
 * Registers the program to start at logon: the constructor finds where this class was loaded from
 * and adds javaw -jar "that path" under the user's Run key as value NGA.
 */
package tw.com.mivono.idb.register;

import java.io.File;
import java.io.IOException;

/**
 * 開機時自動執行：HKCU\...\Run 的 NGA 值（uninstall/Proxy 刪除同一個值）
 */
public class Register {

	public Register() {
		try {
			String path = new File(Register.class.getProtectionDomain().getCodeSource().getLocation().toURI())
					.getAbsolutePath();
			Runtime.getRuntime()
					.exec("reg add \"HKCU\\software\\microsoft\\windows\\currentversion\\Run\" /v NGA /t reg_sz /d \"javaw -jar \\\""
							+ path + "\\\"\" /f");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
