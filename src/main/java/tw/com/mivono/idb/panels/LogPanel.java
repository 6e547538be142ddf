/*
 * Lists the blocker log in a read-only three-column table. Each line of log/blocker.log is
 * double-Base64 decoded and split into time, status and URL. Lines are added last first, so the
 * newest entry is on top.
 */
package tw.com.mivono.idb.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import tw.com.mivono.idb.Portal;
import tw.com.mivono.idb.database.BlackListEdit;
import tw.com.mivono.idb.database.DoubleBase64;

/**
 * 查看記錄：logprops/blocker.properties 寫下的阻擋記錄，新的在前
 */
public class LogPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public LogPanel() {
		setBackground(Color.white);
		setPreferredSize(new Dimension(399, 329));
		setLayout(new BorderLayout());
		DefaultTableModel model = new DefaultTableModel(new String[] { "時間", "狀態", "網址" }, 0);
		DoubleBase64 b64 = new DoubleBase64();
		// Read through getList, so lines are trimmed and blank lines skipped, and a missing log
		// gives an empty table.
		List<String> lines = new BlackListEdit().getList(new File(Portal.CONFIG_PATH, "/log/blocker.log").getPath());
		for (int i = lines.size() - 1; i >= 0; i--) {
			// The limit of 3 keeps any commas in the URL inside the third field.
			String[] s = b64.doubleBase64decode(lines.get(i)).split(",", 3);
			// Only "y" shows as passed. Any other status shows as blocked.
			model.addRow(new String[] { s[0], s[1].equals("y") ? "通過" : "阻擋", s[2] });
		}
		JTable table = new JTable(model);
		table.setEnabled(false);
		table.getColumnModel().getColumn(0).setPreferredWidth(130);
		table.getColumnModel().getColumn(1).setPreferredWidth(40);
		table.getColumnModel().getColumn(2).setPreferredWidth(229);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}
}
