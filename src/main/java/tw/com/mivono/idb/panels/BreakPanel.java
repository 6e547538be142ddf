/*
 * Edits the break-time setting: whether it is on, minutes of use and minutes of break, all read
 * from Config when the panel is built. On save, the input is validated, written to Config and
 * mirrored in Portal.showOnline_flag. Any running BreakTime is stopped and its countdown windows
 * are hidden, and a new one is started only when the setting is on. The running timer is kept in
 * the static breakTime field, which InitialUI also sets at startup.
 */
package tw.com.mivono.idb.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tw.com.mivono.idb.Portal;
import tw.com.mivono.idb.admin.BreakTime;
import tw.com.mivono.idb.config.Config;

/**
 * 上網停歇時間設定：使用幾分鐘後停歇幾分鐘
 */
public class BreakPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * 執行中的停歇計時，關閉或重設時停止
	 */
	public static BreakTime breakTime;
	private JCheckBox breakBox;
	private JTextField useField;
	private JTextField breakField;
	private JButton saveButton;

	public BreakPanel() {
		Config conf = new Config();
		conf.getConfFile();
		setBackground(Color.white);
		setPreferredSize(new Dimension(399, 300));
		setLayout(null);
		breakBox = new JCheckBox("啟用上網停歇時間", conf.hasBreak());
		breakBox.setBackground(Color.white);
		breakBox.setBounds(40, 20, 200, 25);
		add(breakBox);
		useField = field("每次上網 (分鐘) :", conf.getUseTime(), 60);
		breakField = field("停歇時間 (分鐘) :", conf.getBreakTime(), 95);
		saveButton = new JButton("儲存");
		saveButton.setBounds(40, 140, 80, 25);
		saveButton.addActionListener(this);
		add(saveButton);
	}

	/**
	 * Adds a label and a 60-pixel text field on the same row at height y and returns the field.
	 */
	private JTextField field(String text, String value, int y) {
		JLabel lbl = new JLabel(text);
		lbl.setBounds(40, y, 120, 25);
		add(lbl);
		JTextField f = new JTextField(value);
		f.setBounds(160, y, 60, 25);
		add(f);
		return f;
	}

	public void actionPerformed(ActionEvent e) {
		String use = useField.getText().trim();
		String pause = breakField.getText().trim();
		// Accepts whole numbers above zero, with leading zeros allowed. "05" passes, while "0",
		// "00", "-3", "1.5" and "" are rejected before anything is saved.
		if (!use.matches("0*[1-9][0-9]*") || !pause.matches("0*[1-9][0-9]*")) {
			JOptionPane.showMessageDialog(this, "請輸入大於 0 的整數分鐘", "上網停歇時間", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Reloads Config before changing it, so settings this panel does not edit are written back
		// unchanged.
		Config conf = new Config();
		conf.getConfFile();
		conf.setBreak(breakBox.isSelected());
		conf.setUseTime(use);
		conf.setBreakTime(pause);
		conf.saveConfFile();
		Portal.showOnline_flag = breakBox.isSelected();
		// A running timer is stopped and both of its windows are hidden before it is dropped, so
		// no old countdown stays on screen.
		if (breakTime != null) {
			breakTime.stopBreak();
			BreakTime.showOnline.setVisible(false);
			BreakTime.showBreak.setVisible(false);
		}
		breakTime = null;
		if (Portal.showOnline_flag) {
			// 倒數視窗各有一個倒數執行緒，只建立一次
			if (BreakTime.showOnline == null) {
				BreakTime.showOnline = new ShowOnline();
				BreakTime.showBreak = new ShowBreak();
			}
			// A fresh BreakTime starts counting from the new use and break minutes.
			breakTime = new BreakTime();
			breakTime.startBreak();
		}
		JOptionPane.showMessageDialog(this, "設定已儲存");
	}
}
