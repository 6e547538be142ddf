/*
 * Fetches the update file from Portal.updateURL as trimmed UTF-8 lines. getLastVersion uses only
 * the first line. updateFormWeb rewrites the local database and the recorded database version only
 * when the second line differs from the stored version. manualUpdate wraps that with a progress
 * window and a result dialog, and getUpdateDate reports when the last update happened.
 */
package tw.com.mivono.idb.database;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import tw.com.mivono.idb.Portal;
import tw.com.mivono.idb.admin.InputLog;
import tw.com.mivono.idb.config.Config;
import tw.com.mivono.idb.panels.ShowProgress;

/**
 * 從更新伺服器的 nga.txt 更新資料庫：第一行程式版本，第二行資料庫版本，其後每行 "類型,網域"
 */
public class UpdateDB {

	private List<String> readWeb() throws IOException {
		URLConnection con = new URL(Portal.updateURL).openConnection();
		// Five-second connect and read limits, so an unreachable server fails instead of hanging
		// the caller.
		con.setConnectTimeout(5000);
		con.setReadTimeout(5000);
		BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
		List<String> lines = new ArrayList<String>();
		String line;
		while ((line = br.readLine()) != null) {
			lines.add(line.trim());
		}
		br.close();
		return lines;
	}

	/**
	 * @return 伺服器公告的最新程式版本，沒有回應時為 ""
	 */
	public String getLastVersion() {
		try {
			// An empty response makes get(0) throw. The catch turns that, like any network error,
			// into "".
			return readWeb().get(0);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 資料庫版本不同時下載新資料庫
	 *
	 * @return 伺服器是否有回應
	 */
	public boolean updateFormWeb() {
		try {
			List<String> lines = readWeb();
			Config conf = new Config();
			conf.getConfFile();
			// Any difference counts as new, not just a higher version. Fewer than two lines throws
			// and returns false.
			if (!lines.get(1).equals(conf.getDbVersion())) {
				// Everything from the third line on replaces the database file. The version is
				// saved only afterwards, and then the update log entry is written.
				new BlackListEdit().saveList(BlackListEdit.getDBFile().getPath(), lines.subList(2, lines.size()));
				conf.setDbVersion(lines.get(1));
				conf.saveConfFile();
				new InputLog().inputUpdateLog(true);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public void manualUpdate() {
		ShowProgress progress = new ShowProgress();
		progress.setVisible(true);
		// Runs the download on the calling thread. The progress window is disposed once it
		// returns, whether or not it succeeded.
		boolean ok = updateFormWeb();
		progress.dispose();
		if (ok) {
			// Shows the version read back from the saved config, so it reflects what was stored.
			JOptionPane.showMessageDialog(null, "資料庫更新完成，版本 : " + new BlackListEdit().getDBVersion(), "更新",
					JOptionPane.INFORMATION_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(null, "無法連線更新伺服器，請稍後再試", "更新",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * @return 上次更新時間，尚未更新過時為資料庫版本的日期
	 */
	public String getUpdateDate() {
		try {
			BufferedReader br = new BufferedReader(new FileReader(new File(Portal.CONFIG_PATH, "/log/update.log")));
			String s = br.readLine();
			br.close();
			// Only the first line of update.log is read and double-Base64 decoded.
			return new DoubleBase64().doubleBase64decode(s);
		} catch (Exception e) {
			String v = new BlackListEdit().getDBVersion();
			// When the log is missing or unreadable, the first eight characters of the database
			// version are read as yyyyMMdd. For example, "12345678" becomes "1234-56-78".
			return v.substring(0, 4) + "-" + v.substring(4, 6) + "-" + v.substring(6, 8);
		}
	}
}
