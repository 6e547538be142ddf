/*
 * Truncates or creates ./blacklist/blacklist and ./blacklist/whitelist as empty files each time it
 * is constructed.
 */
package tw.com.mivono.idb.config;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class DefaultList {

	public static void main(String[] args) {
		new DefaultList();
	}
	
	public DefaultList(){
		setDefaultBlack();
		setDefaultWhite();
	}

	public void setDefaultBlack() {
		try {
			// FileWriter throws if ./blacklist is missing. The error is only printed.
			Writer wr = new FileWriter("./blacklist/blacklist");
			wr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void setDefaultWhite() {
		try {
			Writer wr = new FileWriter("./blacklist/whitelist");
			wr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
}
