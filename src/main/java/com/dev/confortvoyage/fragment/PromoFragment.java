/*
 * Lists the promotions stored in the local database in an animated grid and opens DetailPromo for
 * the one tapped. Each time the fragment starts, onStart loads the banner and reads the rows as
 * Hotel objects with selectAllPROMO. It then either binds them through PromoListAdapter or shows
 * an empty-state notice. A tap passes the item's fields as string extras, starts DetailPromo with
 * a slide transition and finishes the host activity.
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
import com.dev.confortvoyage.adapter.PromoListAdapter;
import com.dev.confortvoyage.data.Hotel;
import com.dev.confortvoyage.detail.DetailPromo;
import com.dev.confortvoyage.sqlite.ConfortVoyageDBB;
import com.gc.materialdesign.widgets.SnackBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.twotoasters.jazzylistview.JazzyGridView;

import java.util.ArrayList;
import java.util.List;

public class PromoFragment extends Fragment {
	/**
	 * Assigned in onStart and read later by the notice's click handler and the item click
	 * listener.
	 */
	JazzyGridView listhotel ;
	 private int mCurrentTransitionEffect = 10;
	@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.activity_main_parsing_promotion, container, false);
	        return rootView;
	    }
	    /**
	     * Views are found through the activity rather than the inflated root, so they must belong
	     * to the layout that is attached by the time onStart runs.
	     */
	    @Override
	    public void onStart() {
	        super.onStart();
	        AdView adView = (AdView) this.getActivity().findViewById(R.id.adView8);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
	        listhotel = (JazzyGridView) getActivity().findViewById(R.id.sitesList);
	        listhotel.setTransitionEffect(mCurrentTransitionEffect);
	        final ImageView img= (ImageView) getActivity().findViewById(R.id.iconImg);
			final TextView txt= (TextView) getActivity().findViewById(R.id.nameTxt);
			
	       //packed data
			ConfortVoyageDBB confBDD = new ConfortVoyageDBB(getActivity().getApplicationContext());
			// Opened only for the select, then closed after the grid is set up, whether or not any
			// rows came back.
			confBDD.open() ;
			List<Hotel> list_promo = new ArrayList<Hotel>();
			//select 
			 list_promo = confBDD.selectAllPROMO();
			final PromoListAdapter adapter = new PromoListAdapter(getActivity().getApplicationContext(), R.layout.row_site_parsing_promotion, list_promo);
			// An empty result leaves the grid without an adapter; the placeholder shows and the
			// grid hides only once the notice's OK button is pressed.
			if(list_promo.size()==0){ 				
				 new SnackBar(getActivity(),
							getResources().getString(R.string.nodata), getResources().getString(R.string.ok), new View.OnClickListener() {

								@Override
								public void onClick(View v) {								
									img.setVisibility(View.VISIBLE);
									 txt.setVisibility(View.VISIBLE);
									 listhotel.setVisibility(View.INVISIBLE);
								}
							}).show();
				
			}
			else{
				// With rows, the placeholder is hidden and the adapter is bound to the visible
				// grid.
				img.setVisibility(View.INVISIBLE);
				 txt.setVisibility(View.INVISIBLE);
				 listhotel.setVisibility(View.VISIBLE);
				listhotel.setAdapter(adapter);
			}
			confBDD.close() ;
			////////////// click item
			  listhotel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            @Override
		            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		               // Only taps from this grid are handled; each field is read from the adapter
		               // item at the tapped position.
		               if(parent==listhotel){
		            	   //Get Id & and other attribute
		            	   final String idd = String.valueOf(adapter.getItem(pos).getId());
		                	  String url = adapter.getItem(pos).getLink();
		                	  String name = adapter.getItem(pos).getTitle();
			                  String desc = adapter.getItem(pos).getDesc();
			                  String price = adapter.getItem(pos).getPrice();
			                  String image = adapter.getItem(pos).getUrl();
			                  
			                //Clic on item Promo window 
			                  Intent intent = new Intent(getActivity(), DetailPromo.class);
			                  // These are the same six keys the hotel list uses for DetailHotel,
			                  // with the image address taken from getUrl.
			                  intent.putExtra("id", idd);
			                  intent.putExtra("url",url);
			                  intent.putExtra("name",name);
			                  intent.putExtra("desc", desc);
			                  intent.putExtra("price", price);
			                  intent.putExtra("image", image);
			                  startActivityForResult(intent, 0);
			                  
			                  Log.i( "promo list","id = " + idd );
						      Log.i( "promo list","name = " + url );
						      Log.i( "promo list","link = " + name );
						      Log.i( "promo list","desc = " + desc  );
						      Log.i( "promo list","price = " + price  );
						      Log.i( "promo list","image = " + image  );
			                  
			                  //Animation transition from right to left
			                  getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			                  // Finishing the host activity right after the transition removes
			                  // this list from the back stack.
			                  getActivity().finish();
		            	   
		               }
		              
		            }
		        });
	        
	        
	      
	    }	    
}
