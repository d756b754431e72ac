/*
 * Shows a list with one "Pending Offers" section holding the invite row, or the same offline
 * screen as the offers list when there is no connection. Unlike the offers list, rows, adapter and
 * tap handling are all built in one pass inside setupRecyclerView, with no ad request or progress
 * dialog. allSampleData feeds the adapter, while allRows is a flat copy, starting with a header
 * placeholder, that the tap handler indexes by adapter position. Analytics is set up in
 * onCreateView before the list, so the tap handler can log events.
 */
package com.telvemex.getfreerecharge.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvemex.getfreerecharge.R;
import com.telvemex.getfreerecharge.activities.Condition;
import com.telvemex.getfreerecharge.adapters.RecyclerViewSectionAdapter;
import com.telvemex.getfreerecharge.functions.ConnectionDetector;
import com.telvemex.getfreerecharge.listeners.RecyclerItemClickListener;
import com.telvemex.getfreerecharge.model.DataModel;
import com.telvemex.getfreerecharge.utils.HashMaps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Pending extends Fragment {
    RecyclerView recyclerView;
    View view;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Flat rows in display order: index 0 is the header placeholder, index 1 the invite row.
     */
    public ArrayList<HashMap<String, String>> allRows = new ArrayList<HashMap<String, String>>();
    List<DataModel> allSampleData;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ArrayList<HashMap<String, String>> adsList;
    private static final String TAG = Pending.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        cd = new ConnectionDetector(getActivity());
        // Checked once per view creation; the refresh button recreates the activity to check
        // again.
        isInternetPresent = cd.isInternetOn();
        if(isInternetPresent) {
            view = inflater.inflate(R.layout.home, container, false);
            // Must be set before defineViews installs the tap handler that logs events with it.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            defineViews();
        } else {
            view = inflater.inflate(R.layout.no_internet_connection, container, false);
            TextView no_internet = (TextView)view.findViewById(R.id.no_internet);
            no_internet.setText(R.string.no_internet);
            Button refresh = (Button) view.findViewById(R.id.button_refresh);
            refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rebuilds the activity and this fragment, rerunning the connection check.
                    getActivity().recreate();
                }
            });

            Button button = (Button) view.findViewById(R.id.setting_button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the system settings so the user can enable a connection.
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
        // Without an activity no data, adapter or listeners are set, and the list stays empty.
        if (getActivity() != null) {
            allSampleData = new ArrayList<DataModel>();
            // Rows are built before the adapter that reads them, and tap handling is added after
            // the adapter is attached.
            populateSampleData();
            RecyclerViewSectionAdapter recyclerViewSectionAdapter = new RecyclerViewSectionAdapter(allSampleData);
            recyclerView.setAdapter(recyclerViewSectionAdapter);
            clickEvents(allSampleData);
        }
    }

    /**
     * Installs listeners on the tapped row's inner views when it is clicked, so they respond to
     * later taps on that row, once each, when the finger lifts. Both consume the event by
     * returning true.
     */
    private void clickEvents(final List<DataModel> sections) {

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, final int position) {
                // Either inner view may be missing from the tapped row, hence the null checks.
                RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.activist_rl);
                RelativeLayout change_location_layout = (RelativeLayout) view.findViewById(R.id.change_location);
                if (rl != null) {

                    rl.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                                return true;
                            }

                            // Position 3 opens the fixed affiliate link. Any other position
                            // indexes allRows, so positions must stay aligned with that list.
                            if (position == 3) {

                                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://affiliate.flipkart.com/install-app?affid=YOUR_AFFILIATE_ID"));
                                startActivity(viewIntent);


                            } else {

                                // Position 1 sends the invite map to Condition under "hashMap";
                                // position 0 sends the blank header placeholder.
                                HashMap<String, String> hashMap = allRows.get(position);
                                Intent intent = new Intent(getActivity(), Condition.class);
                                intent.putExtra("hashMap", hashMap);
                                startActivity(intent);
                            }

                            return true;
                        }
                    });
                }  if (change_location_layout != null) {
                  // Installed independently of rl, so a row holding both views gets both
                  // listeners.
                  change_location_layout.setOnTouchListener(new View.OnTouchListener() {

                      @Override
                      public boolean onTouch(View view, MotionEvent motionEvent) {
                          if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                              return true;
                          }
                          Bundle bundle = new Bundle();
                          bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Categories");
                          // Logs a sign-up analytics event tagged "Categories".
                          mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

                          return true;
                      }
                  });
              }



            }
        }));
    }


    /**
     * Adds one header placeholder to allRows for each section before that section's items, so
     * indices match adapter positions. It refills the list from empty.
     */
    private void populateSampleData() {

        String[] section_array = {"Pending Offers"};
        // Cleared first so a repeated call does not leave stale rows that shift positions.
        allRows.clear();

        for (int i = 0; i <= section_array.length - 1; i++) {
            // Empty values under the keys item rows use, so the header entry has the same shape.
            HashMap<String, String> headerPlaceholder = new HashMap<String, String>();
            headerPlaceholder.put("app_title", "");
            headerPlaceholder.put("app_price", "");
            headerPlaceholder.put("app_category", "");
            headerPlaceholder.put("app_instruction", "");
            allRows.add(headerPlaceholder);

            DataModel dm = new DataModel();
            dm.setHeaderTitle(section_array[i]);
            ArrayList<HashMap<String, String>> sectionItems = new ArrayList<>();
            HashMap<String, String>  invite;
            // Only case 0 exists, matching the single section name; a new section needs a name in
            // section_array and a case here.
            switch (i) {
                case 0:
                    invite = HashMaps.inviteHashMap();
                    sectionItems.add(invite);
                    allRows.add(invite);
                    break;
            }

            // The invite map is shared by this section's list and allRows.
            dm.setAllItemsInSection(sectionItems);
            allSampleData.add(dm);
        }
    }
}
