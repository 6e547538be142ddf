/*
 * Edits three no-internet periods, named "1" to "3" by their position in the combo box. Selecting
 * a period loads its saved ForbidConfig into the checkboxes and time combo boxes. Save builds a
 * new ForbidConfig from the widgets, writes it, and tells ForbidTime to reload its list. Both the
 * period box and the save button are handled by one actionPerformed, which tells them apart by the
 * event source.
 */
package tw.com.mivono.idb.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import tw.com.mivono.idb.admin.ForbidConfigFile;
import tw.com.mivono.idb.admin.ForbidTime;
import tw.com.mivono.idb.config.ForbidConfig;

/**
 * 停止上網時段設定：每個時段存成一個 ForbidConfig
 */
public class ForbidPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Only the index of the selected entry is used (see periodName), not its text.
	 */
	private JComboBox<String> periodBox = new JComboBox<String>(new String[] { "時段1", "時段2", "時段3" });
	private JCheckBox enableBox = new JCheckBox("啟用此時段");
	private JCheckBox[] days = new JCheckBox[7];
	/**
	 * Hours 00–23 and minutes 00–59 as two-digit strings, matching the form ForbidConfig stores.
	 */
	private JComboBox<String> startH = new JComboBox<String>(numbers(24));
	private JComboBox<String> startM = new JComboBox<String>(numbers(60));
	private JComboBox<String> endH = new JComboBox<String>(numbers(24));
	private JComboBox<String> endM = new JComboBox<String>(numbers(60));
	private JButton saveButton = new JButton("儲存");

	public ForbidPanel() {
		setBackground(Color.white);
		setPreferredSize(new Dimension(399, 300));
		setLayout(null);
		periodBox.setBounds(20, 10, 100, 25);
		// Changing the period fires actionPerformed, which reloads the form for the newly selected
		// period.
		periodBox.addActionListener(this);
		add(periodBox);
		enableBox.setBackground(Color.white);
		enableBox.setBounds(140, 10, 150, 25);
		add(enableBox);
		String[] names = { "日", "一", "二", "三", "四", "五", "六" };
		for (int i = 0; i < 7; i++) {
			days[i] = new JCheckBox(names[i]);
			days[i].setBackground(Color.white);
			days[i].setBounds(20 + i * 50, 50, 50, 25);
			add(days[i]);
		}
		addTime("開始時間 :", startH, startM, 90);
		addTime("結束時間 :", endH, endM, 125);
		saveButton.setBounds(20, 170, 80, 25);
		saveButton.addActionListener(this);
		add(saveButton);
		// Fills the form for the first period, which is selected by default.
		load();
	}

	/**
	 * For example, numbers(3) returns {"00", "01", "02"}.
	 */
	private static String[] numbers(int n) {
		String[] s = new String[n];
		for (int i = 0; i < n; i++) {
			s[i] = String.format("%02d", i);
		}
		return s;
	}

	private void addTime(String text, JComboBox<String> h, JComboBox<String> m, int y) {
		JLabel lbl = new JLabel(text);
		lbl.setBounds(20, y, 80, 25);
		add(lbl);
		h.setBounds(100, y, 60, 25);
		add(h);
		m.setBounds(170, y, 60, 25);
		add(m);
	}

	/**
	 * Index 0 becomes "1", so the three periods map to config names "1", "2" and "3".
	 */
	private String periodName() {
		return String.valueOf(periodBox.getSelectedIndex() + 1);
	}

	private void load() {
		ForbidConfig fc = new ForbidConfigFile(periodName()).loadConfig();
		enableBox.setSelected(fc.isForbidEnable());
		boolean[] d = { fc.isSun(), fc.isMon(), fc.isTue(), fc.isWed(), fc.isThu(), fc.isFri(), fc.isSat() };
		for (int i = 0; i < 7; i++) {
			days[i].setSelected(d[i]);
		}
		// For these non-editable combo boxes, a stored value not in the list, such as "7" instead
		// of "07", leaves the previous selection in place.
		startH.setSelectedItem(fc.getStartTimeH());
		startM.setSelectedItem(fc.getStartTimeM());
		endH.setSelectedItem(fc.getEndTimeH());
		endM.setSelectedItem(fc.getEndTimeM());
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == periodBox) {
			load();
			return;
		}
		// Every field is taken from the widgets, so the saved file reflects exactly what the form
		// shows.
		ForbidConfig fc = new ForbidConfig(periodName());
		fc.setForbidEnable(enableBox.isSelected());
		fc.setSun(days[0].isSelected());
		fc.setMon(days[1].isSelected());
		fc.setTue(days[2].isSelected());
		fc.setWed(days[3].isSelected());
		fc.setThu(days[4].isSelected());
		fc.setFri(days[5].isSelected());
		fc.setSat(days[6].isSelected());
		fc.setStartTimeH((String) startH.getSelectedItem());
		fc.setStartTimeM((String) startM.getSelectedItem());
		fc.setEndTimeH((String) endH.getSelectedItem());
		fc.setEndTimeM((String) endM.getSelectedItem());
		fc.saveConfFile();
		// 過濾 proxy 立即使用新的時段
		ForbidTime.loadForbidList();
		JOptionPane.showMessageDialog(this, "設定已儲存");
	}
}
