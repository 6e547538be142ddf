/*
 * Shows the black list and white list side by side. Each has a list view, an entry field and add
 * and remove buttons, all working on its file through BlackListEdit. Every button press writes the
 * change and then reloads the whole list from the file.
 */
package tw.com.mivono.idb.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import tw.com.mivono.idb.database.BlackListEdit;

/**
 * 名單設定：黑名單與白名單的新增與刪除
 */
public class ListPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private BlackListEdit ble = new BlackListEdit();

	public ListPanel() {
		setBackground(Color.white);
		setPreferredSize(new Dimension(399, 329));
		setLayout(null);
		addList("黑名單", BlackListEdit.BLACKLIST, 10);
		addList("白名單", BlackListEdit.WHITELIST, 205);
	}

	/**
	 * Builds one column starting at x. The columns are 180 pixels wide, so x values 10 and 205
	 * keep them apart.
	 */
	private void addList(String title, final String path, int x) {
		JLabel lbl = new JLabel(title);
		lbl.setBounds(x, 5, 180, 20);
		add(lbl);
		final JList<String> list = new JList<String>(ble.getList(path).toArray(new String[0]));
		JScrollPane scroll = new JScrollPane(list);
		scroll.setBounds(x, 28, 180, 210);
		add(scroll);
		final JTextField host = new JTextField();
		host.setBounds(x, 245, 180, 25);
		add(host);
		JButton addButton = new JButton("新增");
		addButton.setBounds(x, 278, 85, 25);
		add(addButton);
		JButton removeButton = new JButton("刪除");
		removeButton.setBounds(x + 95, 278, 85, 25);
		add(removeButton);
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The two buttons share one listener, which tells them apart by their text.
				// Anything that is not "新增" is treated as remove.
				if (e.getActionCommand().equals("新增")) {
					if (host.getText().trim().equals("")) {
						JOptionPane.showMessageDialog(ListPanel.this, "請輸入網址", title, JOptionPane.ERROR_MESSAGE);
						return;
					}
					// The text is trimmed before adding, matching the trimming getList does when
					// reading.
					ble.addList(path, host.getText().trim());
					host.setText("");
				} else if (list.getSelectedValue() != null) {
					ble.removeList(path, list.getSelectedValue());
				}
				// Reloading from the file shows the saved state, and drops a duplicate that
				// addList refused.
				list.setListData(ble.getList(path).toArray(new String[0]));
			}
		};
		addButton.addActionListener(listener);
		removeButton.addActionListener(listener);
	}
}
