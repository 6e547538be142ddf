/*
 * Asks an NTP server over UDP for the current time and formats it for display. The server comes
 * from the ntp key of web.properties as "host" or "host:port", or the default host when the file
 * or key is missing. If the query fails with an IOException, the local clock time taken at the
 * start is formatted instead.
 */
package tw.com.mivono.idb.ntp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import tw.com.mivono.idb.Portal;

/**
 * 向網路校時伺服器取得標準時間，伺服器由 web.properties 的 ntp 設定（主機或主機:埠）
 */
public class NTP {

	public static String DEFAULT_HOST = "time.stdtime.gov.tw";

	/**
	 * @return "yyyy-MM-dd HH:mm:ss EEE" 格式的時間，伺服器沒有回應時為本機時間
	 */
	public String getNtp() {
		// Taken before the query, so it is the value returned when the server does not answer
		// within the one-second timeout.
		long time = System.currentTimeMillis();
		NTPUDPClient client = new NTPUDPClient();
		client.setDefaultTimeout(Duration.ofSeconds(1));
		try {
			String[] server = getServer().split(":");
			// "host:1234" uses port 1234. A bare host uses the standard NTP port.
			int port = server.length > 1 ? Integer.parseInt(server[1]) : NTPUDPClient.DEFAULT_PORT;
			client.open();
			TimeInfo info = client.getTime(InetAddress.getByName(server[0]), port);
			// Uses the server's transmit timestamp as is, without correcting for network delay.
			time = info.getMessage().getTransmitTimeStamp().getTime();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.close();
		}
		// Locale.US keeps the weekday suffix in English abbreviations such as "Sun", whatever the
		// system language is.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss EEE", Locale.US).format(new Date(time));
	}

	private String getServer() throws IOException {
		File f = new File(Portal.CONFIG_PATH, "/config/web.properties");
		Properties p = new Properties();
		if (f.exists()) {
			FileInputStream in = new FileInputStream(f);
			p.load(in);
			in.close();
		}
		// An absent file leaves the Properties object empty, so the default host is returned.
		return p.getProperty("ntp", DEFAULT_HOST);
	}
}
