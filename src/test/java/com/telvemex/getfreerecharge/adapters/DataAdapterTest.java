/*
 * Hosts a bare RecyclerView with a LinearLayoutManager in a plain Activity and gives DataAdapter a
 * list of 22 entries. Position 0 holds an empty map, positions 1 to 20 hold filled rows, and
 * position 21 holds null. The tests read the holder at each position, the header's location text
 * and a row's texts. They also count onLoadMore calls while scrolling to the end and back, and
 * PreferencesClass supplies the header's default name.
 */
package com.telvemex.getfreerecharge.adapters;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvemex.getfreerecharge.Phone;
import com.telvemex.getfreerecharge.R;
import com.telvemex.getfreerecharge.constants.PassedInfo;
import com.telvemex.getfreerecharge.holders.ActivistsHolder;
import com.telvemex.getfreerecharge.utils.PreferencesClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DataAdapter on a list with a LinearLayoutManager: header, item and progress rows, and load
 * more.
 */
@RunWith(RobolectricTestRunner.class)
public class DataAdapterTest {

    private Activity host;
    private RecyclerView list;
    /**
     * A one-element array, so the lambda in show can increment it. It starts at zero for every
     * test, because JUnit makes a new instance per test method.
     */
    private final int[] loadMoreCalls = {0};

    @Before
    public void openList() throws Exception {
        Phone.resetPicasso();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The list is the whole content view, so it gets real sizes and lays out its rows.
        host.setContentView(list);
    }

    private DataAdapter show() {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // The empty map at position 0 is shown as the header row.
        rows.add(new HashMap<String, String>());
        for (int i = 1; i <= 20; i++) {
            HashMap<String, String> row = new HashMap<>();
            row.put("app_price", "Row " + i);
            row.put("app_instruction", "Instruction");
            row.put("app_icon", "file:///none.png");
            row.put("subcategory_type", "Type id");
            row.put("type_name", "Type name");
            rows.add(row);
        }
        // The null entry at the end, position 21, is shown as the progress row.
        rows.add(null);
        // The adapter is given the RecyclerView itself; with PassedInfo.ACTIVIST the tests below
        // expect ActivistsHolder rows and load-more calls driven by scrolling.
        DataAdapter adapter = new DataAdapter(rows, list, PassedInfo.ACTIVIST);
        adapter.setOnLoadMoreListener(() -> loadMoreCalls[0]++);
        list.setAdapter(adapter);
        // Idling lets the first layout pass run, so view holders exist before the tests look them
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    @Test
    public void headerItemAndProgressRowsThenLoadMoreOnceUntilLoaded() {
        DataAdapter adapter = show();

        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Chat in Group", ((TextView) header.findViewById(R.id.location_value)).getText().toString());
        assertEquals(View.GONE, header.findViewById(R.id.change_location1).getVisibility());
        RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(1);
        assertTrue(item instanceof ActivistsHolder);
        // Index 1 is row 1, because the header adds exactly one joined line at index 0. The row's
        // texts appear in layout order: price, instruction, subcategory_type, type_name.
        assertEquals("Row 1 | Instruction | Type id | Type name", Phone.texts(list).get(1));
        assertEquals(0, loadMoreCalls[0]);

        // Laying out the last position, the progress row, brings the first load-more call.
        list.scrollToPosition(21);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder progress = list.findViewHolderForAdapterPosition(21);
        assertTrue(((DataAdapter.ProgressViewHolder) progress).progressBar.isIndeterminate());
        assertEquals(1, loadMoreCalls[0]);
        // A further scroll before setLoaded adds no call, so the adapter stays in its loading
        // state until told otherwise.
        list.scrollBy(0, -5);
        assertEquals(1, loadMoreCalls[0]);
        adapter.setLoaded();
        list.scrollBy(0, -5);
        // After setLoaded, the next scroll near the end calls onLoadMore again, which brings the
        // count to 2.
        assertEquals(2, loadMoreCalls[0]);
    }

    @Test
    public void headerShowsTheDefaultName() {
        // Set before show, so the header already reads Delhi when it is first bound.
        new PreferencesClass(host).setDefaultName("Delhi");
        show();

        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Delhi", ((TextView) header.findViewById(R.id.location_value)).getText().toString());
    }
}
