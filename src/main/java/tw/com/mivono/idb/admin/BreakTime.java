/*
 * Alternates use and break periods on a Timer. Each run shows the online window, sleeps for the
 * use time on the timer thread, then sets isBreaking and shows the break window. The timer repeats
 * this every use-plus-break interval.
 */
package tw.com.mivono.idb.admin;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

import tw.com.mivono.idb.config.Config;
import tw.com.mivono.idb.panels.ShowBreak;
import tw.com.mivono.idb.panels.ShowOnline;

public class BreakTime extends TimerTask {
	private long useTime;
	private long breakTime;
	private Timer timer;
	public static boolean startflag = true;
	public static boolean isBreaking = false;
	public static ShowOnline showOnline;
	public static ShowBreak showBreak;
	private boolean alreadyStop = false;

	public BreakTime() {
		// 讀取config的使用時間與中斷時間
		Config conf = new Config();
		conf.getConfFile();
		timer = new Timer();

		// The config values are minutes; for example, a use time of "50" gives 50 * 1000 * 60 =
		// 3000000 ms.
		useTime = Integer.parseInt(conf.getUseTime()) * 1000 * 60;
		breakTime = Integer.parseInt(conf.getBreakTime()) * 1000 * 60;
	}

	/**
	 * 開始中斷使用
	 */
	public void startBreak() {
		// Because startflag is static, only the first startBreak schedules the task. After
		// stopBreak cancels the timer, a new BreakTime is needed, since a cancelled Timer, or a
		// task already scheduled, cannot be scheduled again.
		if (startflag) {
			long totalTime = useTime + breakTime;
			ShowOnline.BeforeBreakCountBackwards.remain = useTime / 1000;
			ShowBreak.BreakCountBackwards.using = (int) useTime / 1000 / 60;
			timer.schedule(this, 0, totalTime);
		}

		startflag = false;
	}

	/**
	 * 永遠停止
	 */
	public void stopBreak() {
		startflag = true;
		alreadyStop = true;
		isBreaking = false;
		timer.cancel();
	}

	public void run() {
		System.out.println("start use " + new Date());
		isBreaking = false;
		ShowOnline.BeforeBreakCountBackwards.remain = useTime / 1000;
		// showOnline and showBreak must be assigned before the first run.
		if (!alreadyStop) {
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					showBreak.setVisible(false);
					showOnline.setVisible(true);
				}
			});

		}
		try {
			Thread.sleep(useTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		System.out.println("pause use " + new Date());
		ShowBreak.BreakCountBackwards.remain = breakTime / 1000;
		if (!alreadyStop) {
			isBreaking = true;
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					showOnline.setVisible(false);
					showBreak.setVisible(true);
				}
			});
		}
	}
}
