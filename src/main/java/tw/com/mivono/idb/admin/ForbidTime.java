/*
 * Decides whether internet use is allowed right now, from the named forbid schedules.
 * loadForbidList reads every file in the forbid folder into a static list shared by all instances.
 * forbid takes the weekday and date from the NTP time string and, for each enabled schedule that
 * covers today, checks whether the current time falls inside its start-to-end window. changeToDate
 * works out the same window from the single schedule in ConfigFile and only stores it.
 */
package tw.com.mivono.idb.admin;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tw.com.mivono.idb.config.ForbidConfig;
import tw.com.mivono.idb.ntp.NTP;

/**
 *
 * 封鎖時間設定檔。
 *
 *
 *
 */
public class ForbidTime {
	private ConfigFile cf = new ConfigFile();
	private NTP gn = new NTP();
	private Date starttime;
	private Date endtime;
	private Date ntp;
	// 宣告一個static的ForbidConfig容器
	private static List<ForbidConfig> forbidList;

	public ForbidTime() {
		// start的時候就把現有的設定檔讀一遍
		loadForbidList();
	}

	public static void loadForbidList() {
		if (forbidList == null) {
			forbidList = new ArrayList<ForbidConfig>();
		}
		// The list is cleared before reloading, so a second load does not add each schedule twice.
		if (forbidList.size() > 0) {
			// 出現重複元素的機會是有的，所以要先清理這個容器
			forbidList.clear();
		}
		File f = new File(ForbidConfigFile.FORBIDCONFIGROOTPATH);
		// 如果原設定檔不存在，建一個
		if (!f.exists()) {
			System.out.println("設定檔不存在 : " + ForbidConfigFile.FORBIDCONFIGROOTPATH);
			System.out.println("建立設定檔資料夾 : " + f.mkdirs());
			// With no folder the list stays empty, so forbid allows use.
			return;
		}
		File[] files = f.listFiles();
		for (File file : files) {
			String name = file.getName();
			ForbidConfig loadConfig = new ForbidConfigFile(name).loadConfig();
			forbidList.add(loadConfig);
		}
	}

	/**
	 * Returns false to block. Schedules are checked in list order, and the loop stops at the first
	 * one that blocks; a schedule that does not cover today leaves the previous result unchanged.
	 */
	public boolean forbid() {
		// 取得現在時間，並取得星期幾
		String currentDayOfWeek = gn.getNtp().substring(20).trim();
		// 初始值是可以上網
		boolean result = true;
		for (int i = 0; i < forbidList.size(); i++) {
			ForbidConfig forbidConfig = forbidList.get(i);
			// 只要其中有一個是true，就不能上網
			if (forbidConfig.isForbidEnable()) {
				if (currentDayOfWeek.equals(ForbidConfig.SUN)
						&& forbidConfig.isSun()) {
					result = checkTime(forbidConfig);
				} else if (currentDayOfWeek.equals(ForbidConfig.MON)
						&& forbidConfig.isMon()) {
					result = checkTime(forbidConfig);
				} else if (currentDayOfWeek.equals(ForbidConfig.TUE)
						&& forbidConfig.isTue()) {
					result = checkTime(forbidConfig);
				} else if (currentDayOfWeek.equals(ForbidConfig.WED)
						&& forbidConfig.isWed()) {
					result = checkTime(forbidConfig);
				} else if (currentDayOfWeek.equals(ForbidConfig.THU)
						&& forbidConfig.isThu()) {
					result = checkTime(forbidConfig);
				} else if (currentDayOfWeek.equals(ForbidConfig.FRI)
						&& forbidConfig.isFri()) {
					result = checkTime(forbidConfig);
				} else if (currentDayOfWeek.equals(ForbidConfig.SAT)
						&& forbidConfig.isSat()) {
					result = checkTime(forbidConfig);
				}
			}
			if (!result) {
				break;
			}
		}
		return result;
	}

	private boolean checkTime(ForbidConfig forbidConfig) {
		String starth = forbidConfig.getStartTimeH();
		String startm = forbidConfig.getStartTimeM();
		String endh = forbidConfig.getEndTimeH();
		String endm = forbidConfig.getEndTimeM();
		// Start and end are put on today's date, taken from the first ten NTP characters.
		String s = gn.getNtp().substring(0, 10) + " " + starth + ":" + startm;
		String e = gn.getNtp().substring(0, 10) + " " + endh + ":" + endm;
		// 半日的毫秒值
		long h12 = 1000 * 60 * 60 * 12;
		Locale locale = new Locale("en", "US");
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm");
		DateFormat dfntp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss EE",
				locale);
		// 封鎖時間設定不合時間就不封鎖
		try {
			// The "hh" pattern reads 12 as the first hour of the day, so 12 hours are added to
			// place "12" at noon.
			if (starth.equals("12")) {
				starttime = new Date(df.parse(s).getTime() + h12);
			} else {
				starttime = df.parse(s);
			}
			Date endDate;
			if (endh.equals("12")) {
				endDate = new Date(df.parse(e).getTime() + h12);
			} else {
				endDate = df.parse(e);
			}
			// 如果結束日期在開始日期之前，就在加一日
			long l = endDate.getTime() + 1000 * 60 * 60 * 24;
			// Example: a start of 22:00 and an end of 06:00 put the end before the start, so the
			// end moves to 06:00 the next day.
			if (endDate.before(starttime)) {
				endtime = new Date(l);
			} else {
				endtime = endDate;
			}
			ntp = dfntp.parse(gn.getNtp());
		} catch (ParseException e1) {
			e1.printStackTrace();
			return true;
		}
		// 跨午夜的時段，今天結束時間之前的部分也要封鎖
		if (starttime.getTime() <= ntp.getTime()
				&& ntp.getTime() <= endtime.getTime()
				|| ntp.getTime() <= endtime.getTime() - 1000 * 60 * 60 * 24) {
			// With the 22:00 to 06:00 example, 23:00 today lies between start and end, and 03:00
			// today passes the second test because it is before the end moved back one day; both
			// cases block.
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 要判斷的時間有兩種輸入方式，第一種是從config.file讀入，這方法是去做這動作的
	 */
	public void changeToDate() {
		// Reads the single schedule from ConfigFile keys instead of forbidList, and only sets
		// starttime, endtime and ntp.
		String starth = cf.getConf("starttimeh");
		String startm = cf.getConf("starttimem");
		String endh = cf.getConf("stoptimeh");
		String endm = cf.getConf("stoptimem");
		String s = gn.getNtp().substring(0, 10) + " " + starth + ":" + startm;
		String e = gn.getNtp().substring(0, 10) + " " + endh + ":" + endm;
		// 半日的毫秒值
		long h12 = 1000 * 60 * 60 * 12;
		Locale locale = new Locale("en", "US");
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm");
		DateFormat dfntp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss EE",
				locale);
		// 封鎖時間設定不合時間怎麼辦 出錯 ，怎麼避免？
		try {
			if (starth.equals("12")) {
				starttime = new Date(df.parse(s).getTime() + h12);
			} else {
				starttime = df.parse(s);
			}
			Date endDate;
			if (endh.equals("12")) {
				endDate = new Date(df.parse(e).getTime() + h12);
			} else {
				endDate = df.parse(e);
			}
			// 如果結束日期在開始日期之前，就在加一日
			long l = endDate.getTime() + 1000 * 60 * 60 * 24;
			if (endDate.before(starttime)) {
				endtime = new Date(l);
			} else {
				endtime = endDate;
			}
			ntp = dfntp.parse(gn.getNtp());
		} catch (ParseException e1) {
			// On a parse error the fields keep their previous values.
			e1.printStackTrace();
		}
	}
}
