/*
 * Shows one hotel passed in through intent extras, saves it as a favourite in the local database
 * on request, and opens its booking page in a web view. onCreate sets the layout and schedules the
 * ads, then initView starts the row animation and hands off to initData, which fills the rows and
 * wires the favourite and reserve buttons. The delayed runnable and the reserve button both write
 * the interstitial field, and displayInterstitial reads whichever was assigned last. Leaving by
 * back or by the drawer icon shrinks the rows in reverse order, and only then starts MainActivity
 * and finishes.
 */
package com.dev.confortvoyage.detail;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dev.confortvoyage.R;
import com.dev.confortvoyage.data.Hotel;
import com.dev.confortvoyage.main.MainActivity;
import com.dev.confortvoyage.model.DrawerArrowDrawable;
import com.dev.confortvoyage.sqlite.ConfortVoyageDBB;
import com.dev.confortvoyage.util.DebugLog;
import com.dev.confortvoyage.web.HotelWebView;
import com.gc.materialdesign.views.Button;
import com.gc.materialdesign.views.ButtonFloat;
import com.gc.materialdesign.views.ButtonFloatSmall;
import com.gc.materialdesign.widgets.Dialog;
import com.gc.materialdesign.widgets.SnackBar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DetailHotel extends Activity {

	
	private LinearLayout rowContainer;
	/**
	 * Milliseconds between one row's animation start and the next, used both when rows grow in
	 * initView and when they shrink in onBackPressed.
	 */
	private static final int SCALE_DELAY = 30;
	private DrawerArrowDrawable drawerArrowDrawable;
	private float offset = 0.995f;
	private boolean flipped;
	List<Hotel> listfavori = new ArrayList<Hotel>();

	List<Hotel> listhotel = new ArrayList<Hotel>();
	ButtonFloatSmall buttonSelectColor ;
	int  backgroundColor = Color.parseColor("#1E88E5");
	/**
	 * These keys must match the ones the list fragments put on the intent, or getStringExtra
	 * returns null for that field.
	 */
	private String INTENT_PUTEXTRA_ID = "id" ;
	private String INTENT_PUTEXTRA_Url = "url" ;
	private String INTENT_PUTEXTRA_NAME = "name" ;
	private String INTENT_PUTEXTRA_IMG = "image" ;
	private String INTENT_PUTEXTRA_DESC = "desc" ;
	private String INTENT_PUTEXTRA_PRICE = "price" ;
	
	/**
	 * displayInterstitial reads this field when called, so it shows the ad that was created last.
	 */
	private InterstitialAd interstitial;
	private Handler handler;

	@Override
	protected void onCreate(
			Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_detail_hotel);
		
		
		handler = new Handler();
		// Both ads are requested one minute after the screen opens, unless it is destroyed first.
		// Until then the interstitial field is not set here.
		handler.postDelayed(new Runnable() {
		  public void run() {
		    // Create the interstitial.
			    interstitial = new InterstitialAd(DetailHotel.this);
			    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			    AdView adView = (AdView) findViewById(R.id.adView1);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				// Begin loading your interstitial.
				interstitial.loadAd(adRequest);
				// Set Ad Listener to use the callbacks below
				interstitial.setAdListener(new AdListener() {
				    @Override
				    public void onAdLoaded() {
				    	displayInterstitial();
				    }
				});
		  }
		}, 60000);
		
		{
			// initView also calls initData, so the rows are filled and both buttons wired before
			// the drawer icon is set up.
			initView();
		}
		ImageView imageView = (ImageView) findViewById(R.id.drawer_indicator);
        Resources resources = this.getResources();
        drawerArrowDrawable = new DrawerArrowDrawable(
                getResources());
        drawerArrowDrawable.setStrokeColor(resources.getColor(R.color.light_gray));
        imageView.setImageDrawable(drawerArrowDrawable);
        flipped = true;
        drawerArrowDrawable.setFlip(flipped);
        drawerArrowDrawable.setParameter(offset);
        // The icon takes the same animated exit as the back key because it calls onBackPressed
        // directly.
        imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		
	}


	/**
	 * Each row scales to full size after i * SCALE_DELAY + 100 ms, so rows appear top to bottom;
	 * the third row (i = 2) starts at 2 * 30 + 100 = 160 ms.
	 */
	private void initView() {

		rowContainer = (LinearLayout) findViewById(R.id.row_container);

		for (int i = 0; i < rowContainer.getChildCount(); i++) {
			View rowView = rowContainer.getChildAt(i);
			rowView.animate().setStartDelay(i * SCALE_DELAY + 100).scaleX(1).scaleY(1);
			
		}
		initData();
	}
	/**
	 * The extras are held in final locals so the button handlers below can capture them; every
	 * value is a String, including the id.
	 */
	private void initData(){
		
		// On récupère les attributs d'intent
		Intent intent = getIntent();
		final String idd = intent.getStringExtra(INTENT_PUTEXTRA_ID);
		final String url = intent.getStringExtra(INTENT_PUTEXTRA_Url);
		final String name = intent.getStringExtra(INTENT_PUTEXTRA_NAME);
		final String image = intent.getStringExtra(INTENT_PUTEXTRA_IMG);
		final String desc = intent.getStringExtra(INTENT_PUTEXTRA_DESC);
		final String price = intent.getStringExtra(INTENT_PUTEXTRA_PRICE);
		 
	     Log.i( "Hotels","id = " + idd );
	     Log.i( "Hotels","name = " + url );
	     Log.i( "Hotels","link = " + name );
	     Log.i( "Hotels","desc = " + desc  );
		 Log.i( "Hotels","price = " + price  );
	     Log.i( "Hotels","image = " + image  );
	   //détails
		View rowimagedetails = rowContainer.findViewById(R.id.row_image);
		ImageView iv = (ImageView) rowimagedetails.findViewById(R.id.img_details);
		ImageLoader.getInstance().displayImage(image, iv);
		DebugLog.v(image);
		View rowdetail = rowContainer.findViewById(R.id.row_name);
		fillRow(rowdetail,"Name : ", name);
		
		View rowdetaildesc = rowContainer.findViewById(R.id.row_detail);
		// Appending an empty string turns a missing description into the text "null" instead of
		// passing null to setText.
		fillRow(rowdetaildesc,"Description : ", desc+"");
		
		View rowdetaildprice = rowContainer.findViewById(R.id.row_price);
		fillRow(rowdetaildprice,"Price : ", price);
		
	
		//Button ajoute favoris
				final ButtonFloat layoutRipple = (ButtonFloat) findViewById(R.id.buttonFloat);
				layoutRipple.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
								
						// The dialog title is the hotel name; nothing is written to the database
						// until the accept button is pressed.
						final Dialog dialog = new Dialog(DetailHotel.this, name, getResources().getString(R.string.ajoufav));
						dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {

				            @Override
				            public void onClick(View v) {
				            	ConfortVoyageDBB confBDD = new ConfortVoyageDBB(getApplicationContext());

								confBDD.open() ;
								
								Hotel hot = new Hotel();
									// The id extra is parsed only here; a missing or non-numeric
									// id makes Integer.valueOf throw NumberFormatException.
									int id = Integer.valueOf(idd);
									hot.setId(id);
									hot.setTitle(name);
									hot.setLink(url);
									hot.setDesc(desc);
									// The image address goes into the url field, while the page
									// address goes into link.
									hot.setUrl(image);
									hot.setPrice(price);
									
									
									Log.i( "promo Hotels","id = " + String.valueOf(hot.getId()) );
								     Log.i( "promo Hotels","name = " + hot.getTitle() );
								     Log.i( "promo Hotels","link = " + hot.getLink() );
								     Log.i( "promo Hotels","desc = " + hot.getDesc()  );
									 Log.i( "promo Hotels","price = " + hot.getPrice()  );
									
								
								//parsing hotel
								Hotel h = confBDD.selectfavoris(id);
								Log.i( "favoris Hotels parsing","id = " + String.valueOf(h.getId()) );
								Log.i( "favoris Hotels parsing","name = " + h.getTitle() );
							     Log.i( "favoris Hotels parsing","link = " + h.getLink() );
							     Log.i( "favoris Hotels parsing","desc = " + h.getDesc()  );
								 Log.i( "favoris Hotels parsing","price = " + h.getPrice()  );
								
								// Equal ids mean the hotel is already stored, so only a notice is
								// shown; any other id leads to an insert and a confirmation.
								if(hot.getId() == h.getId()){
									new SnackBar(DetailHotel.this, getResources().getString(R.string.dejafav), getResources().getString(R.string.ok), new View.OnClickListener() {

										@Override
										public void onClick(View v) {

										}
									}).show();
								}
								else{
									confBDD.insertTopFAVORIS(hot);
									new SnackBar(DetailHotel.this, getResources().getString(R.string.ajouterfav), getResources().getString(R.string.ok), new View.OnClickListener() {

										@Override
										public void onClick(View v) {

										}
									}).show(); 
								}
								 confBDD.close() ;
				            }
				        });

				        dialog.setOnCancelButtonClickListener(new
				                                                View.OnClickListener() {

				            @Override
				            public void onClick(View v) {
				                /* Action when click Cancel Button. */
				            }
				        });

				        dialog.show();
						
					}
				});
				//Button reserve
				Button btn = (Button) findViewById(R.id.reserve);

				// startWeb runs first, so the screen is already finishing when the fresh
				// interstitial is requested and later shown through displayInterstitial.
				btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
					startWeb();
	
					//Fullscreen
					interstitial = new InterstitialAd(DetailHotel.this);
					interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
					AdRequest adRequest = new AdRequest.Builder().build();
					// Begin loading your interstitial.
					interstitial.loadAd(adRequest);
					// Set Ad Listener to use the callbacks below
					interstitial.setAdListener(new AdListener() {
					    @Override
					    public void onAdLoaded() {
					    	displayInterstitial();
					    }
					});
					
					}
					// Passes the page address under the same "url" key; finish() takes this screen
					// off the back stack, so back from the web view does not come here.
					private void startWeb(){
						Intent intent = new Intent(DetailHotel.this, HotelWebView.class);
						intent.putExtra(INTENT_PUTEXTRA_Url, url);
						startActivityForResult(intent, 0);
						finish();
					}
				});
				
		
		 
	
	
	}
	
	/**
	 * Each row view must contain TextViews with ids title and description; the label goes in the
	 * first and the value in the second.
	 */
	private void fillRow(View row, String title, String description) {
		TextView title_product, description_product;
		title_product = (TextView) row.findViewById(R.id.title);
		title_product.setText(title);
		description_product = (TextView) row.findViewById(R.id.description);
		description_product.setText(description);
	}
	
	

		
	

	@Override
	public void onSaveInstanceState(Bundle outState){
	  super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		// A null token removes every pending callback on this handler, which here is the delayed
		// ad runnable.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	/**
	 * super is not called, so the screen closes only through the animation listener below.
	 */
	@Override
	public void onBackPressed() {
		// shrink the rows, then go back to the main screen
		for (int i = rowContainer.getChildCount() - 1; i >= 0; i--) {
			View rowView = rowContainer.getChildAt(i);
			// Delays count from the bottom: with four rows, the last row (i = 3) shrinks at once
			// and the first (i = 0) after (4 - 1 - 0) * 30 = 90 ms.
			ViewPropertyAnimator propertyAnimator = rowView.animate()
					.setStartDelay((rowContainer.getChildCount() - 1 - i) * SCALE_DELAY).scaleX(0).scaleY(0);
			// Only the first row, the last to shrink, goes back when it is done.
			propertyAnimator.setListener(i > 0 ? null : new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// A second back press cancels this animation, which ends it as well; the screen
					// goes back only once.
					if (isFinishing()) {
						return;
					}
					Intent intent=new Intent(DetailHotel.this, MainActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					finish();

				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});

		}

	}
	
	/**
	 * Both ad listeners call this once loading completes; the isLoaded check keeps show from
	 * running on an ad that is not ready.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
