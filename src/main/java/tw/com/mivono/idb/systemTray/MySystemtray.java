/*
 * Puts an icon for the given frame in the system tray, with the running version in its tooltip,
 * and double-clicking the icon shows the frame. check polls ExplorerStarted until it reports true,
 * then calls useSystemTray. useSystemTray fills the tray, image and icon fields, and then setEvent
 * attaches a listener to that icon, so setEvent must run after the icon exists. If UpdateDB reports
 * a non-empty version that differs from the running one, a warning balloon appears and a Menu
 * listener is also attached.
 */
package tw.com.mivono.idb.systemTray;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import tw.com.mivono.idb.ExplorerStarted;
import tw.com.mivono.idb.Portal;
import tw.com.mivono.idb.config.Config;
import tw.com.mivono.idb.database.UpdateDB;

public class MySystemtray {

	private SystemTray tray = null;
	private Image image = null;
	private JFrame frame = null;
	private TrayIcon icon = null;

	public MySystemtray(JFrame frame) {
		this.frame = frame;
	}

	public void check() {
		try {
			// If hasExplorerStarted throws, the catch below prints the trace and polling stops for
			// good.
			boolean b = ExplorerStarted.hasExplorerStarted();
			while (!b) {// 尚未啟動
				// Polls again once a second until Explorer has started.
				Thread.sleep(1000);
				b = ExplorerStarted.hasExplorerStarted();
			}
			// 已啟動
			useSystemTray();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean useSystemTray() {
		if (!SystemTray.isSupported()) {
			System.out.println("系統不支援常駐");
			// This is the only path that returns false; a failed tray.add still ends in true.
			return false;
		}

		// 取得版本編號(來自Portal)
		Config conf = new Config();
		conf.getConfFile();
		String version = Portal.appVersion;

		// 取得公告版本編號
		String lastVersion = new UpdateDB().getLastVersion();

		// 圖示
		tray = SystemTray.getSystemTray();
		image = Toolkit.getDefaultToolkit().getImage("./img/logo_nga.png");
		icon = new TrayIcon(image, "網路守護天使 " + version);
		icon.setImageAutoSize(true);
		try {
			// If adding fails, the trace is printed and setup goes on, so the listeners and
			// balloon are attached to an icon that is not shown in the tray.
			tray.add(icon);
		} catch (AWTException e) {
			e.printStackTrace();
		}

		setEvent();// 雙擊顯示視窗

		// 有新版本才行,比較版本用'!equals'
		if (!lastVersion.equals("") && !version.equals(lastVersion)) {
			Menu menu = new Menu();// 提醒
			icon.addMouseListener(menu);
			icon.displayMessage("注意", "網路守護天使已有新版，\n建議重新下載", TrayIcon.MessageType.WARNING);
		}
		return true;
	}

	// 雙擊常駐圖示時顯示主視窗
	private void setEvent() {
		MouseListener ml = new MouseListener() {
			@Override
			public void mouseReleased(MouseEvent e) {

			}

			@Override
			public void mousePressed(MouseEvent e) {

			}

			@Override
			public void mouseExited(MouseEvent e) {

			}

			@Override
			public void mouseEntered(MouseEvent e) {

			}

			@Override
			public void mouseClicked(MouseEvent e) {
				int i = e.getClickCount();
				// Only a click count of exactly 2 opens the window; the third click of a triple
				// click reports 3 and is ignored.
				if (i == 2) {
					try {
						// Showing the frame is queued on the Swing event thread instead of running
						// on the tray's event thread.
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								frame.setVisible(true);
							}
						});
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

			}
		};
		icon.addMouseListener(ml);
	}

}
