/*
 * Runs the start screen: onCreate wires the places list, initialises the shared ImageLoader and
 * starts RefreshFeeds on a background thread with an HttpFeedSource. RefreshFeeds replaces each of
 * the four feed tables in the local database independently, then reads back the first stored
 * promotion. Back on the UI thread it shows the hotels fragment and, if a promotion exists, asks
 * PingService to notify it. The menu swaps between list fragments in the container and the places
 * RecyclerView by toggling which of the two is visible.
 */
package com.dev.confortvoyage.main;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dev.confortvoyage.R;
import com.dev.confortvoyage.data.Hotel;
import com.dev.confortvoyage.data.Voyage;
import com.dev.confortvoyage.fragment.HotelFragment;
import com.dev.confortvoyage.fragment.PromoFragment;
import com.dev.confortvoyage.fragment.RevellonFragment;
import com.dev.confortvoyage.fragment.VoyageFragment;
import com.dev.confortvoyage.http.FeedSource;
import com.dev.confortvoyage.http.HttpFeedSource;
import com.dev.confortvoyage.notification.PingService;
import com.dev.confortvoyage.places.PlacesAdapter;
import com.dev.confortvoyage.sqlite.ConfortVoyageDBB;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * The start screen. It refreshes the four feeds into the local database in the background, then
 * shows the hotels and pings the first promotion. The options menu switches among the four lists
 * and the nearby places.
 */
public class MainActivity extends Activity {

	private static final String TAG = "MainActivity";

	/**
	 * One image per place type of R.array.place_types, in the same order.
	 */
	private static final int[] PLACE_IMAGES = { R.drawable.place_hospital, R.drawable.place_pharmacy,
			R.drawable.place_police, R.drawable.place_doctor };

	/**
	 * container and placesList share the screen; showList and the places menu item each make one
	 * of them visible and hide the other.
	 */
	private View container;
	private RecyclerView placesList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		container = findViewById(R.id.container);
		placesList = (RecyclerView) findViewById(R.id.placesList);
		placesList.setLayoutManager(new LinearLayoutManager(this));
		// PlacesAdapter receives the type names and PLACE_IMAGES as parallel arrays, paired by
		// index.
		placesList.setAdapter(new PlacesAdapter(getResources().getStringArray(R.array.place_types),
				PLACE_IMAGES, this, this));

		// Must run before any adapter calls displayImage; the hotel list only appears after
		// RefreshFeeds finishes, so this order holds.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		new RefreshFeeds().execute(new HttpFeedSource());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_hotels:
			showList(new HotelFragment());
			return true;
		case R.id.menu_promotions:
			showList(new PromoFragment());
			return true;
		case R.id.menu_voyages:
			showList(new VoyageFragment());
			return true;
		case R.id.menu_reveillon:
			showList(new RevellonFragment());
			return true;
		case R.id.menu_places:
			container.setVisibility(View.GONE);
			placesList.setVisibility(View.VISIBLE);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * The list fragments look their views up through this activity, so one shows at a time.
	 */
	private void showList(Fragment fragment) {
		// Uses replace rather than add, so the container holds a single list fragment after each
		// menu choice.
		placesList.setVisibility(View.GONE);
		container.setVisibility(View.VISIBLE);
		getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	/**
	 * Notifies the user of the promotion after PingService's delay.
	 */
	private void ping(Hotel promo) {
		Intent intent = new Intent(this, PingService.class);
		// The five extra keys carry title, description, price, image URL and link in the order
		// ResultActivity reads them back.
		intent.setAction("com.dev.confortvoyage.ACTION_PING");
		intent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE", promo.getTitle());
		intent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE1", promo.getDesc());
		intent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE2", promo.getPrice());
		intent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE3", promo.getUrl());
		intent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE4", promo.getLink());
		startService(intent);
	}

	/**
	 * Each feed read replaces its table's rows; a feed that can't be read leaves them. The result
	 * is the first promotion listed, or null.
	 */
	private class RefreshFeeds extends AsyncTask<FeedSource, Void, Hotel> {

		@Override
		protected Hotel doInBackground(FeedSource... sources) {
			FeedSource source = sources[0];
			ConfortVoyageDBB confBDD = new ConfortVoyageDBB(getApplicationContext());
			confBDD.open();
			// Each feed has its own try block, so one failing feed leaves the others refreshed;
			// the fetch comes before the delete, so a fetch that throws keeps the table's old
			// rows.
			try {
				List<Hotel> hotels = source.getFeed();
				confBDD.removeAllHotels();
				for (Hotel hotel : hotels) {
					confBDD.insertTop(hotel);
				}
			} catch (RuntimeException e) {
				Log.w(TAG, "hotels not refreshed", e);
			}
			try {
				List<Hotel> promos = source.getFeedPromo();
				confBDD.removeAllPROMO();
				for (Hotel promo : promos) {
					confBDD.insertTopPROMO(promo);
				}
			} catch (RuntimeException e) {
				Log.w(TAG, "promotions not refreshed", e);
			}
			try {
				List<Voyage> voyages = source.getFeedVoyage();
				confBDD.removeAllVoyage();
				for (Voyage voyage : voyages) {
					confBDD.insertTopVoyage(voyage);
				}
			} catch (RuntimeException e) {
				Log.w(TAG, "voyages not refreshed", e);
			}
			try {
				List<Voyage> revellons = source.getFeedRevellon();
				confBDD.removeAllREV();
				for (Voyage revellon : revellons) {
					confBDD.insertTopRevellon(revellon);
				}
			} catch (RuntimeException e) {
				Log.w(TAG, "réveillon not refreshed", e);
			}
			// Reads back from the database rather than from the promo feed, so if that feed
			// failed, the first previously stored promotion is still pinged.
			List<Hotel> promos = confBDD.selectAllPROMO();
			confBDD.close();
			// An empty table yields null, which onPostExecute takes as no ping.
			return promos.isEmpty() ? null : promos.get(0);
		}

		@Override
		protected void onPostExecute(Hotel promo) {
			// Runs on the UI thread after the database writes, so the hotel fragment sees the
			// refreshed rows.
			showList(new HotelFragment());
			if (promo != null) {
				ping(promo);
			}
		}
	}
}
