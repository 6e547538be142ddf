package tw.com.mivono.idb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

import tw.com.mivono.idb.admin.ForbidTime;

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
		TestHome.savePeriod("night", hour, hour + 23, true);
		assertFalse(new ForbidTime().forbid());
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
