/*
 * Shows a grid of offer sections once Appnext ads arrive, or an offline screen when there is no
 * connection. onCreateView checks the connection, shows a progress dialog, asks Appnext for ads
 * and sets up the list. The ad callback turns each ad into a string map, closes the dialog, builds
 * the sections, then attaches the adapter and tap handling. Two structures are kept in step:
 * allSampleData groups rows by section for the adapter, while allRows is a flat copy, header
 * placeholders included, that tap handling indexes by adapter position. onError reuses the success
 * path with an empty list.
 */
package com.telvemex.getfreerecharge.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvemex.getfreerecharge.R;
import com.telvemex.getfreerecharge.activities.Condition;
import com.telvemex.getfreerecharge.activities.InviteActivity;
import com.telvemex.getfreerecharge.adapters.RecyclerViewSectionAdapter;
import com.telvemex.getfreerecharge.functions.ConnectionDetector;
import com.telvemex.getfreerecharge.listeners.RecyclerItemClickListener;
import com.telvemex.getfreerecharge.model.DataModel;
import com.telvemex.getfreerecharge.utils.HashMaps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Offers extends Fragment {
    RecyclerView recyclerView;
    View view;
    /**
     * Flat rows in display order. populateSampleData clears and refills it, and the tap handler
     * reads it by position.
     */
    public ArrayList<HashMap<String, String>> allRows = new ArrayList<HashMap<String, String>>();
    /**
     * Created empty in setupRecyclerView; populateSampleData appends one DataModel per section.
     */
    List<DataModel> allSampleData;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    private ProgressDialog pd;
    /**
     * Null until onAdsLoaded runs; populateSampleData copies it into the third section.
     */
    private ArrayList<HashMap<String, String>> adsList;
    /**
     * Stored under app_instruction in every ad row.
     */
    private String instruction = "Earn in 3 easy steps :: \n\n -Download and register in the app \n\n -Use the app for 2 minutes \n\n  Money will be credited to your Account after validation within next 24 hours";
    private FirebaseAnalytics mFirebaseAnalytics;
    private static final String TAG = Offers.class.getSimpleName();

    AppnextAPI api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        // Connectivity is checked once per view creation, and the layout chosen here stays until
        // the view is rebuilt.
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isInternetOn();
        if (isInternetPresent) {
            view = inflater.inflate(R.layout.home, container, false);
            // Shown before the ad request so it covers the wait; both callbacks dismiss it and
            // clear pd.
            showDialog();

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

            api = new AppnextAPI(getActivity(), "YOUR_APPNEXT_PLACEMENT_ID");

            // The listener is set before loadAds so the result is delivered to it.
            api.setAdListener(new AppnextAPI.AppnextAdListener() {

                @Override
                public void onError(String error) {

                    // The dialog may already be gone, because the user can cancel it, so it is
                    // checked before dismissing.
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    pd = null;
                    Log.d(TAG, "Error in Loading");
                    // The invite and popular sections still show, with no ad offers.
                    onAdsLoaded(new ArrayList());


                }

                @Override
                public void onAdsLoaded(ArrayList ads) {

                    // Rebuilt on each call, so ads from an earlier result are not carried over.
                    adsList = new ArrayList<>();

                    Log.d(TAG, "Ads Loaded" + ads.size() + "    " + ads.toString());

                    for (int i = 0; i < ads.size(); i++) {

                        // The list arrives untyped, so each element is cast to AppnextAd.
                        AppnextAd ad = (AppnextAd) ads.get(i);
                        HashMap<String, String> adMap = new HashMap<String, String>();

                        adMap.put("app_title", ad.getAdTitle());
                        adMap.put("app_category", "Downlaod,use and Earn");
                        adMap.put("app_desc", ad.getAdDescription());
                        // Revenue rate times ten, rounded up: a rate of "0.25" gives 2.5, then
                        // 3.0, stored as "₹ 3.0". A rate that is not a number makes parseDouble
                        // throw.
                        double price=Math.ceil(10*Double.parseDouble(ad.getRevenueRate()));
                        adMap.put("app_price", "₹ "+Double.toString(price));
                        adMap.put("app_instruction", instruction);
                        adMap.put("app_icon", ad.getImageURL());
                        adMap.put("app_instruction_details", "Download the app,register in app and use the app for 5 min ");
                        adMap.put("app_install", ad.getStoreDownloads());
                        adsList.add(adMap);
                        Log.d(TAG, "Ads Loaded" + ads.size() + "    " + ad.getAdTitle() + "  " + ad.getAdDescription());
                    }

                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    pd = null;

                    // Relies on recyclerView and allSampleData set up by defineViews; rows must
                    // exist before the adapter and tap handling use them.
                    populateSampleData();
                    RecyclerViewSectionAdapter recyclerViewSectionAdapter = new RecyclerViewSectionAdapter(allSampleData);
                    recyclerView.setAdapter(recyclerViewSectionAdapter);
                    clickEvents();

                }
            });
            // Asks for seven ads; the result comes back through the listener above.
            api.loadAds(new AppnextAdRequest().setCount(7));

            defineViews();

        } else {
            view = inflater.inflate(R.layout.no_internet_connection, container, false);
            TextView no_internet = (TextView)view.findViewById(R.id.no_internet);
            no_internet.setText(R.string.no_internet);
            Button refresh = (Button) view.findViewById(R.id.button_refresh);
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recreating the activity rebuilds this fragment, so the connection check runs
                    // again.
                    getActivity().recreate();
                }
            });

            Button button = (Button) view.findViewById(R.id.setting_button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the system settings so the user can turn on a connection.
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                }
            });

        }
        return view;
    }

    public void defineViews() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        setupRecyclerView(recyclerView);

    }


    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        // Column count comes from the grid_span_1 integer resource.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_span_1));
        recyclerView.setLayoutManager(manager);
        // Only the empty section list is made here; rows and adapter come later from onAdsLoaded.
        if (getActivity() != null) {
            allSampleData = new ArrayList<DataModel>();
        }
    }

    /**
     * Listeners are installed on the tapped row's inner views, so they act on taps that come
     * after the first click on that row, once each, when the finger lifts. Each returns true to
     * consume the event.
     */
    private void clickEvents() {

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, final int position) {
                // Either inner view may be absent from the tapped row, hence the null checks
                // below.
                RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.activist_rl);
                RelativeLayout change_location_layout = (RelativeLayout) view.findViewById(R.id.change_location);
                if (rl != null) {

                    rl.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                                return true;
                            }
                            // Positions count section headers too, matching the order of allRows
                            if (position == 3) {

                                // First Popular row: opens a fixed affiliate link with ACTION_VIEW
                                // instead of the details screen.
                                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://affiliate.flipkart.com/install-app?affid=YOUR_AFFILIATE_ID"));
                                startActivity(viewIntent);


                            } else if (position == 1) {

                                startActivity(new Intent(getActivity(), InviteActivity.class));

                            } else {

                                // Other positions pass their allRows map to Condition under
                                // "hashMap"; position 4 sends the second Popular map, position 6
                                // the first ad.
                                HashMap<String, String> hashMap = allRows.get(position);
                                Intent intent = new Intent(getActivity(), Condition.class);
                                intent.putExtra("hashMap", hashMap);
                                startActivity(intent);
                            }

                            return true;
                        }

                    });
                }


                if (change_location_layout != null) {
                    change_location_layout.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View view, MotionEvent ev) {
                            if (ev.getAction() != MotionEvent.ACTION_UP) {
                                return true;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Categories");
                            // Logs a sign-up analytics event tagged "Categories";
                            // mFirebaseAnalytics is set only on the online path.
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

                            return true;
                        }
                    });
                }

            }
        }));
    }


    /**
     * Builds the sections in display order, refilling allRows from empty. Each section adds a
     * blank header placeholder to allRows before its items, so indices match adapter
     * positions: 0 header, 1 invite, 2 header, 3–4 popular, 5 header, 6 onward ads.
     */
    private void populateSampleData() {

        String[] section_array = {"Invite and Earn", "Popular", "Other Offers"};
        // Clearing first keeps indices aligned with adapter positions when sections are rebuilt.
        allRows.clear();

        for (int i = 0; i <= section_array.length - 1; i++) {
            // Empty values under the same keys item rows use, so a header entry has the same
            // shape.
            HashMap<String, String> headerPlaceholder = new HashMap<String, String>();
            headerPlaceholder.put("app_title", "");
            headerPlaceholder.put("app_price", "");
            headerPlaceholder.put("app_category", "");
            headerPlaceholder.put("app_instruction", "");
            allRows.add(headerPlaceholder);

            DataModel dm = new DataModel();
            dm.setHeaderTitle(section_array[i]);
            ArrayList<HashMap<String, String>> sectionItems = new ArrayList<>();
            HashMap<String, String> flipkart, hindiShayari, invite;
            // The loop index selects each section's content, so the cases must follow
            // section_array's order.
            switch (i) {
                case 0:
                    invite = HashMaps.inviteHashMap();
                    sectionItems.add(invite);
                    allRows.add(invite);
                    break;

                case 1:
                    flipkart = HashMaps.flipkartHashMap();
                    hindiShayari = HashMaps.hindiShayariHashMap();
                    sectionItems.add(flipkart);
                    allRows.add(flipkart);
                    sectionItems.add(hindiShayari);
                    allRows.add(hindiShayari);
                    break;

                case 2:
                    // adsList holds the ads from onAdsLoaded, which is the only caller (onError
                    // passes it no ads).
                    sectionItems.addAll(adsList);
                    allRows.addAll(adsList);
                    break;

            }

            // The section list and allRows hold the same map objects.
            dm.setAllItemsInSection(sectionItems);
            allSampleData.add(dm);
        }
    }


    private void showDialog() {

        pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading.....");
        // Back can close the dialog while the ads keep loading.
        pd.setCancelable(true);

        pd.show();
    }

    @Override
    public void onDestroyView() {
        // Closes a dialog still showing when the view is torn down, for example when leaving
        // before ads arrive.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroyView();
    }


}
