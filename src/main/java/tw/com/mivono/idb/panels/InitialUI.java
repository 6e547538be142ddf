/*
 * The main window. A top bar holds the home and standard-time buttons, and the center shows a
 * MainPanel. Closing only hides the window. When Portal.showOnline_flag is set at construction, it
 * creates the two countdown windows and starts the break timer that BreakPanel later replaces.
 */
package tw.com.mivono.idb.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import tw.com.mivono.idb.Portal;
import tw.com.mivono.idb.admin.BreakTime;

/**
 * 主視窗：回首頁與標準時間按鈕，以及首頁 MainPanel
 */
public class InitialUI extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;
	private JButton homeButton;
	private JButton ntpButton;
	private JPanel homePanel;

	public InitialUI() {
		super("網路守護天使");
		setIconImage(getToolkit().getImage("./img/logo_nga.png"));
		// 關閉時隱藏，由常駐圖示雙擊再顯示
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		JPanel top = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		top.setBackground(Color.white);
		homeButton = new JButton("回首頁");
		homeButton.addActionListener(this);
		top.add(homeButton);
		ntpButton = new JButton("標準時間");
		ntpButton.addActionListener(this);
		top.add(ntpButton);
		getContentPane().add(top, BorderLayout.NORTH);
		homePanel = new JPanel(new BorderLayout());
		// MainPanel receives the home button, which this class keeps listening to.
		homePanel.add(new MainPanel(homeButton));
		getContentPane().add(homePanel, BorderLayout.CENTER);
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		setVisible(true);
		// 啟用上網停歇時間
		if (Portal.showOnline_flag) {
			// Sets the same static fields that BreakPanel checks and reuses, so a later save there
			// stops this timer instead of running a second one.
			BreakTime.showOnline = new ShowOnline();
			BreakTime.showBreak = new ShowBreak();
			BreakPanel.breakTime = new BreakTime();
			BreakPanel.breakTime.startBreak();
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == homeButton) {
			// Home discards the current content and builds a new MainPanel, which drops whatever
			// sub-panel was shown.
			homePanel.removeAll();
			homePanel.add(new MainPanel(homeButton));
			homePanel.revalidate();
			homePanel.repaint();
		} else if (e.getSource() == ntpButton) {
			// Each click opens a new NTPFrame.
			new NTPFrame();
		}
	}
}
