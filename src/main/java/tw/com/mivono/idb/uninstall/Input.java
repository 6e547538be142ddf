/*
 * Password window for uninstalling, showing a hint from Password. A correct password, entered with
 * OK or Enter, sets Uninstall.isOK and isInput to true. Cancel sets isOK false, and closing the
 * window sets only isInput. Each of these paths disposes the window and builds a new Uninstall,
 * which no longer reopens this window because isInput is true. It writes the marker file only when
 * isOK is set. A wrong password shows an error and leaves the window open.
 */
package tw.com.mivono.idb.uninstall;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import tw.com.mivono.idb.admin.Password;

public class Input extends JFrame implements ActionListener, KeyListener,
		WindowListener {

	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Input inst = new Input();
				inst.setLocationRelativeTo(null);
				inst.setVisible(true);
			}
		});
	}

	private JLabel cue;
	private JPasswordField inPW;
	private JButton cancel;
	private JButton ok;

	public Input() {
		super("解除安裝");
		initGUI();
	}

	private void initGUI() {
		try {
			// The constructor already makes the window visible through this method, so the
			// setVisible call in main repeats it.
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			// 框架
			getContentPane().setLayout(null);
			// 提示
			JLabel hilight = new JLabel("密碼提示 : " + new Password().getCueString());
			hilight.setForeground(Color.blue);
			hilight.setBounds(12, 6, 260, 22);
			hilight.setFont(new Font("新細明體", Font.PLAIN, 12));
			getContentPane().add(hilight);
			// Y軸位移
			int y = 20;
			// 密碼標籤
			cue = new JLabel();
			getContentPane().add(cue, BorderLayout.CENTER);
			cue.setText("請輸入密碼 :");
			cue.setBounds(12, 6 + y, 76, 22);
			cue.setFont(new Font("新細明體", Font.PLAIN, 12));
			// 輸入密碼
			inPW = new JPasswordField();
			getContentPane().add(inPW);
			inPW.setBounds(12, 28 + y, 253, 22);
			// Enter is only seen while the password field has focus, since the key listener is on
			// the field alone.
			inPW.addKeyListener(this);
			// 確定
			ok = new JButton();
			getContentPane().add(ok);
			ok.setText("確定");
			ok.setBounds(71, 61 + y, 60, 22);
			ok.setFont(new Font("新細明體", Font.PLAIN, 12));
			ok.addActionListener(this);
			// 取消
			cancel = new JButton();
			getContentPane().add(cancel);
			cancel.setText("取消");
			cancel.setBounds(142, 61 + y, 60, 22);
			cancel.setFont(new Font("新細明體", Font.PLAIN, 12));
			cancel.addActionListener(this);
			// logo
			Toolkit tk = getToolkit();
			Image image = tk.getImage("./img/logo_nga.png");
			setLocationRelativeTo(null);
			pack();
			setIconImage(image);
			// jframe設定
			setSize(new Dimension(280, 130 + y));
			addWindowListener(this);
			setLocationRelativeTo(null);
			setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src == ok) {
			Password password = new Password(String.valueOf(inPW.getPassword()));
			// OK and Enter run the same steps: check the password, set both flags, close this
			// window and build Uninstall.
			if (password.check()) {
				Uninstall.isOK = true;
				Uninstall.isInput = true;
				this.dispose();
				new Uninstall();
			} else {
				JOptionPane.showMessageDialog(null, "密碼錯誤", "密碼錯誤",
						JOptionPane.ERROR_MESSAGE);
			}
		}
		// Cancel needs no password check, and it leaves isOK false so the next Uninstall writes no
		// marker.
		if (src == cancel) {
			Uninstall.isOK = false;
			Uninstall.isInput = true;
			this.dispose();
			new Uninstall();
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			Password password = new Password(String.valueOf(inPW.getPassword()));
			if (password.check()) {
				Uninstall.isOK = true;
				Uninstall.isInput = true;
				this.dispose();
				new Uninstall();
			} else {
				JOptionPane.showMessageDialog(null, "密碼錯誤", "密碼錯誤",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void windowActivated(WindowEvent e) {
	}

	@Override
	public void windowClosed(WindowEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// isOK keeps its current value here. dispose from OK or Cancel does not fire
		// windowClosing, so those buttons do not build a second Uninstall.
		Uninstall.isInput = true;//取消就執行解除安裝程式，但並不解除安裝
		dispose();
		try {
			// Any exception from building Uninstall is dropped here without a trace.
			new Uninstall();
		} catch (Exception e2) {
		}
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowOpened(WindowEvent e) {
	}

}
