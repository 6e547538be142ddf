/*
 * Writes ./regedit/ADSL.reg, which sets every saved connection entry under Internet
 * Settings\Connections to one fixed binary value. The constructor exports that key to
 * ./regedit/getADSL.reg, waits for the export to finish and parses the connection names out of it.
 * setADSLProxy runs twice on construction, once at the end of exportADSLRegistry and once from the
 * constructor, and each run that finds names overwrites the same file. Nothing here imports the file.
 */
package tw.com.mivono.idb.uninstall;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 還原ADSL連線的proxy設定
 */
public class ADSL {

	public ADSL() {
		exportADSLRegistry();
		setADSLProxy();
	}

	/**
	 * 匯出ADSL註冊機碼
	 */
	public void exportADSLRegistry() {
		String reg = "REG EXPORT \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\Connections\" ./regedit/getADSL.reg /y";
		Process p = null;
		try {
			// /y overwrites an export left by an earlier run without asking.
			p = Runtime.getRuntime().exec(reg);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 等待匯出reg檔
		try {
			if (p != null) {
				p.waitFor();
			}
			setADSLProxy();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取得reg檔中的ADSL名稱
	 *
	 * @return ADSL名稱清單
	 */
	@SuppressWarnings("resource")
	public ArrayList<String> getNames() {
		// 儲存名稱
		ArrayList<String> al = new ArrayList<String>();
		try {
			// A missing export file is caught below and yields an empty list.
			InputStream is = new BufferedInputStream(new FileInputStream(new File(
					"./regedit/getADSL.reg")));
			// reg檔為UTF-16編碼
			BufferedReader br = new BufferedReader(
					new InputStreamReader(is, "UTF-16"));
			String line = "";
			StringBuffer sb = new StringBuffer();
			while ((line = br.readLine()) != null) {
				sb.append(line).append("\n");
			}
			// 設定名稱，略過前面非連線名稱的部分
			String[] s = sb.toString().split("\n\"");
			for (int i = 3; i < s.length; i++) {
				// A piece such as MyDSL"=hex:46,00,... splits at the first quote, giving "MyDSL".
				String[] sp = s[i].split("\"");
				al.add(sp[0]);
			}
			br.close();
			return al;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return al;
	}

	/**
	 * 還原ADSL連線的原始proxy設定
	 */
	public void setADSLProxy() {
		// 查詢機碼中的ADSL名稱
		ArrayList<String> name = getNames();
		// With no names the file is not written.
		if (name != null && name.size() != 0) {
			String head = "Windows Registry Editor Version 5.00\r\n\r\n";
			String path = "[HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\" +
					"CurrentVersion\\Internet Settings\\Connections]\r\n";
			// Each output line is a quote, the name, then this text, which closes the name and
			// supplies the hex data continued over lines ending in backslashes.
			String value = "\"=hex:46,00,00,00,06,00,00,00,01,00,00,00,00,00,00,00,00,00,00,00,00,00,00,\\\n" +
					"  00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,\\\n" +
					"  00,00,00,00,00,00,00,00";
			try {
				BufferedWriter bwr = new BufferedWriter(new FileWriter("./regedit/ADSL.reg"));
				// 寫入註冊機碼
				bwr.write(head);
				bwr.write(path);
				for (int i = 0; i < name.size(); i++) {
					bwr.write("\"" + name.get(i) + value + "\n");
				}
				bwr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
