/*
 * Gives each test a fresh configuration home and writes stop periods the way the settings panel
 * would. reset and savePeriod both end with ForbidTime.loadForbidList, so the cached periods match
 * the files.
 */
package tw.com.mivono.idb;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import tw.com.mivono.idb.admin.ForbidTime;
import tw.com.mivono.idb.config.DefaultList;
import tw.com.mivono.idb.config.ForbidConfig;
import tw.com.mivono.idb.ntp.NTP;

/**
 * 測試用：清空 user.home 下的 .nga，指向本機的更新伺服器(8680)與校時伺服器，清空黑白名單
 */
public class TestHome {

	public static final String SERVER = "http://127.0.0.1:8680";

	public static void reset() throws IOException {
		File home = new File(Portal.CONFIG_PATH);
		delete(home);
		new File(home, "config").mkdirs();
		Writer w = new FileWriter(new File(home, "config/web.properties"));
		w.write("domain=" + SERVER + "\nntp=127.0.0.1\n");
		w.close();
		new DefaultList();
		ForbidTime.loadForbidList();
	}

	/**
	 * 如同 ForbidPanel 存一個啟用的停止上網時段 startH:00 到 endH:59，today 為 false 時今天不在其中
	 */
	public static void savePeriod(String name, int startH, int endH, boolean today) {
		// The NTP text from index 20 on is today's day abbreviation; when today is false, only
		// that day is turned off.
		String day = new NTP().getNtp().substring(20);
		String[] days = { ForbidConfig.SUN, ForbidConfig.MON, ForbidConfig.TUE, ForbidConfig.WED, ForbidConfig.THU,
				ForbidConfig.FRI, ForbidConfig.SAT };
		boolean[] on = new boolean[7];
		for (int i = 0; i < 7; i++)
			on[i] = today || !days[i].equals(day);
		ForbidConfig fc = new ForbidConfig(name);
		fc.setForbidEnable(true);
		fc.setSun(on[0]);
		fc.setMon(on[1]);
		fc.setTue(on[2]);
		fc.setWed(on[3]);
		fc.setThu(on[4]);
		fc.setFri(on[5]);
		fc.setSat(on[6]);
		// Hours wrap at 24, e.g. startH 10 and endH 33 give 10:00 to 09:59.
		fc.setStartTimeH(String.format("%02d", startH % 24));
		fc.setStartTimeM("00");
		fc.setEndTimeH(String.format("%02d", endH % 24));
		fc.setEndTimeM("59");
		fc.saveConfFile();
		ForbidTime.loadForbidList();
	}

	private static void delete(File f) {
		// Deletes depth first; listFiles gives null for a plain or missing file, and failed
		// deletes are ignored.
		File[] files = f.listFiles();
		if (files != null) {
			for (File c : files)
				delete(c);
		}
		f.delete();
	}
}
