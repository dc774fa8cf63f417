/*
 * Shows the voyages stored in the local database in an animated grid, and opens a detail screen
 * for the one tapped. onCreateView only inflates the layout. onStart, which runs after it, finds
 * the ad banner, grid, placeholder image and text through the host activity, reads every voyage,
 * and then either fills the grid or shows an empty-state snackbar. A tap sends the chosen voyage's
 * fields to DetailVoyage as string extras and finishes the host activity.
 */
package com.dev.confortvoyage.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.confortvoyage.R;
import com.dev.confortvoyage.adapter.VoyagelListAdapter;
import com.dev.confortvoyage.data.Voyage;
import com.dev.confortvoyage.detail.DetailVoyage;
import com.dev.confortvoyage.sqlite.ConfortVoyageDBB;
import com.gc.materialdesign.widgets.SnackBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.twotoasters.jazzylistview.JazzyGridView;

import java.util.ArrayList;
import java.util.List;

public class VoyageFragment extends Fragment {
	/**
	 * Passed unchanged to the grid's setTransitionEffect in onStart.
	 */
	private int mCurrentTransitionEffect = 10;

	JazzyGridView listvoyage;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_main_parsing_voyage,
				container, false);
	
		return rootView;
	}
	@Override
	public void onStart() {
		super.onStart();
		// Views are looked up on the activity, not on rootView, so these ids must be in the
		// activity's hierarchy by onStart; a missing banner makes loadAd throw
		// NullPointerException.
		AdView adView = (AdView) this.getActivity().findViewById(R.id.adView10);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		
		listvoyage=(JazzyGridView)this.getActivity().findViewById(R.id.sitesList);
		listvoyage.setTransitionEffect(mCurrentTransitionEffect);
	
		final ImageView img=(ImageView) getActivity().findViewById(R.id.iconImg);
		final TextView txt=(TextView) getActivity().findViewById(R.id.nameTxt);
		
		final ConfortVoyageDBB confBDD = new ConfortVoyageDBB(
				getActivity().getApplicationContext());
		// The connection stays open only for selectAllVoyage and the grid setup, and is closed
		// before any click can happen.
		confBDD.open();
		List<Voyage> vo = new ArrayList<Voyage>();
		vo = confBDD.selectAllVoyage();
		
		
		final VoyagelListAdapter adapter = new VoyagelListAdapter(getActivity()
				.getApplicationContext(), R.layout.row_site_parsing_voyage, vo);
		// With no rows the grid gets no adapter, and the placeholder image and text become visible
		// only after the user taps the snackbar's OK action.
		if (vo.size() == 0) { // nodata

			new SnackBar(getActivity(), getResources().getString(R.string.nodata),
					getResources().getString(R.string.ok),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						
							img.setVisibility(View.VISIBLE);
							txt.setVisibility(View.VISIBLE);
							listvoyage.setVisibility(View.INVISIBLE);
						}
					}).show();
		}

		else {
			img.setVisibility(View.INVISIBLE);
			txt.setVisibility(View.INVISIBLE);
			listvoyage.setVisibility(View.VISIBLE);
			listvoyage.setAdapter(adapter);
		}
		
		confBDD.close();
		
		
		listvoyage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Confirms the click came from this grid before the adapter is read by position.
				if (parent == listvoyage) {

					String idd = String.valueOf(adapter.getItem(
							position).getId());
					String url = adapter.getItem(
							position).getLink();
					String name = adapter.getItem(
							position).getTitle();
					String desc = adapter.getItem(
							position).getDesc();
					String price = adapter.getItem(
							position).getPrice();
					String image = adapter.getItem(
							position).getUrl();

					Intent intent = new Intent(getActivity(),
							DetailVoyage.class);
					intent.putExtra("id", idd);
					intent.putExtra("url", url);
					intent.putExtra("name", name);
					intent.putExtra("desc", desc);
					intent.putExtra("price", price);
					intent.putExtra("image", image);

					// This fragment has no onActivityResult handler for request code 0, and the
					// host activity is finished just below.
					startActivityForResult(intent, 0);

					Log.i("voyage list", "id = " + idd);
					Log.i("voyage list", "name = " + url);
					Log.i("voyage list", "link = " + name);
					Log.i("voyage list", "desc = " + desc);
					Log.i("voyage list", "price = " + price);
					Log.i("voyage list", "image = " + image);
					
					// Called after startActivityForResult and before finish so the slide animation
					// applies to this transition.
					getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					getActivity().finish();
				}
			}
		});
	}
	
	}
