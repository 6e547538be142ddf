/*
 * Resets the configuration on construction: every flag is off except the four block types, use
 * time is 30, break time 10 and all times 00. The result is saved through Config.saveConfFile,
 * with a superCode if one is given.
 */
package tw.com.mivono.idb.config;

public class DefaultConf {

	private Config conf = new Config();

	public DefaultConf(String superCode) {
		this.conf.setSuperCode(superCode);
		// Without the superCode constructor, superCode keeps Config's empty default and is saved
		// empty.
		save();
	}
	
	public DefaultConf(){
		save();
	}
	
	private void save(){
		conf.setBreak(false);
        conf.setForbid(false);
        conf.setSun(false);
    	conf.setMon(false);
    	conf.setTue(false);
    	conf.setWed(false);
    	conf.setThu(false);
    	conf.setFri(false);
    	conf.setSat(false);
        conf.setUseTime("30");
        conf.setBreakTime("10");
        conf.setStartTimeH("00");
        conf.setEndTimeH("00");
        conf.setStartTimeM("00");
        conf.setEndTimeM("00");
        conf.setDbVersion("20110920");
        conf.setBlockType1(true);
        conf.setBlockType2(true);
        conf.setBlockType3(true);
        conf.setBlockType4(true);
        conf.saveConfFile();
	}
}
