/*
 * Shows a list of cards, each with a label and an image, and when a card is tapped searches for
 * places matching that card's label and opens the Map activity with what was found.
 * onBindViewHolder fills a card from the two parallel arrays and attaches a click listener that
 * starts a new LoadPlaces task for that position. The task shows a progress dialog on the UI
 * thread and runs the search in the background around fixed coordinates. On completion it
 * dismisses the dialog and starts Map only if the result status is "OK" and has results.
 */
package com.dev.confortvoyage.places;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.confortvoyage.R;
import com.google.android.gms.maps.model.LatLng;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.ViewHolder> {

    /**
     * Labels shown on the cards, also used as the search keyword for the tapped position; its
     * length sets the item count.
     */
    String[] emergency;
    /**
     * Drawable resource ids, index-matched to emergency; this array must be at least as long, or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    int [] images ;
    public Activity activity;

    public Context context;



    public PlacesAdapter( String[] dataset ,int[] image_dataset ,Context context ,Activity act) {

        activity = act;
        emergency = dataset;
        images= image_dataset;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_emrgency, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.textView.setText(emergency[position]);
        holder.imageView.setImageResource(images[position]);


        holder.cardView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // A new task per click is needed because an AsyncTask instance can be executed
                // only once; two quick taps start two searches.
                LoadPlaces loadPlaces = new LoadPlaces(position);
                loadPlaces.execute();

            }
        });


    }



    @Override
    public int getItemCount() {
        return emergency.length;
    }

    /**
     * Background Async Task to Load Google places
     * */
    class LoadPlaces extends AsyncTask<String, String, String> {
        public int position;
        // Google Places
        GooglePlaces googlePlaces;
        // Places List
        PlacesList nearPlaces;
        // Progress dialog
        private ProgressDialog pDialog;

        // GPS Location
        GPSTracker gps;

        // Radius in meters
        private double radius = 1000;
        /**
         * One LatLng per result, in the same order as nearPlaces.results.
         */
        private LatLng[] latLngs;

        public LoadPlaces(int position) {
            googlePlaces = new GooglePlaces();
            nearPlaces = new PlacesList();
            this.position = position;
        }



        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work; the dialog is not cancelable, so
            // it stays until onPostExecute dismisses it.
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage(Html
                    .fromHtml("<b>Search</b><br/>Loading Places..."));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

            // Getting user's location
            gps = new GPSTracker(activity);

            // check if GPS location can get
            if (gps.canGetLocation()) {
                // The tracker's location is only logged here; the search below uses the fixed
                // coordinates, not this position.
                Log.d("Your Location", "latitude:" + gps.getLatitude()
                        + ", longitude: " + gps.getLongitude());
            }
        }

        /**
         * getting Places JSON
         * */
        protected String doInBackground(String... args) {
            try{
                Log.e("aaaaaaaaaaa",""+position);
                // get nearest places around a fixed point
                nearPlaces = googlePlaces.search(48.85341, 2.3488 , radius,emergency[position]);

                // If the search returned null results, size() throws here and the catch below
                // handles it, leaving nearPlaces set with whatever status the search gave.
                latLngs = new LatLng[nearPlaces.results.size()];

                for(int i=0; i<nearPlaces.results.size(); i++)
                    latLngs[i] = new LatLng(nearPlaces.results.get(i).geometry.location.lat, nearPlaces.results.get(i).geometry.location.lng);

            }
            catch(Exception e){
                // If search itself threw, nearPlaces is still the empty PlacesList from the
                // constructor, whose status is null, so onPostExecute opens nothing.
                e.printStackTrace();
                System.out.println("  zero places ");
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog and show
         * the data in UI Always use runOnUiThread(new Runnable()) to update UI
         * from background thread, otherwise you will get error
         * **/
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after getting all places
            pDialog.dismiss();

                    // onPostExecute already runs on the UI thread, so runOnUiThread executes this
                    // Runnable immediately rather than posting it.
                    activity.runOnUiThread(new Runnable() {
                        public void run()
                        {
                            String status = nearPlaces.status;

                            if("OK".equals(status))
                            {
                                // Successfully got places details
                                if (nearPlaces.results != null) {
                                    // The map gets the places found, one marker each.
                                    Intent intent = new Intent(context, Map.class);
                                    // PlacesList implements Serializable, so the result list, with
                                    // its status, travels in the intent as a serializable extra.
                                    intent.putExtra("nearPlaces", nearPlaces);
                                    activity.startActivity(intent);


                                }

                            }

                        }
                    });
                }

        }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;
        public CardView cardView;
        public ViewHolder(View v) {
            super(v);
            // Views are looked up once per holder, so rebinding a recycled card only sets its
            // text, image and listener.
            textView = (TextView)v.findViewById(R.id.TextViewplaceName);
            imageView= (ImageView)v.findViewById(R.id.ImageViewPlace);
            cardView=(CardView) v.findViewById(R.id.myCard);
        }
    }




}
