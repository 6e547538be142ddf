/*
 * Groups three settings panels as tabs of one JTabbedPane inside a white panel of fixed size, 399
 * by 360. The main method sets the look and feel and shows the panel on its own in a frame.
 */
package tw.com.mivono.idb.panels;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/***
 * Another setting features panel
 * 
 * 
 */
public class OtherSettingPanel extends javax.swing.JPanel {

	private static final long serialVersionUID = -7154475792009012375L;

	public static void main(String[] args)
			throws ClassNotFoundException, InstantiationException,
			IllegalAccessException, UnsupportedLookAndFeelException {
		// Loads the Nimbus look and feel by class name; if that class is missing or unsupported,
		// the exception propagates out of main before any frame is built.
		UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
		JFrame frame = new JFrame();
		frame.getContentPane().add(new OtherSettingPanel());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public OtherSettingPanel() {
		initGUI();
	}

	private void initGUI() {
		setBackground(Color.white);
		this.setSize(399, 360);
		this.setPreferredSize(new java.awt.Dimension(399, 360));
		// The tab titles are added in this order, which sets the tab order: blocker, break,
		// forbid.
		JTabbedPane tab = new JTabbedPane();
		tab.add("阻擋網站類型設定", new BlockerPanel());
		tab.add("上網停歇時間設定", new BreakPanel());
		tab.add("停止上網時段設定", new ForbidPanel());
		add(tab);
	}
}
