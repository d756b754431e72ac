/*
 * Shows a list of DataModel sections through the sectioned adapter library: each model supplies a
 * header title and a list of string maps as its rows. The library calls getSectionCount and
 * getItemCount(section) to lay out the list, then asks for holders by view type. Header rows get a
 * SectionViewHolder showing the title, and item rows get an ActivistsHolder filled from the map's
 * title, category, icon, install and price values.
 */
package com.telvemex.getfreerecharge.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.telvemex.getfreerecharge.R;
import com.telvemex.getfreerecharge.holders.ActivistsHolder;
import com.telvemex.getfreerecharge.model.DataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.telvemex.getfreerecharge.constants.Dbconstants.APP_CATEGORY;
import static com.telvemex.getfreerecharge.constants.Dbconstants.APP_ICON;
import static com.telvemex.getfreerecharge.constants.Dbconstants.APP_INSTALL;
import static com.telvemex.getfreerecharge.constants.Dbconstants.APP_PRICE;
import static com.telvemex.getfreerecharge.constants.Dbconstants.APP_TITLE;
import static com.telvemex.getfreerecharge.constants.PassedInfo.ACTIVIST;

public class RecyclerViewSectionAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * An extra view type handled in onCreateViewHolder, which builds a HeaderViewHolder from the
     * section layout.
     */
    private static final int VIEW_HEADER = 2;
    private List<DataModel> allData;

    /**
     * Stores the caller's list reference, not a copy.
     */
    public RecyclerViewSectionAdapter(List<DataModel> allData) {
        super();
        this.allData = allData;
    }

    @Override
    public int getSectionCount() {
        // One section for each model, so an empty list shows nothing.
        return allData.size();
    }

    @Override
    public int getItemCount(int section) {
        // The row count comes from the size of the model's map list. An empty list gives a section
        // with a header and no rows.
        List<HashMap<String, String>> list = allData.get(section).getAllItemsInSection();
        return list.size();

    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        String sectionName = allData.get(section).getHeaderTitle();

        //  Show the section name
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        sectionViewHolder.sectionTitle.setText(sectionName);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        // relativePosition indexes rows within this section only. absolutePosition, counted across
        // the whole list, is not used.
        ArrayList<HashMap<String, String>> itemsInSection = allData.get(section).getAllItemsInSection();
        // Values are passed to setItemText in this order: title, category, icon, install, price. A
        // key missing from the map passes null.
        HashMap<String, String> hashMap = itemsInSection.get(relativePosition);
        ((ActivistsHolder) holder).setItemText(hashMap.get(APP_TITLE), hashMap.get(APP_CATEGORY), hashMap.get(APP_ICON), hashMap.get(APP_INSTALL), hashMap.get(APP_PRICE));
    }

    /**
     * Shows only the section title, read from the section_title view.
     */
    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        final TextView sectionTitle;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.sectionTitle = (TextView) itemView.findViewById(R.id.section_title);
        }
    }


    /**
     * Looks up the same three views as the header holder in DataAdapter, but leaves their
     * visibility as inflated.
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

                    break;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // The default branch falls back to an item holder, so any other view type still gets the
        // activists row layout.
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_section, parent, false);
                holder = new SectionViewHolder(v);
                break;
            case VIEW_TYPE_ITEM:
                holder = ActivistsHolder.newInstance(LayoutInflater.from(parent.getContext()).inflate(R.layout.activists, parent, false));
                break;
            case VIEW_HEADER:
                holder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_section, parent, false), ACTIVIST);
                break;
            default:
                holder = ActivistsHolder.newInstance(LayoutInflater.from(parent.getContext()).inflate(R.layout.activists, parent, false));
                break;
        }

        return holder;
    }


}
