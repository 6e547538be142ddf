/*
 * Sets the password and hint on first run. Confirm rejects an empty password or a mismatched
 * second entry. On success, the password is stored, the window is disposed, and
 * Portal.startProgram is run on a new thread.
 */
package tw.com.mivono.idb.panels;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import tw.com.mivono.idb.Portal;
import tw.com.mivono.idb.admin.Password;

/**
 * 第一次執行時設定密碼與密碼提示
 */
public class InputPassword extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;
	private JPasswordField pw1;
	private JPasswordField pw2;
	private JTextField cue;
	private JButton ok;

	public InputPassword() {
		super("設定密碼");
		getContentPane().setLayout(null);
		pw1 = new JPasswordField();
		pw2 = new JPasswordField();
		cue = new JTextField();
		String[] texts = { "請輸入密碼 :", "再次輸入密碼 :", "密碼提示 :" };
		JTextField[] fields = { pw1, pw2, cue };
		for (int i = 0; i < 3; i++) {
			JLabel lbl = new JLabel(texts[i]);
			lbl.setFont(new Font("新細明體", Font.PLAIN, 12));
			lbl.setBounds(12, 10 + i * 30, 90, 22);
			getContentPane().add(lbl);
			fields[i].setBounds(102, 10 + i * 30, 160, 22);
			getContentPane().add(fields[i]);
		}
		ok = new JButton("確定");
		ok.setFont(new Font("新細明體", Font.PLAIN, 12));
		ok.setBounds(107, 102, 60, 22);
		ok.addActionListener(this);
		getContentPane().add(ok);
		setIconImage(getToolkit().getImage("./img/logo_nga.png"));
		// Closing this window before a password is set ends the whole program.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(290, 170);
		setResizable(false);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		String psw = String.valueOf(pw1.getPassword());
		// Only the first field is tested for emptiness. An empty second field then fails the match
		// check.
		if (psw.equals("")) {
			JOptionPane.showMessageDialog(this, "密碼不可空白", "設定密碼", JOptionPane.ERROR_MESSAGE);
		} else if (!psw.equals(String.valueOf(pw2.getPassword()))) {
			JOptionPane.showMessageDialog(this, "兩次輸入的密碼不同", "設定密碼", JOptionPane.ERROR_MESSAGE);
		} else {
			// Saved before the program starts, so startProgram runs with a password in place.
			new Password().setPassword(psw, cue.getText());
			dispose();
			// 如同 Portal.main，在事件執行緒之外啟動程式（匯出 ADSL 設定需等待數秒）
			new Thread(new Runnable() {
				public void run() {
					new Portal().startProgram();
				}
			}).start();
		}
	}
}
