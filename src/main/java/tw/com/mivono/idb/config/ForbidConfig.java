/*
 * Holds one no-internet period: an on/off flag, seven weekday flags, and a start and end time kept
 * as two-digit hour and minute strings. The setters only change fields. Nothing reaches disk until
 * saveConfFile passes every value, as a string, to a ForbidConfigFile opened under the current
 * name. The weekday constants double as the file keys for the day flags, so readers of the file
 * must use the same constants.
 */
package tw.com.mivono.idb.config;

import tw.com.mivono.idb.admin.ForbidConfigFile;

/**
 * 一個停止上網時段的設定，以名稱存成 forbid 資料夾下的設定檔
 */
public class ForbidConfig {

	/**
	 * Keys under which saveConfFile stores the flag and the four time parts. The end time is
	 * written under the STOPTIME keys, not under an "end" name.
	 */
	public static final String FORBIDENABLE = "forbid";
	public static final String STARTTIMEH = "starttimeh";
	public static final String STARTTIMEM = "starttimem";
	public static final String STOPTIMEH = "stoptimeh";
	public static final String STOPTIMEM = "stoptimem";
	// 與 NTP 時間字串結尾的星期名稱相同
	public static final String SUN = "Sun";
	public static final String MON = "Mon";
	public static final String TUE = "Tue";
	public static final String WED = "Wed";
	public static final String THU = "Thu";
	public static final String FRI = "Fri";
	public static final String SAT = "Sat";

	/**
	 * Name of the config file under the forbid folder. ForbidPanel passes "1", "2" or "3".
	 */
	private String name;
	private boolean forbidEnable;
	private boolean sun, mon, tue, wed, thu, fri, sat;
	/**
	 * "00" defaults match the first entries of ForbidPanel's hour and minute combo boxes, so an
	 * unsaved period shows as 00:00 to 00:00.
	 */
	private String startTimeH = "00", startTimeM = "00", endTimeH = "00", endTimeM = "00";

	public ForbidConfig(String name) {
		this.name = name;
	}

	/**
	 * Each boolean is stored as "true" or "false" through String.valueOf. A new ForbidConfigFile
	 * is made per save, so changing the name with setName redirects the next save to another file.
	 */
	public void saveConfFile() {
		ForbidConfigFile cf = new ForbidConfigFile(name);
		cf.setConf(FORBIDENABLE, String.valueOf(forbidEnable));
		cf.setConf(SUN, String.valueOf(sun));
		cf.setConf(MON, String.valueOf(mon));
		cf.setConf(TUE, String.valueOf(tue));
		cf.setConf(WED, String.valueOf(wed));
		cf.setConf(THU, String.valueOf(thu));
		cf.setConf(FRI, String.valueOf(fri));
		cf.setConf(SAT, String.valueOf(sat));
		cf.setConf(STARTTIMEH, startTimeH);
		cf.setConf(STARTTIMEM, startTimeM);
		cf.setConf(STOPTIMEH, endTimeH);
		cf.setConf(STOPTIMEM, endTimeM);
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isForbidEnable() {
		return forbidEnable;
	}

	public void setForbidEnable(boolean forbidEnable) {
		this.forbidEnable = forbidEnable;
	}

	public boolean isSun() {
		return sun;
	}

	public void setSun(boolean sun) {
		this.sun = sun;
	}

	public boolean isMon() {
		return mon;
	}

	public void setMon(boolean mon) {
		this.mon = mon;
	}

	public boolean isTue() {
		return tue;
	}

	public void setTue(boolean tue) {
		this.tue = tue;
	}

	public boolean isWed() {
		return wed;
	}

	public void setWed(boolean wed) {
		this.wed = wed;
	}

	public boolean isThu() {
		return thu;
	}

	public void setThu(boolean thu) {
		this.thu = thu;
	}

	public boolean isFri() {
		return fri;
	}

	public void setFri(boolean fri) {
		this.fri = fri;
	}

	public boolean isSat() {
		return sat;
	}

	public void setSat(boolean sat) {
		this.sat = sat;
	}

	public String getStartTimeH() {
		return startTimeH;
	}

	public void setStartTimeH(String startTimeH) {
		this.startTimeH = startTimeH;
	}

	public String getStartTimeM() {
		return startTimeM;
	}

	public void setStartTimeM(String startTimeM) {
		this.startTimeM = startTimeM;
	}

	public String getEndTimeH() {
		return endTimeH;
	}

	public void setEndTimeH(String endTimeH) {
		this.endTimeH = endTimeH;
	}

	public String getEndTimeM() {
		return endTimeM;
	}

	public void setEndTimeM(String endTimeM) {
		this.endTimeM = endTimeM;
	}
}
