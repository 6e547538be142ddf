/*
 * Static flags carry the password window's result between instances. The first construction, with
 * isInput false, opens Input. Input sets the flags and constructs again, and that instance writes
 * ./un.tmp only when isOK is true; Restore requires that file.
 */
package tw.com.mivono.idb.uninstall;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * 解除安裝程式使用的類別
 */
public class Uninstall {

	public static boolean isOK = false;
	public static boolean isInput = false;

	public Uninstall() {
		if (!isInput) {
			new Input();
		} else {
			if (isOK) {
				// 建立解除安裝記錄檔
				try {
					Writer wr = new FileWriter("./un.tmp");
					wr.write("tmp");
					wr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void main(String[] args) {
		new Uninstall();
	}

}
