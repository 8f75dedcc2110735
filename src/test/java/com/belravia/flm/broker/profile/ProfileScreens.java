/*
 * Holds the shared setup, teardown and UI helpers for the profile tests. Every helper that acts on
 * a view calls Backend.settle afterwards, so the backend's answers have reached the screen before
 * a test asserts. Screens are tracked in a static list by start and closed in closeScreens, so
 * anything started otherwise must be destroyed by the test itself. opened reads Robolectric's
 * queue of started activities one entry per call, so tests must read intents in the order the
 * screens started them, and a leftover entry shifts every later check.
 */
package com.belravia.flm.broker.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.fragment.profile.ProfileFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.BrokerServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base of the profile job tests: a fresh backend with the seed broker signed in (storage granted, so
 * the main screen asks for nothing); start a screen, read and fill its views, click, see what it opened.
 * The screens started are destroyed after each test, so none stays subscribed to the app's event bus.
 */
abstract class ProfileScreens {

    /**
     * Static, so it is shared by every test instance; closeScreens empties it after each test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();
    protected BrokerServer server;

    @Before
    public void signIn() {
        // A new backend for each test, so state edited in one test never reaches the next.
        server = Backend.start();
        Backend.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void closeScreens() {
        // The lifecycle is driven in order, and screens that have already finished are still
        // destroyed.
        for (ActivityController<?> screen : started)
            screen.pause().stop().destroy();
        started.clear();
    }

    /** The seed broker as the backend holds it. */
    JsonObject broker() {
        // The first Users entry is the seed broker; tests edit it before starting a screen to
        // change what the backend answers.
        return server.state().getAsJsonArray("Users").get(0).getAsJsonObject();
    }

    /** Starts the screen as the app does and lets its first calls be answered. */
    static <A extends Activity> A start(Class<A> type, Intent intent) {
        // With a null intent the screen gets an explicit intent for its own class; a given intent
        // is used as it is, so intents taken from opened keep their extras.
        ActivityController<A> screen = Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent);
        // The screen is tracked before setup runs.
        started.add(screen);
        screen.setup();
        Backend.settle();
        return screen.get();
    }

    /** The Profile tab of the main screen, opened. */
    static View profileTab(MainActivity main) {
        // The tab button adds ProfileFragment; the fragment is looked up by its TAG only after the
        // click has settled.
        click(main, R.id.tv_person_center);
        return main.getSupportFragmentManager().findFragmentByTag(ProfileFragment.TAG).getView();
    }

    static String text(View root, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Clicks the view and lets what it asks of the backend be answered. */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        Backend.settle();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Types the digits into a PswdInputView, key by key. */
    static void digits(View input, String digits) {
        for (char c : digits.toCharArray())
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
        // Settling once after all digits lets the request sent on completion be answered.
        Backend.settle();
    }

    /** The key/value rows a details screen added to the container, as "key=value". */
    static List<String> rows(View container) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) container).getChildCount(); i++)
            rows.add(text(((ViewGroup) container).getChildAt(i), R.id.tv_key) + "=" + text(((ViewGroup) container).getChildAt(i), R.id.tv_value));
        return rows;
    }

    /** Lays the list out tall enough to show every row and its footer (as scrolling to the end does). */
    static RecyclerView scrolledToEnd(View root) {
        RecyclerView list = root.findViewById(R.id.rv_list);
        // Two passes are needed: the first lays out the rows and footer so the next page is
        // requested and settled, and the second lays out the rows that page added.
        for (int pass = 0; pass < 2; pass++) {
            // An exact height of 20000 pixels is enough to show every row at once.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 20000);
            Backend.settle();
        }
        return list;
    }

    /** The screen opened last, asserted to be of that class. */
    static Intent opened(Class<? extends Activity> type) {
        Intent intent = opened();
        // A missing intent is compared as null, and an intent without a component is compared as
        // its toString, so the failure message shows what was started instead.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName());
        return intent;
    }

    static Intent opened() {
        // Each call removes the intent it returns and gives null once nothing is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        // Returns the latest dialog shown, even if it has since been dismissed.
        return ShadowDialog.getLatestDialog();
    }
}
