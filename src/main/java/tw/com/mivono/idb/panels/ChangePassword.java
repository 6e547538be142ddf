/*
 * A small window for changing the password. On confirm, it first checks the old password through
 * Password.check, then requires a non-empty new password entered twice the same way. Only then
 * does it store the new password and hint and close. Closing the window disposes only it, not the
 * program.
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

import tw.com.mivono.idb.admin.Password;

/**
 * 修改密碼：舊密碼正確且兩次新密碼相同才儲存
 */
public class ChangePassword extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;
	private JPasswordField oldPw = new JPasswordField();
	private JPasswordField newPw1 = new JPasswordField();
	private JPasswordField newPw2 = new JPasswordField();
	private JTextField cue = new JTextField();
	private JButton ok = new JButton("確定");

	public ChangePassword() {
		super("修改密碼");
		getContentPane().setLayout(null);
		String[] texts = { "舊密碼 :", "新密碼 :", "再次輸入新密碼 :", "新密碼提示 :" };
		// JPasswordField extends JTextField, so the password and hint fields can share one array
		// and be laid out in one loop at 30-pixel steps.
		JTextField[] fields = { oldPw, newPw1, newPw2, cue };
		for (int i = 0; i < 4; i++) {
			JLabel lbl = new JLabel(texts[i]);
			lbl.setFont(new Font("新細明體", Font.PLAIN, 12));
			lbl.setBounds(12, 10 + i * 30, 100, 22);
			getContentPane().add(lbl);
			fields[i].setBounds(112, 10 + i * 30, 160, 22);
			getContentPane().add(fields[i]);
		}
		ok.setFont(new Font("新細明體", Font.PLAIN, 12));
		ok.setBounds(112, 132, 60, 22);
		ok.addActionListener(this);
		getContentPane().add(ok);
		setIconImage(getToolkit().getImage("./img/logo_nga.png"));
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(300, 200);
		setResizable(false);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		String psw = String.valueOf(newPw1.getPassword());
		// The old password is checked first. A wrong old password gets its own message, even if
		// the new fields also do not match.
		if (!new Password(String.valueOf(oldPw.getPassword())).check()) {
			JOptionPane.showMessageDialog(this, "舊密碼錯誤", "修改密碼", JOptionPane.ERROR_MESSAGE);
		} else if (psw.equals("") || !psw.equals(String.valueOf(newPw2.getPassword()))) {
			JOptionPane.showMessageDialog(this, "新密碼空白或兩次輸入不同", "修改密碼", JOptionPane.ERROR_MESSAGE);
		} else {
			// The hint text is saved as typed, and may be empty.
			new Password().setPassword(psw, cue.getText());
			JOptionPane.showMessageDialog(this, "密碼已修改");
			dispose();
		}
	}
}
