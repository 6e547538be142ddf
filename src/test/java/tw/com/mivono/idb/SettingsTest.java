/*
 * Round-trips settings through their files: Config values, the password and its cue, and a
 * ForbidConfig period. Each is read back by a fresh object, so the assertions test the stored file
 * rather than in-memory state.
 */
package tw.com.mivono.idb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import tw.com.mivono.idb.admin.ForbidConfigFile;
import tw.com.mivono.idb.admin.Password;
import tw.com.mivono.idb.config.Config;
import tw.com.mivono.idb.config.DefaultConf;
import tw.com.mivono.idb.config.ForbidConfig;

public class SettingsTest {

	@Before
	public void setUp() throws Exception {
		TestHome.reset();
	}

	@Test
	public void configSavedIsReadBackByANewConfig() {
		Config conf = new Config();
		// getConfFile loads the stored values first; isBlockType4 is not set here, so the last
		// assertion shows that saving keeps untouched fields at their loaded values.
		conf.getConfFile();
		conf.setBreak(true);
		conf.setUseTime("45");
		conf.setBlockType3(false);
		conf.saveConfFile();
		Config read = new Config();
		read.getConfFile();
		assertTrue(read.hasBreak());
		assertEquals("45", read.getUseTime());
		assertFalse(read.isBlockType3());
		assertTrue(read.isBlockType4());
	}

	@Test
	public void passwordSetPassesCheckAndAWrongOneFails() {
		new Password().setPassword("abc123", "生日");
		assertTrue(new Password("abc123").check());
		assertFalse(new Password("abc124").check());
		new DefaultConf("5");
		// After DefaultConf("5"), the value getSuperPassword returns does not pass check, and the
		// cue saved earlier is still returned.
		assertFalse(new Password(new Password().getSuperPassword()).check());
		assertEquals("生日", new Password().getCueString());
	}

	@Test
	public void forbidConfigKeepsDaysAndTimes() {
		ForbidConfig fc = new ForbidConfig("night");
		fc.setForbidEnable(true);
		fc.setMon(true);
		fc.setSat(true);
		fc.setStartTimeH("21");
		fc.setStartTimeM("30");
		fc.setEndTimeH("06");
		fc.setEndTimeM("15");
		fc.saveConfFile();
		ForbidConfig read = new ForbidConfigFile("night").loadConfig();
		assertTrue(read.isForbidEnable());
		assertTrue(read.isMon() && read.isSat());
		assertFalse(read.isSun() || read.isTue() || read.isWed() || read.isThu() || read.isFri());
		// Times are kept as strings, so the leading zero of "06" must survive the round trip.
		assertEquals("21:30-06:15",
				read.getStartTimeH() + ":" + read.getStartTimeM() + "-" + read.getEndTimeH() + ":" + read.getEndTimeM());
	}
}
