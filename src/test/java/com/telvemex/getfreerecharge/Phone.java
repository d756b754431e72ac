/*
 * Holds helpers shared by the test classes and the launch run. startServer and useAds work through
 * system properties, goOffline and resetPicasso reset device and library state, and waitUntil,
 * tapRow and texts drive and read screens. Posted main-thread work runs only when something idles
 * the looper. waitUntil and tapRow do this themselves, but callers that click directly must idle
 * it.
 */
package com.telvemex.getfreerecharge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telvemex.stubs.AppServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start share: the server stand-in, waiting on Robolectric's paused main
 * looper, taps on list rows, and the texts a screen shows.
 */
public final class Phone {

    private Phone() {
    }

    /** Starts the server stand-in on the port of the server.address setting. */
    public static AppServer startServer() throws Exception {
        // server.address must hold a URI with an explicit port, because getPort returns -1 when
        // there is none.
        return new AppServer(URI.create(System.getProperty("server.address")).getPort());
    }

    /**
     * Writes count made-up ads, each paying revenue rate "0.25", into a file in folder and points
     * the ad SDK stand-in at it.
     */
    public static void useAds(File folder, int count) throws IOException {
        StringBuilder ads = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            // Ad i gets the title Ad i, a downloads text of i followed by 0+ Installs, and the
            // package com.example.ad plus i. With count 2, the second ad is Ad 2, 20+ Installs,
            // com.example.ad2.
            ads.append(i > 1 ? "," : "").append("{\"title\":\"Ad ").append(i)
                    .append("\",\"revenueRate\":\"0.25\",\"imageURL\":\"file:///none.png\",")
                    .append("\"storeDownloads\":\"").append(i).append("0+ Installs\",")
                    .append("\"packageName\":\"com.example.ad").append(i).append("\"}");
        }
        File file = new File(folder, "ads.json");
        Files.write(file.toPath(), ads.append("]").toString().getBytes(StandardCharsets.UTF_8));
        // System properties outlive a single test, so test classes that call this clear the
        // property in an @After.
        System.setProperty("appnext.ads", file.getPath());
    }

    /** Takes the phone's network away. */
    public static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, a null-checking reader such as ConnectionDetector sees the
        // phone as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /**
     * A no-connection screen shows the no_internet text, its Settings opens the system settings
     * and its Retry recreates the activity.
     */
    public static void assertOfflineScreen(Activity activity, View screen) {
        assertEquals("No internet connection",
                ((TextView) screen.findViewById(R.id.no_internet)).getText().toString());
        screen.findViewById(R.id.setting_button).performClick();
        assertEquals("android.settings.SETTINGS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        screen.findViewById(R.id.button_refresh).performClick();
        // Idling runs what the click posted. A recreated activity ends up destroyed but not
        // finishing, unlike one closed with finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isDestroyed() && !activity.isFinishing());
    }

    /** Picasso keeps a singleton whose dispatcher is dead after the previous test. */
    public static void resetPicasso() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // The field is static, so null is passed as the target object.
        singleton.set(null, null);
    }

    /**
     * Polls the condition, each round sleeping 10 ms of real time and then advancing the looper
     * clock by 50 ms, so both background threads and delayed main-thread work can move on. It
     * throws AssertionError once timeoutMs of real time has passed with the condition still false.
     */
    public static void waitUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // For 10000 ms the deadline lies 10,000,000,000 ns ahead, a value that only a long can
        // hold. nanoTime does not jump with wall-clock changes.
        long deadline = System.nanoTime() + timeoutMs * 1_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            Thread.sleep(10);
            // idleFor moves the clock forward, so delayed messages are released too, whereas plain
            // idle runs only messages already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** One tap, down then up, on the centre of the row at this adapter position. */
    public static void tapRow(RecyclerView recyclerView, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must already be on screen.
        View row = recyclerView.findViewHolderForAdapterPosition(position).itemView;
        float x = (row.getLeft() + row.getRight()) / 2f;
        float y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share the down time t, and the up event follows 50 ms later. The
        // RecyclerView offers each event to its item touch listeners before handling it.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The non-empty texts of the TextViews under view that are on screen, in layout order; the
     * texts of one list row are joined into one line.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Walks depth-first in child order and skips a view with its whole subtree when it is not
     * shown or has no visible area. Each direct child of a RecyclerView collects into its own
     * list, which is joined with " | " into one line. For example, a row holding Row 1 and
     * Instruction gives "Row 1 | Instruction", and a row with no texts adds an empty string.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // A row that is a single TextView rather than a ViewGroup never reaches this branch,
            // so its text stays a line of its own.
            List<String> into = view.getParent() instanceof RecyclerView ? new ArrayList<String>() : texts;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
            if (into != texts) {
                texts.add(String.join(" | ", into));
            }
        }
    }
}
