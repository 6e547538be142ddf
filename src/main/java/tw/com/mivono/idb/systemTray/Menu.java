/*
 * Tray-icon mouse listener: any click asks whether to fetch the new version, and only a Yes on a
 * system where Desktop is supported opens Portal.downloadUrl in the browser; failures are printed.
 */
package tw.com.mivono.idb.systemTray;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JOptionPane;

import tw.com.mivono.idb.Portal;

/**
 * 有新版本時，點選常駐圖示詢問是否下載
 */
public class Menu extends MouseAdapter {

	@Override
	public void mouseClicked(MouseEvent e) {
		int i = JOptionPane.showConfirmDialog(null, "網路守護天使已有新版，是否前往下載 ?", "注意",
				JOptionPane.YES_NO_OPTION);
		if (i == JOptionPane.YES_OPTION && Desktop.isDesktopSupported()) {
			try {
				Desktop.getDesktop().browse(new URI(Portal.downloadUrl));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
}
