/*
 * Runs the restore only when ./un.tmp can be opened, which Uninstall writes after a correct
 * password; otherwise the open throws and nothing runs. The steps close the apps, then run proxy,
 * connectTag, impReg and restoreFireFox.
 */
package tw.com.mivono.idb.uninstall;

import java.io.FileReader;

public class Restore {

	/**
	 * 還原功能，把系統上的Proxy還原回原始設定
	 *
	 * @param args
	 */
	public static void main(String[] args) {
		FileReader fr;
		try {
			fr = new FileReader("./un.tmp");
			// 先關閉程式
			new CloseApp();
			// 還原proxy
			Proxy p = new Proxy();
			p.proxy();
			p.connectTag();
			p.impReg();
			p.restoreFireFox();
			fr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
