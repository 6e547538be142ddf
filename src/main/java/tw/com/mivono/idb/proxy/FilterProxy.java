/*
 * A local HTTP proxy that filters each browser connection on its own thread. handle reads the
 * request line and headers, and takes the host from a CONNECT target or an absolute URI. Hosts on
 * the white list go straight through. Any other host is refused during a forbidden period or a
 * break, or sent to the block page when it is on the black list or in a database type enabled in
 * BlockerSet. Allowed requests are relayed in both directions until the site closes, and each
 * request is logged as passed or blocked.
 */
package tw.com.mivono.idb.proxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;

import javax.swing.SwingUtilities;

import tw.com.mivono.idb.Portal;
import tw.com.mivono.idb.Util;
import tw.com.mivono.idb.admin.BlockerSet;
import tw.com.mivono.idb.admin.BreakTime;
import tw.com.mivono.idb.admin.ForbidTime;
import tw.com.mivono.idb.admin.InputLog;
import tw.com.mivono.idb.database.BlackListEdit;

/**
 * 本機的過濾proxy：白名單通過，停止上網時段與停歇時間拒絕，黑名單與資料庫中啟用阻擋的類型轉到阻擋頁，其餘轉送
 */
public class FilterProxy extends Thread {

	/**
	 * Local port to listen on. The same ForbidTime instance is shared by all connection threads.
	 */
	private int port;
	private ForbidTime forbidTime;

	public FilterProxy(int port) {
		this.port = port;
		// Daemon, so the listener does not keep the JVM alive after the UI exits.
		setDaemon(true);
		// Loads the block-type flags that isBlockedType reads on every request.
		BlockerSet.init();
		forbidTime = new ForbidTime();
	}

	public void run() {
		try {
			// Bound to the loopback address only, with a backlog of 50 pending connections.
			ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
			while (true) {
				final Socket client = server.accept();
				new Thread(new Runnable() {
					public void run() {
						handle(client);
					}
				}).start();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void handle(Socket client) {
		Socket site = null;
		try {
			InputStream in = client.getInputStream();
			OutputStream out = client.getOutputStream();
			// An empty request line leaves request with one element, so reading request[1] throws
			// and the finally block closes the client.
			String[] request = readLine(in).split(" ");
			StringBuilder headers = new StringBuilder();
			String line;
			// readLine returns "" at end of stream as well as at the blank line, so a truncated
			// header block also ends the loop.
			while (!(line = readLine(in)).equals("")) {
				String lower = line.toLowerCase();
				// Connection headers are dropped because the forwarded request always adds
				// "Connection: close".
				if (!lower.startsWith("proxy-connection:") && !lower.startsWith("connection:"))
					headers.append(line).append("\r\n");
			}
			boolean connect = request[0].equalsIgnoreCase("CONNECT");
			String host;
			int sitePort;
			String path = null;
			if (connect) {
				String[] hp = request[1].split(":");
				host = hp[0];
				// "host:8443" uses port 8443. A bare "host" uses 443.
				sitePort = hp.length > 1 ? Integer.parseInt(hp[1]) : 443;
			} else {
				URI uri = new URI(request[1]);
				host = uri.getHost();
				sitePort = uri.getPort() == -1 ? 80 : uri.getPort();
				path = uri.getRawPath().equals("") ? "/" : uri.getRawPath();
				if (uri.getRawQuery() != null)
					path += "?" + uri.getRawQuery();
			}
			BlackListEdit ble = new BlackListEdit();
			boolean passed = true;
			if (!ble.inList(BlackListEdit.WHITELIST, host)) {
				// stop is true when forbid() returns false, which this code treats as being inside
				// a no-internet period.
				boolean stop = !forbidTime.forbid();
				if (stop || BreakTime.isBreaking) {
					new InputLog().inputBlockerLog(request[1], false);
					// 停歇時間已有停歇視窗，只在停止上網時段顯示停止視窗
					if (stop)
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								Portal.showStop.setVisible(true);
							}
						});
					// Refused requests get a bare 403 and no connection to the site is made.
					out.write("HTTP/1.0 403 Forbidden\r\n\r\n".getBytes("ISO-8859-1"));
					return;
				}
				// Outside forbidden and break times, a white-listed host stays passed. Otherwise,
				// it is blocked by a black-list match or by a database type whose blocking is
				// enabled.
				passed = !ble.inList(BlackListEdit.BLACKLIST, host) && !isBlockedType(ble.getType(host));
			}
			new InputLog().inputBlockerLog(request[1], passed);
			if (!passed) {
				if (connect) {
					out.write("HTTP/1.0 403 Forbidden\r\n\r\n".getBytes("ISO-8859-1"));
				} else {
					String ip = "";
					try {
						// The resolved IP is appended to the block-page URL. If resolution fails,
						// nothing is appended.
						ip = InetAddress.getByName(host).getHostAddress();
					} catch (IOException e) {
					}
					// Plain HTTP is redirected to the block page, while a blocked CONNECT gets
					// 403.
					out.write(("HTTP/1.0 302 Found\r\nLocation: " + Portal.BLOCKURL + ip
							+ "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
				}
				return;
			}
			site = new Socket(host, sitePort);
			final InputStream fromClient = in;
			final OutputStream toSite = site.getOutputStream();
			if (connect) {
				// For CONNECT, the proxy only confirms the tunnel, and the browser's own bytes
				// follow through the upload thread.
				out.write("HTTP/1.0 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
			} else {
				// Sends the rewritten request line, the kept headers and "Connection: close", so
				// the site ends the stream after one response.
				toSite.write((request[0] + " " + path + " " + request[2] + "\r\n" + headers
						+ "Connection: close\r\n\r\n").getBytes("ISO-8859-1"));
			}
			// 瀏覽器送往網站的資料另開執行緒轉送
			Thread upload = new Thread(new Runnable() {
				public void run() {
					try {
						fromClient.transferTo(toSite);
					} catch (IOException e) {
					}
				}
			});
			upload.setDaemon(true);
			upload.start();
			site.getInputStream().transferTo(out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Util.close(site);
			Util.close(client);
		}
	}

	/**
	 * Only types 1 to 4 can be blocked. 0, meaning not in the database, always returns false.
	 */
	private boolean isBlockedType(int type) {
		return (type == 1 && BlockerSet.isBlockType1Enable()) || (type == 2 && BlockerSet.isBlockType2Enable())
				|| (type == 3 && BlockerSet.isBlockType3Enable()) || (type == 4 && BlockerSet.isBlockType4Enable());
	}

	/**
	 * Reads bytes up to "\n" and drops every "\r". ISO-8859-1 maps each byte to one char, so
	 * header bytes pass through unchanged.
	 */
	private String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r')
				line.write(c);
		}
		return line.toString("ISO-8859-1");
	}
}
