/*
 * Drives the running filter proxy over raw sockets and checks its answers and the last blocker.log
 * line. The proxy starts once per class, and because setProxy also rewrites the machine's proxy
 * settings, these tests change this user's browser setup. Each test starts from an empty home with
 * database type 1 blocking on and no break. Requests go to the local server on 8680, so a relayed
 * answer is recognised by its body.
 */
package tw.com.mivono.idb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import tw.com.mivono.idb.admin.BlockerSet;
import tw.com.mivono.idb.admin.BreakTime;
import tw.com.mivono.idb.config.DefaultConf;
import tw.com.mivono.idb.database.BlackListEdit;
import tw.com.mivono.idb.database.DoubleBase64;
import tw.com.mivono.idb.proxy.ADSL;
import tw.com.mivono.idb.proxy.SetProxy;

public class ProxyTest {

	private BlackListEdit ble = new BlackListEdit();

	@BeforeClass
	public static void startProxy() throws Exception {
		new SetProxy().setProxy(new ADSL());
		// Polls up to 50 times, 100 ms apart (about 5 s), for the proxy to accept connections; if
		// it never does, the method returns quietly and the tests fail on connect.
		for (int i = 0; i < 50; i++) {
			try {
				new Socket("127.0.0.1", SetProxy.PORT).close();
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
	}

	@Before
	public void setUp() throws Exception {
		TestHome.reset();
		BlockerSet.setBlockType1Enable(true);
		BreakTime.isBreaking = false;
	}

	private static String send(String request) throws IOException {
		Socket s = new Socket("127.0.0.1", SetProxy.PORT);
		s.getOutputStream().write((request + "\r\n\r\n").getBytes("ISO-8859-1"));
		// The request is HTTP/1.0, so readAllBytes returns once the proxy closes the connection.
		String answer = new String(s.getInputStream().readAllBytes(), "UTF-8");
		s.close();
		return answer;
	}

	private static String get(String host) throws IOException {
		return send("GET http://" + host + ":8680/nga.txt HTTP/1.0");
	}

	private static String lastLog() throws IOException {
		List<String> lines = Files.readAllLines(Paths.get(Portal.CONFIG_PATH, "log", "blocker.log"));
		// Log lines are stored double Base64 encoded; decoded ones end in ",y," plus the URL when
		// relayed and ",n," when refused.
		return new DoubleBase64().doubleBase64decode(lines.get(lines.size() - 1));
	}

	private static void assertRelayed(String answer) {
		assertTrue(answer, answer.startsWith("HTTP/1.0 200") && answer.contains("\r\n\r\n20111215\n20111220\n"));
	}

	private static void assertRedirected(String answer, String ip) {
		assertTrue(answer, answer.startsWith("HTTP/1.0 302") && answer.contains("Location: " + Portal.BLOCKURL + ip + "\r\n"));
	}

	@Test
	public void blackListedHostAndItsSubdomainsAreRedirectedOthersRelayed() throws Exception {
		ble.addList(BlackListEdit.BLACKLIST, "host");
		// Listing "host" must not block "localhost", so entries are not matched as plain string
		// suffixes of the host.
		assertRelayed(get("localhost"));
		assertTrue(lastLog().endsWith(",y,http://localhost:8680/nga.txt"));
		ble.addList(BlackListEdit.BLACKLIST, "localhost");
		assertRedirected(get("localhost"), "127.0.0.1");
		assertTrue(lastLog().endsWith(",n,http://localhost:8680/nga.txt"));
		assertRedirected(get("www.localhost"), "");
		assertTrue(send("CONNECT localhost:443 HTTP/1.0").startsWith("HTTP/1.0 403"));
		assertRelayed(get("127.0.0.1"));
	}

	@Test
	public void databaseTypeIsBlockedWhileEnabledUnlessWhiteListed() throws Exception {
		ble.saveList(BlackListEdit.getDBFile().getPath(), Arrays.asList("1,localhost"));
		assertRedirected(get("localhost"), "127.0.0.1");
		BlockerSet.setBlockType1Enable(false);
		assertRelayed(get("localhost"));
		BlockerSet.setBlockType1Enable(true);
		ble.addList(BlackListEdit.WHITELIST, "localhost");
		assertRelayed(get("localhost"));
	}

	@Test
	public void stopTimeRefusesEveryRequestAndShowsTheStopWindow() throws Exception {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		TestHome.savePeriod("now", hour, hour + 23, true);
		assertTrue(get("127.0.0.1").startsWith("HTTP/1.0 403"));
		assertTrue(lastLog().endsWith(",n,http://127.0.0.1:8680/nga.txt"));
		Thread.sleep(500);
		assertTrue(Portal.showStop.isVisible());
		Portal.showStop.setVisible(false);
	}

	@Test
	public void breakRefusesAllButTheWhiteListUntilBreaksAreTurnedOff() throws Exception {
		new DefaultConf();
		BreakTime breakTime = new BreakTime();
		// 如同 BreakTime.run 在停歇開始時所設
		BreakTime.isBreaking = true;
		ble.addList(BlackListEdit.WHITELIST, "localhost");
		assertTrue(get("127.0.0.1").startsWith("HTTP/1.0 403"));
		assertTrue(lastLog().endsWith(",n,http://127.0.0.1:8680/nga.txt"));
		assertRelayed(get("localhost"));
		Thread.sleep(500);
		// A break refuses requests without opening the stop window that a stop period shows.
		assertFalse(Portal.showStop.isVisible());
		// 如同 BreakPanel 關閉停歇時
		breakTime.stopBreak();
		assertRelayed(get("127.0.0.1"));
	}
}
