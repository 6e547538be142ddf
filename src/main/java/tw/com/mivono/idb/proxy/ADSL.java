/*
 * Points every dial-up connection found in the registry at the local filter proxy. exportADSL
 * exports the current Connections key to getADSL.reg and waits for that export to finish.
 * setADSLProxy then reads the connection names from that file through getNames and writes
 * setADSL.reg with one proxy value per name, and finally regedit imports it silently. The order
 * matters, because getNames reads the file the export writes.
 */
package tw.com.mivono.idb.proxy;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 設定ADSL連線的proxy，uninstall/ADSL 為其還原
 */
public class ADSL {

	public static final String REGFILE = "./regedit/setADSL.reg";

	/**
	 * 匯出ADSL註冊機碼，寫入並匯入開啟proxy的reg檔
	 */
	public void exportADSL() {
		// /y overwrites an earlier getADSL.reg without asking.
		String reg = "REG EXPORT \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\Connections\" ./regedit/getADSL.reg /y";
		Process p = null;
		try {
			p = Runtime.getRuntime().exec(reg);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 等待匯出reg檔
		try {
			if (p != null) {
				// Waiting matters because setADSLProxy reads getADSL.reg right after this. If exec
				// failed, p stays null and the old file, if any, is used.
				p.waitFor();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		setADSLProxy();
		try {
			// The import is started without waiting for it to finish.
			Runtime.getRuntime().exec("regedit /s " + REGFILE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取得reg檔中的ADSL名稱
	 */
	public ArrayList<String> getNames() {
		ArrayList<String> al = new ArrayList<String>();
		try {
			InputStream is = new BufferedInputStream(new FileInputStream(new File("./regedit/getADSL.reg")));
			// reg檔為UTF-16編碼
			BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-16"));
			String line = "";
			StringBuffer sb = new StringBuffer();
			while ((line = br.readLine()) != null) {
				sb.append(line).append("\n");
			}
			br.close();
			// 略過前面非連線名稱的部分
			String[] s = sb.toString().split("\n\"");
			// Each remaining piece starts right after a quote that opens a line, and the name is
			// the text up to the next quote.
			for (int i = 3; i < s.length; i++) {
				al.add(s[i].split("\"")[0]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return al;
	}

	/**
	 * 每個ADSL連線都使用本機的過濾proxy
	 */
	public void setADSLProxy() {
		ArrayList<String> name = getNames();
		String server = "127.0.0.1:" + SetProxy.PORT;
		String bypass = "<local>";
		// 連線設定：版本、計數、旗標3(直接連線+proxy)、proxy長度與字串、例外長度與字串
		StringBuilder value = new StringBuilder("\"=hex:46,00,00,00,06,00,00,00,03,00,00,00");
		for (String s : new String[] { server, bypass }) {
			// Each string is preceded by its length as one hex byte plus three zero bytes. For
			// example, 14 characters gives ",0e,00,00,00".
			value.append(String.format(",%02x,00,00,00", s.length()));
			for (char c : s.toCharArray()) {
				// Each character is written as a single hex byte, so the strings must stay within
				// one-byte character codes.
				value.append(String.format(",%02x", (int) c));
			}
		}
		// Fixed zero bytes close the value after the exception list.
		value.append(",00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00");
		try {
			BufferedWriter bwr = new BufferedWriter(new FileWriter(REGFILE));
			bwr.write("Windows Registry Editor Version 5.00\r\n\r\n");
			bwr.write("[HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\"
					+ "CurrentVersion\\Internet Settings\\Connections]\r\n");
			for (int i = 0; i < name.size(); i++) {
				// Each line is the quoted connection name followed by value, which begins with the
				// closing quote and "=hex:".
				bwr.write("\"" + name.get(i) + value + "\r\n");
			}
			bwr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
