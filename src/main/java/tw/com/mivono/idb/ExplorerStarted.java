/*
 * Runs Windows tasklist as headerless CSV and returns true at the first process whose image name
 * is explorer.exe; main prints the result.
 */
package tw.com.mivono.idb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 檢查系統是否已經啟動explorerStarted
 *
 */
public class ExplorerStarted {
	public static boolean hasExplorerStarted() throws IOException {
		Process p = new ProcessBuilder("tasklist.exe", "/fo", "csv", "/nh")
				.start();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(p
				.getInputStream()))) {
			for (String line = null; (line = br.readLine()) != null;) {
				// Takes the first CSV column, turns its quotes into spaces, then trims and
				// lowercases it, so a quoted Explorer.EXE row also matches.
				if (line.split(",")[0].replace('"', ' ').trim().toLowerCase()
						.equals("explorer.exe"))
					return true;
			}
		}
		return false;
	}

	public static void main(String[] args) {
		try {
			System.out.println(hasExplorerStarted());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
