/*
 * Runs a first start against an empty home. startProgram returns null and shows InputPassword; the
 * test fills it in and clicks OK, then expects the InitialUI window and a stored password that
 * check accepts.
 */
package tw.com.mivono.idb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import tw.com.mivono.idb.admin.Password;
import tw.com.mivono.idb.panels.InitialUI;
import tw.com.mivono.idb.panels.InputPassword;

public class StartTest {

	private static Frame shown(Class<?> type) throws InterruptedException {
		// Polls the open frames up to 100 times, 200 ms apart (about 20 s), and returns null if no
		// visible frame of that type appears.
		for (int i = 0; i < 100; i++) {
			for (Frame f : Frame.getFrames()) {
				if (type.isInstance(f) && f.isVisible())
					return f;
			}
			Thread.sleep(200);
		}
		return null;
	}

	@Test
	public void firstRunPasswordOpensTheMainWindowAndIsCheckedLater() throws Exception {
		TestHome.reset();
		assertNull(new Portal().startProgram());
		InputPassword input = (InputPassword) shown(InputPassword.class);
		String[] texts = { "abc123", "abc123", "生日" };
		int i = 0;
		JButton ok = null;
		// Fields are filled in content-pane order: password, its repeat, then the cue; the click
		// then runs on the event thread, which the test waits for.
		for (Component c : input.getContentPane().getComponents()) {
			if (c instanceof JTextField)
				((JTextField) c).setText(texts[i++]);
			if (c instanceof JButton)
				ok = (JButton) c;
		}
		SwingUtilities.invokeAndWait(ok::doClick);
		assertTrue(shown(InitialUI.class) != null);
		assertFalse(input.isVisible());
		assertTrue(new Password("abc123").check());
		assertFalse(new Password("abc12").check());
	}
}
