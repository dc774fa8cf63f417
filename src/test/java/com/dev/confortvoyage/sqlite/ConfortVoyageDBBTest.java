/*
 * Tests ConfortVoyageDBB on Robolectric's SQLite: how ids are assigned, and that each insert and
 * select method closes its cursor, read from ShadowCloseGuard's recorded errors.
 */
package com.dev.confortvoyage.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dev.confortvoyage.data.Hotel;
import com.dev.confortvoyage.data.Voyage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class ConfortVoyageDBBTest {

	@Test
	public void idsFollowTheLargestOfTheirOwnTable() {
		ConfortVoyageDBB db = new ConfortVoyageDBB(RuntimeEnvironment.getApplication());
		db.open();
		for (int i = 0; i < 3; i++) {
			db.insertTop(new Hotel("h" + i, "d", "u", "l", "1.000"));
		}
		// Hotels get ids 1, 2 and 3; removing id 2 deletes one row.
		assertEquals(1, db.removeHotels(2));
		Hotel next = new Hotel("h3", "d", "u", "l", "1.000");
		db.insertTop(next);
		Voyage voyage = new Voyage("v", "d", "u", "l", "1.000");
		db.insertTopVoyage(voyage);

		// The next id is the largest left plus one (3 + 1 = 4), not the row count plus one (2 + 1
		// = 3).
		assertEquals(4, next.getId());
		assertEquals("[1, 3, 4]", ids(db));
		// The voyage table is empty and counted on its own, so its first id is 1.
		assertEquals(1, voyage.getId());
		assertEquals(3, db.removeAllHotels());
		db.close();
	}

	@Test
	public void everyInsertAndSelectClosesItsCursor() {
		ConfortVoyageDBB db = new ConfortVoyageDBB(RuntimeEnvironment.getApplication());
		db.open();
		db.insertTop(new Hotel("h", "d", "u", "l", "1.000"));
		db.insertTopVoyage(new Voyage("v", "d", "u", "l", "1.000"));
		db.insertTopPROMO(new Hotel("p", "d", "u", "l", "1.000"));
		db.insertTopRevellon(new Voyage("r", "d", "u", "l", "1.000"));
		db.insertTopFAVORIS(new Hotel("f", "d", "u", "l", "1.000"));
		db.selectAll();
		db.selectAllVoyage();
		db.selectAllPROMO();
		db.selectAllREV();
		db.selectAllFAVORIS();
		db.selectfavoris(1);
		db.close();

		// Any close-guard error naming a Cursor means one of the calls above left its cursor open.
		for (Throwable open : ShadowCloseGuard.getErrors()) {
			assertFalse(open.getMessage(), open.getMessage().contains("Cursor"));
		}
	}

	private static String ids(ConfortVoyageDBB db) {
		StringBuilder ids = new StringBuilder();
		for (Hotel hotel : db.selectAll()) {
			// Joins the hotel ids in selectAll order, giving e.g. "[1, 3, 4]".
			ids.append(ids.length() == 0 ? "[" : ", ").append(hotel.getId());
		}
		return ids.append("]").toString();
	}
}
