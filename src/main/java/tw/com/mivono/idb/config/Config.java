/*
 * Holds the blocker settings in memory and moves them to and from ConfigFile under string keys.
 * getConfFile loads every field; a boolean is true only when the stored text equals true ignoring
 * case, so null or any other text reads as false. saveConfFile writes back only pause, usetime,
 * pausetime, dbversion, the four block types and superCode. Forbid, the day flags and the start
 * and end times set on this object are not persisted by it.
 */
package tw.com.mivono.idb.config;

import tw.com.mivono.idb.admin.ConfigFile;

public class Config {
    
    /**
     * hasBreak uses the config key pause, and its length, breakTime, uses pausetime.
     */
    private boolean hasBreak,hasForbid;
    private String useTime,breakTime;
    private boolean mon,tue,wed,thu,fri,sat,sun;
    /**
     * Hour and minute strings of a time window. The end values are read from the stoptimeh and
     * stoptimem keys.
     */
    private String startTimeH,startTimeM,endTimeH,endTimeM;
    private String dbVersion;
    private boolean blockType1;
    private boolean blockType2;
    private boolean blockType3;
    private boolean blockType4;
    /**
     * Starts empty, so a Config that never loads or sets it saves an empty superCode.
     */
    private String superCode = "";
    
    public boolean hasBreak() {
        return hasBreak;
    }
    public void setBreak(boolean isBreak) {
        this.hasBreak = isBreak;
    }
    public boolean hasForbid() {
        return hasForbid;
    }
    public void setForbid(boolean isForbid) {
        this.hasForbid = isForbid;
    }

    
    public String getUseTime() {
        return useTime;
    }
    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }
    public String getBreakTime() {
        return breakTime;
    }
    public void setBreakTime(String breakTime) {
        this.breakTime = breakTime;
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
    public boolean isSun() {
        return sun;
    }
    public void setSun(boolean sun) {
        this.sun = sun;
    }
    public String getStartTimeH() {
        return startTimeH;
    }
    public String getEndTimeH() {
        return endTimeH;
    }
    
    
    public String getStartTimeM() {
        return startTimeM;
    }
    public void setStartTimeM(String startTimeM) {
        this.startTimeM = startTimeM;
    }
    public String getEndTimeM() {
        return endTimeM;
    }
    public void setEndTimeM(String endTimeM) {
        this.endTimeM = endTimeM;
    }
    public void setStartTimeH(String startTimeH) {
        this.startTimeH = startTimeH;
    }
    public void setEndTimeH(String endTimeH) {
        this.endTimeH = endTimeH;
    }
    public void saveConfFile(){
    	ConfigFile cf = new ConfigFile();
    	// String.valueOf yields true or false, which Boolean.valueOf in getConfFile reads back
    	// unchanged.
    	cf.setConf("pause", String.valueOf(hasBreak()));
    	// Strings are passed as held. A field never set is still null when handed to setConf.
    	cf.setConf("usetime", getUseTime());
    	cf.setConf("pausetime", getBreakTime());
    	cf.setConf("dbversion",getDbVersion());
    	cf.setConf("blockType1",String.valueOf(isBlockType1()));
    	cf.setConf("blockType2",String.valueOf(isBlockType2()));
		cf.setConf("blockType3",String.valueOf(isBlockType3()));
    	cf.setConf("blockType4",String.valueOf(isBlockType4()));
    	cf.setConf("superCode", getSuperCode());
    }
    /**
     * Overwrites every field from the stored values, so any unsaved changes made with the setters
     * are lost.
     */
    public void getConfFile(){
    	ConfigFile cf = new ConfigFile();
    	setBreak(Boolean.valueOf(cf.getConf("pause")));
    	setForbid(Boolean.valueOf(cf.getConf("forbid")));
    	setBreakTime(cf.getConf("pausetime"));
    	setUseTime(cf.getConf("usetime"));
    	// Day flags are read under the capitalised keys Sun through Sat, which saveConfFile never
    	// writes.
    	setSun(Boolean.valueOf(cf.getConf("Sun")));
    	setMon(Boolean.valueOf(cf.getConf("Mon")));
    	setTue(Boolean.valueOf(cf.getConf("Tue")));
    	setWed(Boolean.valueOf(cf.getConf("Wed")));
    	setThu(Boolean.valueOf(cf.getConf("Thu")));
    	setFri(Boolean.valueOf(cf.getConf("Fri")));
    	setSat(Boolean.valueOf(cf.getConf("Sat")));
    	setStartTimeH(cf.getConf("starttimeh"));
    	setEndTimeH(cf.getConf("stoptimeh"));
    	setStartTimeM(cf.getConf("starttimem"));
    	setEndTimeM(cf.getConf("stoptimem"));
    	// String values are stored as returned, with no fallback default.
    	setDbVersion(cf.getConf("dbversion"));
    	setBlockType1(Boolean.valueOf(cf.getConf("blockType1")));
    	setBlockType2(Boolean.valueOf(cf.getConf("blockType2")));
    	setBlockType3(Boolean.valueOf(cf.getConf("blockType3")));
    	setBlockType4(Boolean.valueOf(cf.getConf("blockType4")));
    	// Password.getSuperPassword parses this value with Integer.parseInt, so it must hold an
    	// integer by then.
    	setSuperCode(cf.getConf("superCode"));
    }
	public void setDbVersion(String dbVersion) {
		this.dbVersion = dbVersion;
	}
	public String getDbVersion() {
		return dbVersion;
	}
	public void setBlockType1(boolean blockType1) {
		this.blockType1 = blockType1;
	}
	public boolean isBlockType1() {
		return blockType1;
	}
	public void setBlockType2(boolean blockType2) {
		this.blockType2 = blockType2;
	}
	public boolean isBlockType2() {
		return blockType2;
	}
	public void setBlockType3(boolean blockType3) {
		this.blockType3 = blockType3;
	}
	public boolean isBlockType3() {
		return blockType3;
	}
	public void setBlockType4(boolean blockType4) {
		this.blockType4 = blockType4;
	}
	public boolean isBlockType4() {
		return blockType4;
	}
	public void setSuperCode(String superCode) {
		this.superCode = superCode;
	}
	public String getSuperCode() {
		return superCode;
	}

}
