/*
 * Shows one checkbox for each of the four BlockerSet block types, filled from the current
 * settings. Saving copies all four states back to BlockerSet and persists them in one call.
 */
package tw.com.mivono.idb.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import tw.com.mivono.idb.admin.BlockerSet;

/**
 * 阻擋網站類型設定：BlockerSet 的四種類型
 */
public class BlockerPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	private JCheckBox[] types = new JCheckBox[4];
	private JButton saveButton;

	public BlockerPanel() {
		// Loads BlockerSet's settings before the isBlockTypeNEnable getters are read below.
		BlockerSet.init();
		setBackground(Color.white);
		setPreferredSize(new Dimension(399, 300));
		setLayout(null);
		boolean[] enable = { BlockerSet.isBlockType1Enable(), BlockerSet.isBlockType2Enable(),
				BlockerSet.isBlockType3Enable(), BlockerSet.isBlockType4Enable() };
		// Checkbox i stands for type i + 1 and is placed 35 pixels below the previous one, so
		// index 0 is type 1.
		for (int i = 0; i < 4; i++) {
			types[i] = new JCheckBox("阻擋類型 " + (i + 1), enable[i]);
			types[i].setBackground(Color.white);
			types[i].setBounds(40, 20 + i * 35, 200, 25);
			add(types[i]);
		}
		saveButton = new JButton("儲存");
		saveButton.setBounds(40, 170, 80, 25);
		saveButton.addActionListener(this);
		add(saveButton);
	}

	/**
	 * All four flags are set before saveBlockerSet, so one save persists them together, including
	 * unchanged ones.
	 */
	public void actionPerformed(ActionEvent e) {
		BlockerSet.setBlockType1Enable(types[0].isSelected());
		BlockerSet.setBlockType2Enable(types[1].isSelected());
		BlockerSet.setBlockType3Enable(types[2].isSelected());
		BlockerSet.setBlockType4Enable(types[3].isSelected());
		BlockerSet.saveBlockerSet();
		JOptionPane.showMessageDialog(this, "設定已儲存");
	}
}
