/*
 * Opens a small fixed-size window that shows the current day of week, date and time taken from an
 * NTP helper. The constructor builds four labels in a horizontal BoxLayout, makes the window
 * visible and then calls NetTime. NetTime parses the helper's text and writes the three parts into
 * the labels.
 */
package tw.com.mivono.idb.panels;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import tw.com.mivono.idb.ntp.NTP;

/***
 * Show current network time
 * 
 * 
 */
public class NTPFrame extends JFrame {

	private static final long serialVersionUID = 7292681409957858658L;
	private JLabel lbl;
	private JLabel lbl_time;
	private JLabel lbl_date;
	private JLabel lbl_week;

	public NTPFrame() {
		super("標準時間");
		initGUI();
	}

	private void initGUI() {
		try {
			BoxLayout thisLayout = new BoxLayout(getContentPane(),
					javax.swing.BoxLayout.X_AXIS);
			getContentPane().setLayout(thisLayout);
			getContentPane().setBackground(Color.white);
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			// pack runs before the labels are added, and the later setSize call sets the final
			// window size.
			pack();
			this.setSize(216, 81);
			{
				lbl = new JLabel();
				getContentPane().add(lbl);
				lbl.setText("現在時間 : ");
				lbl.setPreferredSize(new java.awt.Dimension(108, 14));
				lbl.setHorizontalAlignment(SwingConstants.CENTER);
			}
			{
				lbl_week = new JLabel();
				getContentPane().add(lbl_week);
				lbl_week.setText("星期");
			}
			{
				lbl_date = new JLabel();
				getContentPane().add(lbl_date);
				lbl_date.setText("日期");
			}
			{
				lbl_time = new JLabel();
				getContentPane().add(lbl_time);
				lbl_time.setText("時間 ");
			}
			Toolkit tk = getToolkit();
			Image image = tk.getImage("./img/logo_nga.png"); // Get image
			setIconImage(image); // Set icon image
			setLocationRelativeTo(null);
			this.setResizable(false);
			// The frame is shown before NetTime runs, so the placeholder texts stay visible until
			// the NTP fetch and parse finish on the constructing thread.
			this.setVisible(true);
			NetTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the NTP string into a Date, then formats the same millisecond value three ways. On a
	 * ParseException the trace is printed and the labels keep their placeholder text.
	 */
	public void NetTime() {
		NTP gn = new NTP();
		// English (US) locale so the trailing day-name field in the incoming text parses
		// regardless of the machine's default locale.
		Locale locale = new Locale("en", "US");
		DateFormat dfntp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss EE", locale);
		try {
			Date ntp = dfntp.parse(gn.getNtp());
			long l = ntp.getTime();
			// These output formats use the default locale, so the weekday name follows the system
			// language rather than the English input.
			DateFormat week = new SimpleDateFormat("EEE");
			DateFormat date = new SimpleDateFormat("yyyy-MM-dd");
			DateFormat time = new SimpleDateFormat("HH:mm"); 
			lbl_week.setText(week.format(l) + " ");
			lbl_date.setText(date.format(l) + " ");
			lbl_time.setText(time.format(l) + " ");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
