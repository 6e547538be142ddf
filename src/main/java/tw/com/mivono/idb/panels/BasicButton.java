/*
 * A JButton with bold 16-point 新細明體 text and no focus outline, used for the home-page function
 * buttons.
 */
package tw.com.mivono.idb.panels;

import java.awt.Font;

import javax.swing.JButton;

/**
 * 首頁功能按鈕
 */
public class BasicButton extends JButton {

	private static final long serialVersionUID = 1L;

	public BasicButton(String text) {
		super(text);
		setFont(new Font("新細明體", Font.BOLD, 16));
		setFocusPainted(false);
	}
}
