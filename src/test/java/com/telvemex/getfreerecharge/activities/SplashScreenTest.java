/*
 * Checks SplashScreen's start-up choice through PreferencesClass and AppController.id. With
 * AppServer running, a new install must end up registered with its install id stored as the
 * android token, then start MainActivity. An install that already has an id and a user token
 * starts MainActivity at once. With no server, the splash stays unregistered and offers a retry
 * that recreates it.
 */
package com.telvemex.getfreerecharge.activities;

import android.os.Looper;
import android.widget.TextView;

import com.telvemex.getfreerecharge.Phone;
import com.telvemex.getfreerecharge.R;
import com.telvemex.getfreerecharge.utils.AppController;
import com.telvemex.getfreerecharge.utils.PreferencesClass;
import com.telvemex.stubs.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration at start: the splash screen posts the install id and keeps the server's token.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void newInstallRegistersThenOpensMain() throws Exception {
        AppServer server = Phone.startServer();
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            // The reply arrives asynchronously, so the looper is idled until the splash has
            // recorded a started activity.
            Phone.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);

            assertEquals(MainActivity.class.getName(),
                    shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            PreferencesClass preferences = new PreferencesClass(splash);
            assertTrue(preferences.isRegisteredUser());
            // id returns the stored value once it exists, so this checks that the token equals the
            // id made for this install.
            assertEquals(AppController.id(splash), preferences.androidToken());
        } finally {
            server.stop();
        }
    }

    @Test
    public void registeredInstallOpensMainWithoutRequest() {
        PreferencesClass preferences = new PreferencesClass(RuntimeEnvironment.getApplication());
        // Makes and stores the install id before the splash is built; together with the user token
        // this is the state treated here as registered.
        AppController.id(RuntimeEnvironment.getApplication());
        preferences.setUserToken("token");

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        // Checked right after setup, with no waiting and no AppServer, so this start must happen
        // synchronously and without a request.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noServerOffersRetryUnregistered() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // With no AppServer started the request fails, and the retry button appears only once that
        // failure reaches the screen.
        Phone.waitUntil(() -> splash.findViewById(R.id.button_refresh) != null, 10000);

        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(new PreferencesClass(splash).isRegisteredUser());
        assertEquals("Could not reach the server",
                ((TextView) splash.findViewById(R.id.no_internet)).getText().toString());
        splash.findViewById(R.id.button_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same recreation check as in Phone.assertOfflineScreen, applied here to the
        // server-error screen.
        assertTrue(splash.isDestroyed() && !splash.isFinishing());
    }
}
