/*
 * Force-ends all NGA.exe processes and then all firefox.exe processes with taskkill, both from the
 * constructor; exec does not wait, so they may still be running when it returns.
 */
package tw.com.mivono.idb.uninstall;

import java.io.IOException;

/**
 * 關閉程式
 */
public class CloseApp {

	public CloseApp() {
		closeNGA();
		closeFireFox();
	}

	/**
	 * 關閉NGA
	 */
	public void closeNGA() {
		Runtime rt = Runtime.getRuntime();
		String killNGA = "taskkill /f /im NGA.exe";
		try {
			rt.exec(killNGA);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 關閉Firefox
	 */
	public void closeFireFox() {
		Runtime rt = Runtime.getRuntime();
		String killFF = "taskkill /f /im firefox.exe";
		try {
			rt.exec(killFF);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
