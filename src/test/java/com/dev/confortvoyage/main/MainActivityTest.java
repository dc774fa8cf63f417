/*
 * Robolectric tests of the start screen against the stub server, or against a port where nothing
 * answers. They cover the feed refresh, what the hotel grid shows, the empty state and each menu
 * list. Grids are checked through titles, which renders every row and reads its title and price.
 */
package com.dev.confortvoyage.main;

import static com.dev.confortvoyage.TestSupport.clickDialogButton;
import static com.dev.confortvoyage.TestSupport.serversUp;
import static com.dev.confortvoyage.TestSupport.showList;
import static com.dev.confortvoyage.TestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dev.confortvoyage.R;
import com.dev.confortvoyage.data.Hotel;
import com.dev.confortvoyage.sqlite.ConfortVoyageDBB;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static List<String> titles(GridView grid) {
		List<String> titles = new ArrayList<String>();
		// A grid with no adapter gives an empty list instead of failing.
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate each row afresh.
			View row = grid.getAdapter().getView(i, null, grid);
			titles.add(((TextView) row.findViewById(R.id.title)).getText() + " "
					+ ((TextView) row.findViewById(R.id.price)).getText());
		}
		return titles;
	}

	@Test
	public void startRefreshesTheFeedsAndShowsTheHotels() throws Exception {
		serversUp(true);
		MainActivity main = startMain();

		// The start itself must have initialised the loader.
		assertTrue(ImageLoader.getInstance().isInited());
		GridView grid = (GridView) main.findViewById(R.id.sitesList);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals("[Hôtel Le Marais 120.000, Hôtel Opéra 185.500, Hôtel Montmartre 89.000]",
				titles(grid).toString());
		ConfortVoyageDBB db = new ConfortVoyageDBB(RuntimeEnvironment.getApplication());
		Hotel first = db.selectAll().get(0);
		db.close();
		// The first stored hotel gets id 1, and its description, image URL and link come through
		// the feed and the database unchanged.
		assertEquals(1, first.getId());
		assertEquals("Chambre double au cœur du Marais, petit déjeuner compris", first.getDesc());
		assertEquals("http://feeds.example/images/hotel-marais.jpg", first.getUrl());
		assertEquals("http://feeds.example/book/hotel-marais", first.getLink());
	}

	@Test
	public void aSecondStartReplacesTheRowsInsteadOfAddingToThem() throws Exception {
		serversUp(true);
		startMain();
		// Two starts run two refreshes; the hotels table is cleared before each insert loop, so
		// the grid still holds 3 rows.
		GridView grid = (GridView) startMain().findViewById(R.id.sitesList);

		assertEquals(3, grid.getAdapter().getCount());
	}

	@Test
	public void emptyHotelsShowTheSnackbarWhoseOkShowsTheEmptyState() throws Exception {
		// With nothing answering, no hotels are stored, the grid gets no adapter and the
		// empty-state icon stays hidden until the dialog's OK.
		serversUp(false);
		MainActivity main = startMain();
		GridView grid = (GridView) main.findViewById(R.id.sitesList);
		assertNull(grid.getAdapter());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.iconImg).getVisibility());

		clickDialogButton(main.getString(R.string.ok));

		assertEquals(View.VISIBLE, main.findViewById(R.id.iconImg).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.nameTxt).getVisibility());
		assertEquals(View.INVISIBLE, grid.getVisibility());
	}

	@Test
	public void aFailedFetchLeavesTheStoredRows() throws Exception {
		ConfortVoyageDBB db = new ConfortVoyageDBB(RuntimeEnvironment.getApplication());
		db.open();
		// A row stored before a start with the servers down must survive, because the failed fetch
		// throws before the table is cleared.
		db.insertTop(new Hotel("Hôtel gardé", "d", "http://feeds.example/images/k.jpg", "l", "50.000"));
		db.close();
		serversUp(false);

		assertEquals("[Hôtel gardé 50.000]", titles((GridView) startMain().findViewById(R.id.sitesList)).toString());
	}

	@Test
	public void promotionsMenuShowsThePromotions() throws Exception {
		serversUp(true);
		GridView grid = showList(startMain(), R.id.menu_promotions);

		// The zero-price row Offre expirée is still listed.
		assertEquals("[Week-end à Tozeur 210.000, Séjour à Djerba 450.000, Offre expirée 0.000]", titles(grid).toString());
	}

	@Test
	public void voyagesMenuShowsTheVoyages() throws Exception {
		serversUp(true);
		GridView grid = showList(startMain(), R.id.menu_voyages);

		assertEquals("[Circuit Sahara 690.000, Croisière en Méditerranée 1450.000]", titles(grid).toString());
	}

	@Test
	public void reveillonMenuShowsTheReveillonOffers() throws Exception {
		serversUp(true);
		GridView grid = showList(startMain(), R.id.menu_reveillon);

		assertEquals("[Réveillon à Hammamet 320.000, Réveillon à Sousse 275.000]", titles(grid).toString());
	}
}
