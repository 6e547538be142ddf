/*
 * Builds the home screen of the application: a white panel with null layout that holds three image
 * link buttons, a database status board and four large feature buttons. Each button reports to
 * this panel's actionPerformed, which tells them apart by reference. The link buttons open a web
 * address from Portal in the desktop browser, and the update button refreshes the database on a
 * background thread and then rewrites the two status labels. The four feature buttons hide
 * mainPanel, swap a new sub-panel into settingPanel and reveal the caller's homeButton.
 */
package tw.com.mivono.idb.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import tw.com.mivono.idb.Portal;
import tw.com.mivono.idb.database.BlackListEdit;
import tw.com.mivono.idb.database.UpdateDB;

/***
 * Show the icons of main features
 * 
 * 
 */
public class MainPanel extends javax.swing.JPanel implements ActionListener {

	private static final long serialVersionUID = 6432056991740126165L;
	private JButton updateButton;
	private JButton logButton;
	private JButton blacklistButton;
	private JButton systemButton;
	private JButton otherButton;
	private JPanel settingPanel;
	private JPanel mainPanel;
	private JLabel lastUpdateLabel;
	private JLabel versionLabel;
	private JLabel boardLabel;
	private JButton reportButton;
	private JButton complainButton;
	private JLabel dbLabel;
	private JButton newsButton;
	/**
	 * The caller's button from the one-argument constructor, else one of this panel's own; the four
	 * feature-button branches make it visible, and nothing in this class hides it again.
	 */
	private JButton homeButton;

	/** Main method to display this JPanel inside a new JFrame. */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new MainPanel());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(400, 360);
		frame.pack();
		frame.setVisible(true);
	}

	public MainPanel() {
		homeButton = new JButton();
		initGUI();
	}
	
	/**
	 * Takes the caller's home button and hides it, because the home screen is showing at first. It
	 * is revealed once a feature panel replaces the grid.
	 */
	public MainPanel(JButton button) {
		homeButton = button;
		homeButton.setVisible(false);
		initGUI();
	}

	/**
	 * Lays out every component with fixed pixel bounds. Any exception while building, such as one
	 * from the database helpers, is printed, and the components not yet added are left out.
	 */
	private void initGUI() {
		// These helpers are only read here, for the initial version and last-update text.
		BlackListEdit ble = new BlackListEdit();
		UpdateDB udb = new UpdateDB();
		try {
			setPreferredSize(new Dimension(420, 360));
			setLayout(new BorderLayout());
			{
				mainPanel = new JPanel();
				mainPanel.setBounds(0, 0, 399, 329);
				mainPanel.setBackground(Color.white);
				// With a null layout the setBounds calls below are the only thing that positions
				// components, so each one needs explicit bounds or it will not show.
				mainPanel.setLayout(null);
				ImageIcon img003 = new ImageIcon("./img/003.png");
				newsButton = new JButton(img003);
				mainPanel.add(newsButton);
				newsButton.setBackground(Color.white);
				newsButton.setBorderPainted(false);
				newsButton.setBounds(175, 0, 62, 12);
				newsButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
				newsButton.addActionListener(this);
				ImageIcon img001 = new ImageIcon("./img/001.png");
				reportButton = new JButton(img001);
				mainPanel.add(reportButton);
				reportButton.setBackground(Color.white);
				reportButton.setBorderPainted(false);
				reportButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
				reportButton.setBounds(252, 0, 62, 12);
				reportButton.addActionListener(this);
				ImageIcon img002 = new ImageIcon("./img/002.png");
				complainButton = new JButton(img002);
				mainPanel.add(complainButton);
				complainButton.setBackground(Color.white);
				complainButton.setBorderPainted(false);
				complainButton.setBounds(329, 0, 62, 12);
				complainButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
				complainButton.addActionListener(this);
				ImageIcon imgDB = new ImageIcon("./img/icon1.png");
				dbLabel = new JLabel(imgDB);
				mainPanel.add(dbLabel);
				dbLabel.setBounds(28, 28, 56, 63);

				versionLabel = new JLabel();
				mainPanel.add(versionLabel);
				versionLabel.setText("資料庫版本 : " + ble.getDBVersion());
				versionLabel.setBounds(84, 42, 154, 21);

				// Keeps the first ten characters of the update date. A string shorter than ten
				// characters makes substring throw, and the catch at the end of initGUI then skips
				// the rest of the layout.
				lastUpdateLabel = new JLabel();
				mainPanel.add(lastUpdateLabel);
				lastUpdateLabel.setText("上次更新日期 : "
						+ udb.getUpdateDate().substring(0, 10));
				lastUpdateLabel.setBounds(84, 63, 168, 21);

				updateButton = new BasicButton("資料庫更新");
				updateButton.setFont(new Font("新細明體", Font.PLAIN, 12));
				updateButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
				updateButton.addActionListener(this);
				updateButton.setBounds(265, 35, 95, 42);
				mainPanel.add(updateButton);

				// Added after dbLabel and the two text labels. Swing paints components added
				// earlier on top, so this board image sits behind them and the update button.
				ImageIcon imgBoard = new ImageIcon("./img/j_1.png");
				boardLabel = new JLabel(imgBoard);
				mainPanel.add(boardLabel);
				boardLabel.setBounds(28, 14, 343, 84);

				blacklistButton = new BasicButton("名單設定");
				blacklistButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
				blacklistButton.setBackground(Color.WHITE);
				blacklistButton.setBorderPainted(false);
				blacklistButton.addActionListener(this);
				blacklistButton.setBounds(35, 105, 150, 89);
				mainPanel.add(blacklistButton);

				logButton = new BasicButton("查看記錄");
				logButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
				logButton.setBackground(Color.WHITE);
				logButton.setBorderPainted(false);
				logButton.addActionListener(this);
				logButton.setBounds(210, 105, 150, 89);
				mainPanel.add(logButton);

				systemButton = new BasicButton("密碼設定");
				systemButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
				systemButton.setBackground(Color.WHITE);
				systemButton.setBorderPainted(false);
				systemButton.addActionListener(this);
				systemButton.setBounds(35, 203, 150, 89);
				mainPanel.add(systemButton);

				otherButton = new BasicButton("功能設定");
				otherButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
				otherButton.setBackground(Color.WHITE);
				otherButton.setBorderPainted(false);
				otherButton.addActionListener(this);
				otherButton.setBounds(210, 203, 150, 89);
				mainPanel.add(otherButton);

				add(mainPanel, BorderLayout.CENTER);
			}
			{
				// Starts empty; actionPerformed fills it with one feature panel at a time.
				settingPanel = new JPanel();
				settingPanel.setBackground(Color.WHITE);
				settingPanel.setBounds(0, 0, 399, 329);
				add(settingPanel, BorderLayout.CENTER);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Matches the source by object identity against the button fields, so only buttons created
		// in initGUI are recognised.
		Object src = e.getSource();
		if (src == newsButton) {
			// When browsing succeeds the method returns before revalidate. If the desktop or the
			// BROWSE action is unsupported, or browse throws (its trace is printed), nothing is
			// shown and control falls through to revalidate.
			if (Desktop.isDesktopSupported()) {
				Desktop dp = Desktop.getDesktop();
				if (dp.isSupported(Desktop.Action.BROWSE)) {
					try {
						dp.browse(new URI(Portal.newsUrl));
						return;
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		} else if (src == reportButton) {
			if (Desktop.isDesktopSupported()) {
				Desktop dp = Desktop.getDesktop();
				if (dp.isSupported(Desktop.Action.BROWSE)) {
					try {
						dp.browse(new URI(Portal.reportUrl));
						return;
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		} else if (src == complainButton) {
			if (Desktop.isDesktopSupported()) {
				Desktop dp = Desktop.getDesktop();
				if (dp.isSupported(Desktop.Action.BROWSE)) {
					try {
						dp.browse(new URI(Portal.complain));
						return;
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		} else if (src == logButton) {
			// removeAll drops the previous feature panel, so every click builds a fresh LogPanel
			// rather than reusing one.
			mainPanel.setVisible(false);
			settingPanel.removeAll();
			homeButton.setVisible(true);
			settingPanel.add(new LogPanel());
			settingPanel.setVisible(true);
		} else if (src == blacklistButton) {
			mainPanel.setVisible(false);
			settingPanel.removeAll();
			homeButton.setVisible(true);
			settingPanel.add(new ListPanel());
			settingPanel.setVisible(true);
		} else if (src == systemButton) {
			mainPanel.setVisible(false);
			settingPanel.removeAll();
			homeButton.setVisible(true);
			settingPanel.add(new SystemPanel());
			settingPanel.setVisible(true);
		} else if (src == otherButton) {
			mainPanel.setVisible(false);
			settingPanel.removeAll();
			homeButton.setVisible(true);
			settingPanel.add(new OtherSettingPanel());
			settingPanel.setVisible(true);
		} else if (src == updateButton) {
			// The manual update runs off the event thread so the window stays responsive, with the
			// button off until it ends. The labels are rewritten on the event thread after
			// manualUpdate returns, using new helper instances that read the refreshed values.
			updateButton.setEnabled(false);
			new Thread(new Runnable() {
				public void run() {
					final UpdateDB udb = new UpdateDB();
					final BlackListEdit ble = new BlackListEdit();
					udb.manualUpdate();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							updateButton.setEnabled(true);
							lastUpdateLabel.setText("上次更新日期 : "
									+ udb.getUpdateDate().substring(0, 10));
							versionLabel.setText("資料庫版本 : " + ble.getDBVersion());
						}
					});
				}
			}).start();
		}
		// Lays the panel out again after settingPanel's children change. The update branch reaches
		// this before its thread has finished.
		revalidate();
	}
}
