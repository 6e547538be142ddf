/*
 * Stores and checks a password kept in ~/.nga/config/secu, whose first line is the encoded
 * password and second line the encoded cue text. Both constructors create the config directory.
 * check needs the one-argument constructor, since it compares that field with the decoded first
 * line. getSuperPassword derives a code that changes with the date from the configured superCode.
 */
package tw.com.mivono.idb.admin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Calendar;

import tw.com.mivono.idb.config.Config;
import tw.com.mivono.idb.database.DoubleBase64;

public class Password {

	private String password;
	private String userhome = System.getProperty("user.home") + "/.nga";

	public Password(String password) {
		File f = new File(userhome,"/config");
		if (!f.exists()) {
			f.mkdirs();
		}
		this.password = password;
	}

	public Password() {
		File f = new File(userhome,"/config");
		if (!f.exists()) {
			f.mkdirs();
		}
	}

	public boolean check() {
		DoubleBase64 b64 = new DoubleBase64();
		try {
			String s = "";
			Reader r = new FileReader(userhome + "/config/secu");
			BufferedReader br = new BufferedReader(r);
			s = br.readLine();
			br.close();
			s = b64.doubleBase64decode(s);
			// With the no-argument constructor, password is null, so equals throws. The catch
			// turns that, like a missing file, into false.
			if(password.equals(s)){
				return true;
			}
			else{
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void setPassword(String psw,String cue) {
		DoubleBase64 b64 = new DoubleBase64();		
		// Rewrites secu in full. The line order must match what check reads first and getCueString
		// reads second.
		try (Writer wr = new FileWriter(userhome + "/config/secu")) {
			wr.write(b64.doubleBase64encode(psw) + "\n");
			wr.write(b64.doubleBase64encode(cue));
		} catch (Exception e) {
			e.printStackTrace();
		}    	
	}
	
	/**
	 * Only tests that the file exists, not that it holds a valid password line.
	 */
	public boolean hasPassword(){
		File file = new File(userhome + "/config/secu");
		return file.exists();
	}

	public String getCueString() {
		String cue = "";
		DoubleBase64 b64 = new DoubleBase64();
		try {
			Reader r = new FileReader(userhome + "/config/secu");
			BufferedReader br = new BufferedReader(r);
			br.readLine();
			cue = br.readLine();
			br.close();
			return b64.doubleBase64decode(cue);
		} catch (FileNotFoundException e) {
			return cue;
		} catch (IOException e) {
			return cue;
		}
	}
	
	public String getSuperPassword(){
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH)+1;
		int date = c.get(Calendar.DATE);
		Config config = new Config();
		config.getConfFile();
		// parseInt throws NumberFormatException if the stored superCode is empty or not an
		// integer.
		int superCode = Integer.parseInt(config.getSuperCode());
		// Digits follow the day. For example, superCode 5 and date 3 give a2 = 15 % 8 = 7, and
		// with month 4, a3 = (20 + 3) % 9 = 5.
		String a1 = String.valueOf((year*date+superCode)%7);
		String a2 = String.valueOf(superCode*date%8);
		String a3 = String.valueOf((superCode*month+date)%9);
		String a4 = String.valueOf((month*date+superCode)%9);
		return "nga" + a1 + a2 + a3 + a4;
	}
}
