/*
 * Writes two kinds of records. A blocker entry is built from the first 19 characters of the NTP
 * string, a y or n flag and the URL, passed through doubleBase64encode, and sent to log4j. An
 * update marker file holds the encoded time string.
 */
package tw.com.mivono.idb.admin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import tw.com.mivono.idb.Portal;
import tw.com.mivono.idb.database.DoubleBase64;
import tw.com.mivono.idb.ntp.NTP;

public class InputLog {
	
	DoubleBase64 b64;
	
	public void inputBlockerLog(String url,boolean state){
		String os = System.getProperty("os.name");		
		b64 = new DoubleBase64();
		NTP ntp = new NTP();
		// Throws StringIndexOutOfBoundsException if getNtp returns fewer than 19 characters.
		String datetime = ntp.getNtp().substring(0,19);		
		String log = null;
		// Only OS names starting with Windows or Linux build an entry. On any other OS, log stays
		// null and logger.info receives null.
		if (os.startsWith("Windows")) {
			if(state){
				// Removing the line-break sequences from the encoded text keeps each entry on a
				// single log line.
				log = b64.doubleBase64encode(datetime+",y,"+url).replaceAll("\r\n","").trim();
			}
			else{
				log = b64.doubleBase64encode(datetime+",n,"+url).replaceAll("\r\n","").trim();
			}
		}
		else if(os.startsWith("Linux")){
			if(state){
				log = b64.doubleBase64encode(datetime+",y,"+url).replaceAll("\n","").trim();
			}
			else{
				log = b64.doubleBase64encode(datetime+",n,"+url).replaceAll("\n","").trim();
			}
		}
		// Reconfigured from the properties file on every call, before getLogger, so
		// blocker.properties decides where the entry goes.
		PropertyConfigurator.configure("./logprops/blocker.properties");
        Logger logger = Logger.getLogger(InputLog.class);
        logger.info(log);
	}
	
	public void inputUpdateLog(boolean state){
		b64 = new DoubleBase64();
		NTP ntp = new NTP();
		String datetime = ntp.getNtp().substring(0,19);
		File f = new File(Portal.CONFIG_PATH,"/log");
		if(!f.exists()){
			f.mkdirs();
		}
		if(state){
			// FileWriter without append truncates update.log, so only the latest time is kept.
			// With state false, only the log directory is created.
			try (Writer wr = new FileWriter(new File(f,"/update.log"))) {
				BufferedWriter bw = new BufferedWriter(wr);
				bw.write(b64.doubleBase64encode(datetime));
				bw.close();			
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
