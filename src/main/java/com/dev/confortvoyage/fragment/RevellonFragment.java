/*
 * Lists the Voyage rows stored in the local database in an animated grid and opens DetailRev for
 * the one tapped. In onStart it loads the banner, finds its views through the host activity and
 * reads every row with selectAllREV. It then binds the rows through RevellonListAdapter, or shows
 * an empty-state notice when there are none. A tap sends the item's fields as string extras to
 * DetailRev with a slide transition and finishes the host activity.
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
import com.dev.confortvoyage.adapter.RevellonListAdapter;
import com.dev.confortvoyage.data.Voyage;
import com.dev.confortvoyage.detail.DetailRev;
import com.dev.confortvoyage.sqlite.ConfortVoyageDBB;
import com.gc.materialdesign.widgets.SnackBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.twotoasters.jazzylistview.JazzyGridView;

import java.util.ArrayList;
import java.util.List;

public class RevellonFragment extends Fragment {
	/**
	 * Set in onStart; the notice handler and the click listener read it afterwards.
	 */
	JazzyGridView listvoyage ;
	 private int mCurrentTransitionEffect = 10;
	@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.activity_main_parsing_rev, container, false);
	        return rootView;
	    }
	    @Override
	    public void onStart() {
	        // Everything below repeats on each start: a new banner request and a fresh read of the
	        // table.
	        super.onStart();
	        //Banner
	        AdView adView = (AdView) this.getActivity().findViewById(R.id.adView9);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
	      
	        listvoyage = (JazzyGridView) getActivity().findViewById(R.id.sitesList);
	        listvoyage.setTransitionEffect(mCurrentTransitionEffect);
	        final ImageView img= (ImageView) getActivity().findViewById(R.id.iconImg);
			final TextView txt= (TextView) getActivity().findViewById(R.id.nameTxt);
			
	       //packed data
			ConfortVoyageDBB confBDD = new ConfortVoyageDBB(getActivity().getApplicationContext());
			// The helper stays open only for the select and is closed once the grid is set up.
			confBDD.open() ;
			List<Voyage> list_revellon = new ArrayList<Voyage>();
			//select 
			 list_revellon = confBDD.selectAllREV();
			final RevellonListAdapter adapter = new RevellonListAdapter(getActivity().getApplicationContext(), R.layout.row_site_parsing_voyage, list_revellon);
			// With no rows the grid gets no adapter; pressing OK on the notice reveals the
			// placeholder icon and text and hides the grid.
			if(list_revellon.size()==0){ 
				 new SnackBar(getActivity(),
							getResources().getString(R.string.nodata), getResources().getString(R.string.ok), new View.OnClickListener() {

								@Override
								public void onClick(View v) {								     
									img.setVisibility(View.VISIBLE);
								    txt.setVisibility(View.VISIBLE);
									listvoyage.setVisibility(View.INVISIBLE);
								}
							}).show();
				
			}
			else{
				// Otherwise the placeholder is hidden and the grid made visible before the adapter
				// is set.
				img.setVisibility(View.INVISIBLE);
				 txt.setVisibility(View.INVISIBLE);
				 listvoyage.setVisibility(View.VISIBLE);
	        listvoyage.setAdapter(adapter);
			}
			confBDD.close() ;
			////////////// click item
			listvoyage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        	
		        	
					@Override
		            public void onItemClick(AdapterView<?> parent, final View v, final int pos, long id) {
		               // The listener is attached in both branches; this check restricts it to
		               // taps on this grid.
		               if(parent==listvoyage){
		            	   //Get Id & and other attribute
		            	   final String idd = String.valueOf(adapter.getItem(pos).getId());
		                	  final String url = adapter.getItem(pos).getLink();
		                	  String name = adapter.getItem(pos).getTitle();
			                  String desc = adapter.getItem(pos).getDesc();
			                  String price = adapter.getItem(pos).getPrice();
			                  String image = adapter.getItem(pos).getUrl();
			                
			                  //Clic on voyage item window 
			                  Intent intent = new Intent(getActivity(), DetailRev.class);
			                  // The page address goes under "url" and the image address, from
			                  // getUrl, under "image".
			                  intent.putExtra("id", idd);
			                  intent.putExtra("url",url);
			                  intent.putExtra("name",name);
			                  intent.putExtra("desc", desc);
			                  intent.putExtra("price", price);
			                  intent.putExtra("image", image);
			                  startActivityForResult(intent, 0);
			                  
			                  Log.i( "rev list","id = " + idd );
						      Log.i( "rev list","name = " + url );
						      Log.i( "rev list","link = " + name );
						      Log.i( "rev list","desc = " + desc  );
						      Log.i( "rev list","price = " + price  );
						      Log.i( "rev list","image = " + image  );
			                  
			                  //Animation transition from right to left
			                  
			                  
			                  getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			                  // Finishing the host activity after setting the transition removes
			                  // this list from the back stack.
			                  getActivity().finish();
		            	   
		               }
		            }
		        });
	        
	        
	     
	    }
	    
	 
}
