/*
 * Shows a break window that draws minutes and seconds as digit images and starts a
 * BreakCountBackwards thread to count down. The thread and the window share the static remain and
 * using counters. Every second the thread lowers remain and, while Portal.showOnline_flag is true,
 * sends new icons to the six digit labels on the event thread. Once remain reaches zero it hides
 * BreakTime.showBreak.
 */
package tw.com.mivono.idb.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import tw.com.mivono.idb.Portal;
import tw.com.mivono.idb.admin.BreakTime;
import tw.com.mivono.idb.admin.NumberImage;

/***
 * Show counting backwards of using internet and timing of break
 * 
 * 
 */
public class ShowBreak extends JFrame {

	private static final long serialVersionUID = 8849675148604192171L;

	public ShowBreak() {
		init();
	}

	public void init() {
		setTitle("上網停歇時間");
		// The user cannot close this window from its title bar; it is hidden only by the countdown
		// thread.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setIconImage(getToolkit().getImage("./img/logo_nga.png"));
		// The list is indexed by digit value, so every label below picks its image with a single
		// digit from 0 to 9.
		ArrayList<ImageIcon> imgList = NumberImage.images();
		// The remaining seconds are split into tens and units of minutes and of seconds. For
		// example, 3660 gives 61 minutes 0 seconds, shown as digits 6, 1, 0, 0, and 125 gives 0,
		// 2, 0, 5.
		JLabel min1 = new JLabel(
				imgList.get((int) (BreakCountBackwards.remain / 60) / 10));
		getContentPane().add(min1);
		min1.setBounds(295, 180, 12, 19);
		JLabel min2 = new JLabel(
				imgList.get((int) (BreakCountBackwards.remain / 60) % 10));
		getContentPane().add(min2);
		min2.setBounds(314, 180, 12, 19);
		JLabel sec1 = new JLabel(
				imgList.get((int) (BreakCountBackwards.remain % 60) / 10));
		getContentPane().add(sec1);
		sec1.setBounds(370, 180, 12, 19);
		JLabel sec2 = new JLabel(
				imgList.get((int) (BreakCountBackwards.remain % 60) % 10));
		getContentPane().add(sec2);
		sec2.setBounds(389, 180, 12, 19);

		// The count of minutes used is shown as two digits, tens then units.
		JLabel useMin1 = new JLabel(imgList.get(BreakCountBackwards.using / 10));
		getContentPane().add(useMin1);
		useMin1.setBounds(240, 147, 12, 19);
		JLabel useMin2 = new JLabel(imgList.get(BreakCountBackwards.using % 10));
		getContentPane().add(useMin2);
		useMin2.setBounds(259, 147, 12, 19);

		JPanel stopwatch = new JPanel();
		stopwatch.setBackground(Color.WHITE);
		stopwatch.setBounds(380, 5, 158, 158);
		stopwatch.add(new ShowBreakClock());
		getContentPane().add(stopwatch);

		ImageIcon img = new ImageIcon("./img/break.png");
		// Scales the image to its own width and height, so the result is a new icon at the
		// original size.
		img = scaleImage(img, img.getIconWidth(), img.getIconHeight());
		JLabel label = new JLabel(img, JLabel.CENTER);
		JPanel jp = new JPanel(new BorderLayout());
		jp.add(label, BorderLayout.CENTER);
		getContentPane().add(jp);
		setSize(img.getIconWidth(), img.getIconHeight());
		pack();
		setLocationRelativeTo(null);
		setResizable(false);
		setAlwaysOnTop(true);
		// Each call to init starts another countdown thread over the same static counters.
		BreakCountBackwards r = new BreakCountBackwards(useMin1, useMin2, min1,
				min2, sec1, sec2);
		r.start();
	}

	public ImageIcon scaleImage(ImageIcon icon, int width, int height) {
		Image image = icon.getImage();
		image = image.getScaledInstance(width, height, Image.SCALE_DEFAULT);
		return new ImageIcon(image);
	}

	public static void main(String[] args) {
		JFrame j = new ShowBreak();
		j.setVisible(true);
	}

	/***
	 * Count backwards.
	 * 
	 * 
	 */
	public static class BreakCountBackwards extends Thread {
		/**
		 * The seconds left in the countdown, static so the window and the thread read the same
		 * value. Its starting value of 3660 equals 61 minutes.
		 */
		public static long remain = 3660;
		/**
		 * The minutes used, shown in two digits by useMin1 and useMin2. This class only reads it.
		 */
		public static int using = 0;
		JLabel useMin1;
		JLabel useMin2;
		JLabel min1;
		JLabel min2;
		JLabel sec1;
		JLabel sec2;

		public BreakCountBackwards(JLabel useMin1, JLabel useMin2, JLabel min1,
				JLabel min2, JLabel sec1, JLabel sec2) {
			this.useMin1 = useMin1;
			this.useMin2 = useMin2;
			this.min1 = min1;
			this.min2 = min2;
			this.sec1 = sec1;
			this.sec2 = sec2;
		}

		public void run() {
			final ArrayList<ImageIcon> imgList = NumberImage.images();
			// Loops without end at roughly one tick per second. The counter only decreases, and
			// the display only changes while the online flag is set.
			while (true) {
				if (remain != 0) {
					remain--;
					if (Portal.showOnline_flag) {
						// Icon updates are queued on the event thread, which reads remain again
						// when the task runs.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								useMin1.setIcon(imgList.get(using / 10));
								useMin2.setIcon(imgList.get(using % 10));
								min1.setIcon(imgList.get((int) (remain / 60) / 10));
								min2.setIcon(imgList.get((int) (remain / 60) % 10));
								sec1.setIcon(imgList.get((int) (remain % 60) / 10));
								sec2.setIcon(imgList.get((int) (remain % 60) % 10));
							}
						});
					}
				} else {
					// At zero the hide request is repeated on every tick, because the loop keeps
					// running.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							BreakTime.showBreak.setVisible(false);
						}
					});
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
