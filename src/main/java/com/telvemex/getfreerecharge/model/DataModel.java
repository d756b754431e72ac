/*
 * Pairs a section header title with that section's rows, each row a string-to-string map. Both
 * fields stay null until set, and the getter hands out the stored list itself rather than a copy.
 */
package com.telvemex.getfreerecharge.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One list section: its header title and its rows.
 */
public class DataModel {

    private String headerTitle;
    private ArrayList<HashMap<String, String>> allItemsInSection;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public ArrayList<HashMap<String, String>> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<HashMap<String, String>> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }
}
