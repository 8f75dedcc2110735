/*
 * Helpers shared by the account tests. They build activities with Robolectric, set field text,
 * click views and run the main looper. They also read back the latest toast, the queue of started
 * activities and the backend's user list. Started intents form a queue that next and opened take
 * from, so a test sees each started screen only once.
 */
package com.belravia.flm.broker.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.BrokerServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Drives the account screens as a user does: start one, type, tap, and see what it opened. */
final class Screens {

    /**
     * SEED is the phone of the seeded broker account. NEW is a phone that no account has until a
     * test registers it.
     */
    static final String SEED = "13800138000", NEW = "13900000001";

    /** The application of the running test (each test has its own). */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup takes the activity from creation through to resumed and visible, so its views are
        // ready for type and tap.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent(app(), type));
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A tap, then the frame ends (the click debouncing lets the next tap through). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String toast() {
        // The text stays until another toast is shown, so a check made after an action that shows
        // no toast reads an older one.
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(int id) {
        return app().getString(id);
    }

    /** The next screen started, in the order they were. */
    static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The next screen started, which must be of this class. */
    static Intent next(Class<? extends Activity> screen) {
        Intent intent = next();
        // A missing intent fails here with the expected name, rather than with a
        // NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** The screens started since the last look, by class name. */
    static List<String> opened() {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = next()) != null; )
            names.add(i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return names;
    }

    static JsonObject user(BrokerServer server, String phone) {
        // Scans the server's Users in order, matching on Phone. It returns null when none matches,
        // which the tests use to show that no account was made.
        for (JsonElement u : server.state().getAsJsonArray("Users"))
            if (phone.equals(u.getAsJsonObject().get("Phone").getAsString()))
                return u.getAsJsonObject();
        return null;
    }
}
