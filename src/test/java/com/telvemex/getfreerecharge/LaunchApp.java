/*
 * Runs the whole start-up path in one test. It resolves the package's launcher intent, builds that
 * activity and waits for it to start the next screen. It then builds that screen and waits for its
 * recycler_view to fill, printing each screen's visible texts. AppServer is stopped in finally,
 * even when a wait times out.
 */
package com.telvemex.getfreerecharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telvemex.stubs.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app on Robolectric's phone as its launcher would, with the server
 * stand-in, and prints what each opened screen shows. Run with mvn -q test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppServer server = Phone.startServer();
        try {
            // Cleared before any screen is built, so images in this run go through a freshly made
            // Picasso.
            Phone.resetPicasso();
            Context context = RuntimeEnvironment.getApplication();
            Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            show(splash);
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take
            // it on the next line.
            Phone.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
            Activity main = open(shadowOf(splash).getNextStartedActivity());
            RecyclerView offers = (RecyclerView) main.findViewById(R.id.recycler_view);
            // The wait needs both an adapter and at least one laid-out row, which shows the list's
            // data has arrived.
            Phone.waitUntil(() -> offers.getAdapter() != null && offers.getChildCount() > 0, 10000);
            show(main);
        } finally {
            server.stop();
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // Needs an explicit intent, because the class comes from the intent's component. setup
        // takes the activity through create, start and resume and makes it visible.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : Phone.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
