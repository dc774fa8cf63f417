/*
 * Robolectric tests that reach each detail screen the way a user does: start MainActivity against
 * the stub server, pick a list from the menu, tap an item and build the activity from the intent
 * that the tap started. They check the shown fields, the favourite rule, the booking link, and
 * what back does.
 */
package com.dev.confortvoyage.detail;

import static com.dev.confortvoyage.TestSupport.clickDialogButton;
import static com.dev.confortvoyage.TestSupport.find;
import static com.dev.confortvoyage.TestSupport.serversUp;
import static com.dev.confortvoyage.TestSupport.showList;
import static com.dev.confortvoyage.TestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.confortvoyage.R;
import com.dev.confortvoyage.main.MainActivity;
import com.dev.confortvoyage.sqlite.ConfortVoyageDBB;
import com.dev.confortvoyage.web.HotelWebView;
import com.nostra13.universalimageloader.core.ImageLoader;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	/**
	 * Taps an item of a list shown from the menu and opens the detail screen it starts.
	 */
	private static DetailHotel open(int menuItem, int position, Class<?> detail) throws Exception {
		MainActivity main = startMain();
		GridView grid = showList(main, menuItem);
		// The grid's adapter builds the item view first, since performItemClick needs one; the
		// position is also passed as the id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(detail.getName(), intent.getComponent().getClassName());
		// The started intent is replayed into the detail class, so its extras reach the screen
		// just as on a device.
		return (DetailHotel) Robolectric.buildActivity(detail.asSubclass(Activity.class), intent).setup().get();
	}

	private static String row(Activity detail, int row) {
		// Each labelled row includes a view with id description; it is looked up inside the row so
		// that the rows don't clash.
		return ((TextView) detail.findViewById(row).findViewById(R.id.description)).getText().toString();
	}

	private static int favoris() {
		ConfortVoyageDBB db = new ConfortVoyageDBB(RuntimeEnvironment.getApplication());
		int count = db.selectAllFAVORIS().size();
		db.close();
		return count;
	}

	@Test
	public void aTapInEachListOpensItsDetail() throws Exception {
		serversUp(true);
		// Columns: menu item, expected detail class, title, price, image name and description, all
		// for the item at position 1, the second in its list; for hotels that is Hôtel Opéra.
		Object[][] lists = {
				{ R.id.menu_hotels, DetailHotel.class, "Hôtel Opéra", "185.500", "hotel-opera", "Suite avec vue sur l’Opéra Garnier" },
				{ R.id.menu_promotions, DetailPromo.class, "Séjour à Djerba", "450.000", "promo-djerba", "Une semaine en all inclusive, -20 %" },
				{ R.id.menu_voyages, DetailVoyage.class, "Croisière en Méditerranée", "1450.000", "voyage-croisiere", "Huit jours de Tunis à Barcelone" },
				{ R.id.menu_reveillon, DetailRev.class, "Réveillon à Sousse", "275.000", "rev-sousse", "Deux nuits et dîner du 31 décembre" } };
		for (Object[] list : lists) {
			DetailHotel detail = open((Integer) list[0], 1, (Class<?>) list[1]);

			assertEquals(list[2], row(detail, R.id.row_name));
			assertEquals(list[5], row(detail, R.id.row_detail));
			assertEquals(list[3], row(detail, R.id.row_price));
			// The loader keys a view's load by the image URI followed by an underscore and the
			// target size, so only the prefix is compared.
			assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) detail.findViewById(R.id.img_details))
					.startsWith("http://feeds.example/images/" + list[4] + ".jpg_"));
		}
	}

	@Test
	public void favouritesAreAddedOnceAndOnlyOnAccept() throws Exception {
		serversUp(true);
		DetailHotel detail = open(R.id.menu_hotels, 0, DetailHotel.class);
		View favourite = detail.findViewById(R.id.buttonFloat);

		// Cancel must add nothing, OK adds one row and shows ajouterfav, and a second OK leaves
		// the count at 1 and shows dejafav instead.
		favourite.performClick();
		clickDialogButton(detail.getString(android.R.string.cancel));
		assertEquals(0, favoris());

		favourite.performClick();
		clickDialogButton(detail.getString(android.R.string.ok));
		assertEquals(1, favoris());
		assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.ajouterfav)));

		favourite.performClick();
		clickDialogButton(detail.getString(android.R.string.ok));
		assertEquals(1, favoris());
		assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.dejafav)));
	}

	@Test
	public void reserveOpensTheBookingPage() throws Exception {
		serversUp(true);
		// Position 0 of the promotions is Week-end à Tozeur, whose link is the expected page.
		DetailHotel detail = open(R.id.menu_promotions, 0, DetailPromo.class);

		detail.findViewById(R.id.reserve).performClick();

		Intent intent = shadowOf(detail).getNextStartedActivity();
		Activity web = Robolectric.buildActivity(HotelWebView.class, intent).setup().get();
		// HotelWebView's only content view is the WebView, so it is the first child of
		// android.R.id.content.
		WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://feeds.example/book/promo-tozeur", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void backShrinksTheRowsAndOpensTheMainScreenOnce() throws Exception {
		serversUp(true);
		for (int way = 0; way < 2; way++) {
			DetailHotel detail = open(R.id.menu_hotels, 0, DetailHotel.class);
			// Way 0 taps the drawer indicator; way 1 presses back twice, 50 ms apart, and must
			// still start the main screen only once.
			if (way == 0) {
				detail.findViewById(R.id.drawer_indicator).performClick();
			} else {
				detail.onBackPressed();
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				detail.onBackPressed();
			}
			// Two seconds lets the row animations finish; every row must end with a horizontal
			// scale of 0.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

			ViewGroup rows = (ViewGroup) detail.findViewById(R.id.row_container);
			for (int i = 0; i < rows.getChildCount(); i++) {
				assertEquals(0f, rows.getChildAt(i).getScaleX(), 0f);
			}
			assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
			// Exactly one MainActivity intent is expected, so nothing may follow it.
			assertNull(shadowOf(detail).getNextStartedActivity());

			InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(detail);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
			// After destruction and a minute of delayed work, the field named interstitial must be
			// null.
			assertNull("no ad after the screen is gone", ReflectionHelpers.getField(detail, "interstitial"));
		}
	}
}
