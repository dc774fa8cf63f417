/*
 * Robolectric tests of MainActivity's places section against the stub servers. Opening it from the
 * menu shows a RecyclerView of four cards, hospital, pharmacy, police and doctor. Tapping a card
 * starts a nearby search while a dialog shows; when places are found the Map activity is started
 * and its MapFragment stub gets one marker per place, and when none are found no activity starts.
 */
package com.dev.confortvoyage.places;

import static com.dev.confortvoyage.TestSupport.serversUp;
import static com.dev.confortvoyage.TestSupport.startMain;
import static com.dev.confortvoyage.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.confortvoyage.R;
import com.dev.confortvoyage.main.MainActivity;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

	private static RecyclerView showPlaces(MainActivity main) {
		shadowOf(main).clickMenuItem(R.id.menu_places);
		// Idling the main looper lets the work queued by the menu click run, so the list is laid
		// out before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (RecyclerView) main.findViewById(R.id.placesList);
	}

	/**
	 * Taps a card and waits until its search is over.
	 */
	private static void tap(MainActivity main, int card) throws Exception {
		// card is the child index in the order the first test checks: 0 is hospital, 2 is police.
		showPlaces(main).getChildAt(card).findViewById(R.id.myCard).performClick();
		// The latest dialog is the one shown while the search runs, so the search is over once it
		// is no longer showing.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	@Test
	public void thePlacesSectionShowsOneCardPerType() throws Exception {
		serversUp(true);
		RecyclerView cards = showPlaces(startMain());

		assertEquals(View.VISIBLE, cards.getVisibility());
		assertEquals(4, cards.getChildCount());
		String[] types = { "hospital", "pharmacy", "police", "doctor" };
		int[] images = { R.drawable.place_hospital, R.drawable.place_pharmacy, R.drawable.place_police, R.drawable.place_doctor };
		for (int i = 0; i < 4; i++) {
			assertEquals(types[i], ((TextView) cards.getChildAt(i).findViewById(R.id.TextViewplaceName)).getText());
			ImageView image = (ImageView) cards.getChildAt(i).findViewById(R.id.ImageViewPlace);
			// getCreatedFromResId gives the drawable resource the card's image was loaded from.
			assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void aTypeWithPlacesNearbyOpensTheMapWithOneMarkerEach() throws Exception {
		serversUp(true);
		MainActivity main = startMain();
		tap(main, 0);

		Intent intent = shadowOf(main).getNextStartedActivity();
		assertNotNull(intent);
		// Map puts its MapFragment in android.R.id.content; the stub GoogleMap keeps every marker
		// added, so they can be counted.
		Map map = Robolectric.buildActivity(Map.class, intent).setup().get();
		MapFragment fragment = (MapFragment) map.getFragmentManager().findFragmentById(android.R.id.content);
		List<MarkerOptions> markers = fragment.getMap().getMarkers();
		// Only one hospital in the stub data lies within the search radius: Hôtel-Dieu at 48.855,
		// 2.348.
		assertEquals(1, markers.size());
		assertEquals("Hôtel-Dieu", markers.get(0).getTitle());
		assertEquals(48.855, markers.get(0).getPosition().latitude, 1e-9);
		assertEquals(2.348, markers.get(0).getPosition().longitude, 1e-9);
	}

	@Test
	public void aTypeWithNoneNearbyOpensNoMap() throws Exception {
		serversUp(true);
		MainActivity main = startMain();
		// The stub data has no police station near enough, so the search finds nothing and no
		// activity is started.
		tap(main, 2);

		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
