/*
 * Feeds a RecyclerView from a list of string maps: position 0 is a header row, other non-null
 * entries are item rows, and any null entry is shown as a spinning progress row. The constructor
 * attaches a scroll listener that calls the load-more listener when the end of the list comes
 * near, then blocks further calls until setLoaded is called. Which item layout is used depends on
 * the type passed in. onCreateViewHolder reads a default name from preferences, and
 * onBindViewHolder later writes that name into the header.
 */
package com.telvemex.getfreerecharge.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvemex.getfreerecharge.R;
import com.telvemex.getfreerecharge.holders.ActivistsHolder;
import com.telvemex.getfreerecharge.listeners.OnLoadMoreListener;
import com.telvemex.getfreerecharge.utils.PreferencesClass;

import java.util.ArrayList;
import java.util.HashMap;

import static com.telvemex.getfreerecharge.constants.Dbconstants.APP_ICON;
import static com.telvemex.getfreerecharge.constants.Dbconstants.APP_INSTRUCTION;
import static com.telvemex.getfreerecharge.constants.Dbconstants.APP_PRICE;
import static com.telvemex.getfreerecharge.constants.Dbconstants.TYPE_ID;
import static com.telvemex.getfreerecharge.constants.Dbconstants.TYPE_NAME;
import static com.telvemex.getfreerecharge.constants.PassedInfo.ACTIVIST;

public class DataAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final int VIEW_ITEM = 1;
    private final int type;
    private OnLoadMoreListener onLoadMoreListener;
    private String default_value;
    /**
     * Set when a load-more request is triggered and cleared only by setLoaded, so one approach to
     * the end fires the listener once.
     */
    private boolean loading;
    private int VIEW_PROG = 0, VIEW_HEADER = 2;
    /**
     * The trigger fires when totalItemCount <= lastVisibleItem + visibleThreshold. With 20 items,
     * last visible position 15 gives 20 <= 20 and fires, while position 14 gives 20 <= 19 and does
     * not.
     */
    private int lastVisibleItem, totalItemCount, visibleThreshold = 5;
    /**
     * Held by reference, so rows the owner adds or removes show up in getItemCount and binding.
     * The owner still has to notify the adapter of those changes.
     */
    private ArrayList<HashMap<String, String>> homeList;

    public DataAdapter(ArrayList<HashMap<String, String>> homeList, RecyclerView recyclerView, int type) {
        this.homeList = homeList;
        this.type = type;
        final LinearLayoutManager linearLayoutManager;
        // With any other layout manager no scroll listener is added, so onLoadMore is never
        // called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // Close to the end of the list: ask for more items
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // The flag is set even when no listener is registered, so a listener added
                        // afterwards is not called until setLoaded runs.
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The null test comes first, so a null at position 0 gives a progress row, not the header.
        VIEW_PROG = 0;
        // A null entry stands for the progress row, the first entry is the header
        return homeList.get(position) != null ? position == 0 ? VIEW_HEADER : VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh =null;
        PreferencesClass preferencesClass = new PreferencesClass(parent.getContext());
        // Read each time a holder is created and kept in a field. The header binding below uses
        // the value read most recently, which is null if preferences hold none.
        default_value = preferencesClass.getDefaultName();
        if (viewType == VIEW_ITEM) {
            switch (type) {
                case ACTIVIST:
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activists, parent, false);
                    vh = ActivistsHolder.newInstance(v);
                    break;
            }
        } else if (viewType == VIEW_PROG) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
             vh = new ProgressViewHolder(v);
        } else if (viewType == VIEW_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);// For header view
            vh = new HeaderViewHolder(v, type);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Binding dispatches on the holder's class rather than on the view type, so every holder
        // that is neither a progress holder nor an ActivistsHolder is treated as the header.
        if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof ActivistsHolder) {
            // Row values are passed to setItemText in this order: price, instruction, icon, type
            // id, type name. A key missing from the map passes null.
            HashMap<String, String> home = homeList.get(position);
            Log.d("hashmap",home.toString());
            ((ActivistsHolder) holder).setItemText(home.get(APP_PRICE), home.get(APP_INSTRUCTION), home.get(APP_ICON), home.get(TYPE_ID), home.get(TYPE_NAME));
        } else {
            // Condition to check whether position is header
            Log.d("Check out this", "We are i Header View");
            // With no stored default name, the header shows the fixed text "Chat in Group".
            if (default_value != null) {
                ((HeaderViewHolder) holder).change_layout.setText(default_value);
            } else {
                ((HeaderViewHolder) holder).change_layout.setText("Chat in Group");
            }
        }
    }

    /**
     * The owner calls this after it appends the requested items, which lets the scroll listener
     * trigger another load.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        // The count includes the header entry and any null progress entries, because each takes
        // one position in homeList.
        return homeList.size();
    }

    @Override
    public void onClick(View v) {
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Holds the spinner shown in a progress row. Binding sets it to indeterminate.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Looks up the header's views. For the ACTIVIST type it also removes the change_location1 bar
     * from the layout with GONE.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout refresh_layout;
        public final TextView change_layout;
        private final LinearLayout hide_buttons;

        public HeaderViewHolder(View v, int type) {
            super(v);
            refresh_layout = (RelativeLayout) v.findViewById(R.id.refreh_layout);
            change_layout = (TextView) v.findViewById(R.id.location_value);
            hide_buttons = (LinearLayout) v.findViewById(R.id.change_location1);
            switch (type) {
                case ACTIVIST:
                    hide_buttons.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
