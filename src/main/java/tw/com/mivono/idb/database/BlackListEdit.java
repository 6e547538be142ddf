/*
 * Reads and edits the plain-text black list, white list and site database, one trimmed entry per
 * line. Edits always read the whole file, change the list in memory and rewrite the file. match
 * decides whether a host falls under an entry, including subdomains. inList and getType apply it
 * to every line, and FilterProxy uses them on each request.
 */
package tw.com.mivono.idb.database;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import tw.com.mivono.idb.Portal;
import tw.com.mivono.idb.config.Config;

/**
 * 黑白名單與資料庫的讀取、編輯
 */
public class BlackListEdit {

	public static final String BLACKLIST = "./blacklist/blacklist";
	public static final String WHITELIST = "./blacklist/whitelist";

	/**
	 * 資料庫檔案，每行 "類型,網域"
	 */
	public static File getDBFile() {
		// Resolved under Portal.CONFIG_PATH, unlike the black and white lists, which are relative
		// to the working directory.
		return new File(Portal.CONFIG_PATH, "/nga.db");
	}

	public String getDBVersion() {
		Config conf = new Config();
		conf.getConfFile();
		return conf.getDbVersion();
	}

	/**
	 * 讀取名單或資料庫的每一行，檔案不存在時為空
	 */
	public List<String> getList(String path) {
		// Lines are trimmed and blank ones dropped, so "  a.com  " is stored as "a.com" and gaps
		// in the file disappear.
		List<String> list = new ArrayList<String>();
		try {
			BufferedReader br = new BufferedReader(new FileReader(path));
			String line;
			while ((line = br.readLine()) != null) {
				if (!line.trim().equals(""))
					list.add(line.trim());
			}
			br.close();
		} catch (IOException e) {
			// 沒有檔案就是空的名單
		}
		return list;
	}

	/**
	 * Overwrites the whole file with one entry per line, ending with "\n". An IOException is
	 * printed and the file may be left partly written.
	 */
	public void saveList(String path, List<String> list) {
		try {
			Writer wr = new FileWriter(path);
			for (String s : list) {
				wr.write(s + "\n");
			}
			wr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addList(String path, String host) {
		List<String> list = getList(path);
		// The duplicate test is exact and case-sensitive, so "A.com" is still added when "a.com"
		// is present.
		if (!list.contains(host)) {
			list.add(host);
			saveList(path, list);
		}
	}

	public void removeList(String path, String host) {
		List<String> list = getList(path);
		// List.remove drops only the first equal entry. Because addList never adds an exact
		// duplicate, that is normally the only one.
		list.remove(host);
		saveList(path, list);
	}

	/**
	 * 網域等於名單項目或為其子網域
	 */
	public static boolean match(String host, String entry) {
		return host.equalsIgnoreCase(entry) || host.toLowerCase().endsWith("." + entry.toLowerCase());
	}

	public boolean inList(String path, String host) {
		for (String entry : getList(path)) {
			if (match(host, entry))
				return true;
		}
		return false;
	}

	/**
	 * @return 網域在資料庫中的阻擋類型 1 到 4，不在資料庫中為 0
	 */
	public int getType(String host) {
		// Scans the database in file order and returns the type of the first matching line. Lines
		// that do not split into exactly two fields on the comma are skipped.
		for (String line : getList(getDBFile().getPath())) {
			String[] s = line.split(",");
			if (s.length == 2 && match(host, s[1].trim()))
				return Integer.parseInt(s[0].trim());
		}
		return 0;
	}
}
