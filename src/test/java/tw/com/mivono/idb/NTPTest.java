/*
 * Checks that NTP.getNtp returns "yyyy-MM-dd HH:mm:ss EE" text within a minute of the clock, both
 * from the local time server TestHome configures and when no server answers.
 */
package tw.com.mivono.idb;

import static org.junit.Assert.assertTrue;

import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

import tw.com.mivono.idb.ntp.NTP;

public class NTPTest {

	@Before
	public void setUp() throws Exception {
		TestHome.reset();
	}

	private static void assertNow(String ntp) throws Exception {
		long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss EE", Locale.US).parse(ntp).getTime();
		assertTrue(ntp, Math.abs(t - System.currentTimeMillis()) < 60000);
		// The first 20 characters are date, time and a space, e.g. "2011-12-15 10:00:00 Thu", so
		// the rest must be an English day abbreviation.
		assertTrue(ntp, ntp.substring(20).matches("Sun|Mon|Tue|Wed|Thu|Fri|Sat"));
	}

	@Test
	public void timeServerOnThisMachineAnswers() throws Exception {
		assertNow(new NTP().getNtp());
	}

	@Test
	public void noAnswerGivesTheLocalTimeInTheSameForm() throws Exception {
		Writer w = new FileWriter(Portal.CONFIG_PATH + "/config/web.properties");
		w.write("ntp=127.0.0.1:9\n");
		w.close();
		assertNow(new NTP().getNtp());
	}
}
