/*
 * Checks ForbidTime against stop periods saved through TestHome, relative to the current hour.
 * forbid() returning true means the moment is allowed, as the first assertion with no periods
 * shows.
 */
package tw.com.mivono.idb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

import tw.com.mivono.idb.admin.ForbidConfigFile;
import tw.com.mivono.idb.admin.ForbidTime;
import tw.com.mivono.idb.config.ForbidConfig;

public class ForbidTimeTest {

	private int hour;

	@Before
	public void setUp() throws Exception {
		TestHome.reset();
		hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	@Test
	public void periodRunningPastMidnightRefusesNow() {
		assertTrue(new ForbidTime().forbid());
		// At hour 10 this saves 10:00-09:59, a period crossing midnight that contains now.
		TestHome.savePeriod("night", hour, hour + 23, true);
		assertFalse(new ForbidTime().forbid());
	}

	@Test
	public void periodFromTheDayBeforeRefusesNowUntilItsEnd() {
		// At hour 10 this is 11:00-10:59, a period that began yesterday and is still running.
		TestHome.savePeriod("morning", hour + 1, hour + 24, true);
		assertFalse(new ForbidTime().forbid());
	}

	@Test
	public void periodWithAnUnreadableTimeAllowsNow() {
		TestHome.savePeriod("broken", hour, hour + 23, true);
		ForbidConfig fc = new ForbidConfigFile("broken").loadConfig();
		fc.setStartTimeH("");
		fc.saveConfFile();
		// Editing the file directly needs this reload before ForbidTime sees the change.
		ForbidTime.loadForbidList();
		assertTrue(new ForbidTime().forbid());
	}

	@Test
	public void periodAtAnotherHourAllowsNow() {
		TestHome.savePeriod("later", hour + 2, hour + 3, true);
		assertTrue(new ForbidTime().forbid());
	}

	@Test
	public void periodOnOtherDaysAllowsToday() {
		TestHome.savePeriod("otherdays", hour, hour + 23, false);
		assertTrue(new ForbidTime().forbid());
	}
}
