/*
 * Shows one earning offer, passed in as a string map in the "hashMap" intent extra, and ties its
 * install button to a matching Appnext ad. With a connection, it fills the views from that map,
 * shows a progress dialog, then asks Appnext for seven ads. When they arrive, the ad whose title
 * equals the offer's title becomes the click target, and the dialog is closed on either listener
 * callback. Without a connection it swaps to a retry screen whose buttons recreate the activity or
 * open system settings.
 */
package com.telvemex.getfreerecharge.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.telvemex.getfreerecharge.R;
import com.telvemex.getfreerecharge.functions.ConnectionDetector;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class Condition extends AppCompatActivity {

    private static final String TAG = Condition.class.getSimpleName();
    CircleImageView condition_icon;
    private TextView app_title,app_cat,app_cat_desc,app_cat_val,app_desc_instruction,app_desc_instruction_details;

    private Button install_button;
    private ProgressDialog pd;
    /**
     * Position into appnextAds, not into any view; set by onAdsLoaded and read by the install
     * button's click handler.
     */
    private int index = -1;
    private AppnextAPI api;

    /**
     * One string map per loaded ad, built with the same keys as the intent extra so each entry has
     * the offer's shape.
     */
    private ArrayList<HashMap<String, String>> adsList;

    /**
     * Starts empty so it is never null; onAdsLoaded replaces it with the delivered list, and index
     * is computed against that same list.
     */
    private ArrayList<AppnextAd> appnextAds = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Connectivity is checked once here; the refresh button reruns this check by recreating
        // the activity.
        ConnectionDetector cd = new ConnectionDetector(this);
        boolean isInternetPresent = cd.isInternetOn();
        if (isInternetPresent){
            // The content view must be set before defineViews, since its findViewById lookups
            // search this layout.
            setContentView(R.layout.conditions);

            defineViews();

            Log.d( "Object", "   " );
            // Expected keys include app_title, app_category, app_install, app_price,
            // app_instruction, app_instruction_details and app_icon; get returns null for any key
            // the sender left out.
            HashMap<String, String> hashMap = (HashMap<String, String>) getIntent()
                    .getSerializableExtra("hashMap" );

            Log.d( "Object", "   " + hashMap.toString() );

            api = new AppnextAPI(this, "APPNEXT_PLACEMENT_ID");




            // The dialog is shown before the listener is registered and loadAds is started, so it
            // is already up when either callback tries to dismiss it.
            showDialog();
            app_title.setText(hashMap.get("app_title"));
            app_cat.setText(hashMap.get("app_category"));
            app_cat_desc.setText(hashMap.get("app_install"));
            app_cat_val.setText(hashMap.get("app_price" ));
            app_desc_instruction.setText(hashMap.get("app_instruction" ));
            app_desc_instruction_details.setText(hashMap.get("app_instruction_details" ));

            // The price is inserted as stored, e.g. app_price "50" gives "INSTALL APP TO GET 50".
            install_button.setText("INSTALL APP TO GET " + hashMap.get( "app_price" ));

            // If the icon URL fails to load, the callback falls back to the launcher drawable so
            // the circle still shows an image.
            Picasso.with(this).load(hashMap.get( "app_icon" )).into(condition_icon, new Callback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG,"Loading Successful");
                }

                @Override
                public void onError() {
                    condition_icon.setImageDrawable( ContextCompat.getDrawable(Condition.this, R.drawable.ic_launcher));
                }
            });


            install_button.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // index stays -1 until a loaded ad matches the shown offer's title.
                    if (index < 0) {
                        return;
                    }
                    Log.d(TAG,"In on Click " + appnextAds.get(index).toString());
                    // Reports the tap on the matched ad to Appnext through the same api instance
                    // that loaded it.
                    api.adClicked(appnextAds.get(index));
                }
            } );

            api.setAdListener(new AppnextAPI.AppnextAdListener() {

                @Override
                public void onError(String error) {
                    Log.d(TAG,"Error in Loading");
                    // The user may already have cancelled the dialog, so it is dismissed only if
                    // still showing; nulling it lets onDestroy skip it.
                    if ((pd != null) && pd.isShowing()) {
                        pd.dismiss();
                    }
                    pd = null;
                }
                @Override
                public void onAdsLoaded(ArrayList ads) {
                    // The raw list is stored as is, and each element is cast to AppnextAd when
                    // read.
                    appnextAds = ads;
                    adsList = new ArrayList<HashMap<String,String>>();
                    Log.d(TAG,"Ads Loaded" + ads.size() + "    " + ads.toString());
                    for (int i = 0; i < ads.size(); i++) {
                        AppnextAd ad = (AppnextAd) ads.get(i);
                        HashMap<String, String> map = new HashMap<String, String>();

                        map.put("app_title", ad.getAdTitle());
                        // The category is a fixed label rather than a value taken from the ad.
                        map.put("app_category", "Downlaod,use and Earn");
                        map.put("app_desc", ad.getAdDescription());
                        map.put("app_price", ad.getRevenueRate());
                        map.put("app_instruction", ad.getCategories());
                        map.put("app_icon", ad.getImageURL());
                        map.put("app_instruction_details", ad.getAppSize());
                        map.put("app_install", ad.getStoreDownloads());
                        adsList.add(map);
                        // Matching is by exact title and the loop does not stop, so with titles A,
                        // B, A and offer title A, index ends at 2, the last match; with no match,
                        // index keeps its previous value.
                        if (ad.getAdTitle().equals(hashMap.get("app_title"))) {
                            index = i;
                        }
                        Log.d(TAG,"Ads Loaded" + ads.size() + "    " + ad.getAdTitle() + "  " + ad.getAdDescription());
                    }

                    // Dismissed only after every ad is processed, so the dialog stays up until
                    // index is settled.
                    if ((pd != null) && pd.isShowing()) {
                        pd.dismiss();
                    }
                    pd = null;
                }
            });
            // Requests seven ads; the install button acts only if the offer's ad is among them.
            api.loadAds(new AppnextAdRequest().setCount(7));


        }else {
            // The offer views are never inflated on this path, so defineViews is not called here.
            setContentView(R.layout.no_internet_connection);
            TextView textView = (TextView) findViewById(R.id.no_internet);
            textView.setText( R.string.no_internet );

            Button button_refresh = (Button) findViewById( R.id.button_refresh );
            button_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recreating reruns onCreate, which repeats the connectivity check and, if the
                    // device is online now, the whole offer load.
                    recreate();
                }
            });

            Button setting_button = (Button) findViewById( R.id.setting_button );
            setting_button.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system settings screen with request code 0.
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS),0);
                }
            } );
        }
    }

    /**
     * Binds the offer layout's views to fields; the details field is bound to the view with id
     * app_process and the install button to button_send.
     */
    private void defineViews() {
        condition_icon = (CircleImageView) findViewById( R.id.image_condition );
        app_title = (TextView) findViewById( R.id.app_title );
        app_cat = (TextView) findViewById( R.id.app_cat );
        app_cat_desc = (TextView) findViewById( R.id.app_cat_desc );
        app_cat_val = (TextView) findViewById( R.id.app_cat_val );
        app_desc_instruction = (TextView) findViewById( R.id.app_desc_instruction );
        app_desc_instruction_details = (TextView) findViewById( R.id.app_process );

        install_button = (Button) findViewById( R.id.button_send );
    }

    /**
     * Looks up the offer in adsList with indexOf, which uses HashMap equality, so a match needs
     * every key and value to be equal. When it finds one, it redraws the views with a prefixed
     * price and rebinds the button. Any exception, such as adsList still being null before ads
     * load, falls to the catch block, which shows the plain values instead.
     */
    private void mapToFind(HashMap<String, String> hashMap) {
        try {

         index = adsList.indexOf(hashMap);
            if (index>=0)
        {
            HashMap<String, String> map=adsList.get(index);
            Log.d(TAG,"HAsh MAp Found   " + hashMap.toString());
            app_title.setText(hashMap.get("app_title"));
            app_cat.setText(hashMap.get("app_category"));
            app_cat_desc.setText(hashMap.get("app_install"));
            app_cat_val.setText("\u20b9 " + hashMap.get( "app_price" ));
            app_desc_instruction.setText(hashMap.get("app_instruction" ));
            app_desc_instruction_details.setText(hashMap.get("app_instruction_details" ));

            install_button.setText("INSTALL APP TO GET \u20b9 " + hashMap.get( "app_price" ));

            Picasso.with(this).load(hashMap.get( "app_icon" )).into(condition_icon, new Callback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG,"Loading Successful");
                }

                @Override
                public void onError() {
                    condition_icon.setImageDrawable( ContextCompat.getDrawable(Condition.this, R.drawable.ic_launcher));
                }
            });

            install_button.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG,"In on Click " + appnextAds.get(index).toString());
                    api.adClicked(appnextAds.get(index));

                }
            } );
        }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.i("HashMap", "Not Found");
            Log.d(TAG, "HAsh MAp Not Found   " + hashMap.toString());
            app_title.setText(hashMap.get("app_title"));
            app_cat.setText(hashMap.get("app_category"));
            app_cat_desc.setText(hashMap.get("app_install"));
            app_cat_val.setText(hashMap.get( "app_price" ));
            app_desc_instruction.setText(hashMap.get("app_instruction" ));
            app_desc_instruction_details.setText(hashMap.get("app_instruction_details" ));

            install_button.setText("INSTALL APP TO GET " + hashMap.get( "app_price" ));

            Picasso.with(this).load(hashMap.get( "app_icon" )).into(condition_icon, new Callback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG,"Loading Successful");
                }

                @Override
                public void onError() {
                    condition_icon.setImageDrawable( ContextCompat.getDrawable(Condition.this, R.drawable.ic_launcher));
                }
            });

            install_button.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG,"In on Click " + appnextAds.get(index).toString());
                    api.adClicked(appnextAds.get(index));
                }
            } );



        }


    }

    private void showDialog() {
        // Cancelable, so the user can close it with back while ads load; the listener paths check
        // isShowing before dismissing.
        pd=new ProgressDialog(this);
        pd.setMessage("Loading.....");
        pd.setCancelable(true);
        pd.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window when the activity
        // is destroyed mid-load.
        if ((pd != null) && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

}
