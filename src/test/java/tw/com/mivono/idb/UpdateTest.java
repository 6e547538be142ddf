/*
 * Checks UpdateDB.updateFormWeb against the local server and against an unreachable port, pointing
 * Portal.updateURL at each first. The stored version, entry types and dates are then read back
 * through BlackListEdit and UpdateDB.
 */
package tw.com.mivono.idb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import tw.com.mivono.idb.database.BlackListEdit;
import tw.com.mivono.idb.database.UpdateDB;

public class UpdateTest {

	@Before
	public void setUp() throws Exception {
		TestHome.reset();
	}

	@Test
	public void updateFromTheServerStoresEntriesAndVersion() {
		Portal.updateURL = TestHome.SERVER + "/nga.txt";
		UpdateDB update = new UpdateDB();
		// Before any update, the date and the version 20110920 in the next test come from the
		// fresh defaults.
		assertEquals("2011-09-20", update.getUpdateDate());
		assertTrue(update.updateFormWeb());
		BlackListEdit ble = new BlackListEdit();
		assertEquals("20111220", ble.getDBVersion());
		assertEquals(1, ble.getType("adult.example"));
		assertEquals(2, ble.getType("www.game.example"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), update.getUpdateDate().substring(0, 10));
		assertEquals("20111215", update.getLastVersion());
	}

	@Test
	public void noServerChangesNothing() {
		Portal.updateURL = "http://127.0.0.1:9/nga.txt";
		UpdateDB update = new UpdateDB();
		assertFalse(update.updateFormWeb());
		BlackListEdit ble = new BlackListEdit();
		assertEquals("20110920", ble.getDBVersion());
		// When no download succeeds, an unknown host has type 0 and the last version stays empty.
		assertEquals(0, ble.getType("adult.example"));
		assertEquals("", update.getLastVersion());
	}
}
