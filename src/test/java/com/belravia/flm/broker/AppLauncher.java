/*
 * Starts the app the way the launcher does, twice within one test, and follows every screen it
 * opens until none has opened for eight seconds. Then it prints the last screen's name and its
 * visible text. start takes the package's launch intent and hands it to run. run builds each
 * started activity that resolves, advances the main looper and real time in 100 ms steps, and
 * pulls the next started intent from the application's queue. Both runs share one application, so
 * the second start sees what the first one stored.
 */
package com.belravia.flm.broker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, for the README's start command (run alone: -Dtest=AppLauncher):
 * the app is launched from its launcher intent, the first time and once more, and each screen it
 * opens is started in turn; the screen it settles on is printed with its visible text. The backend
 * comes from the settings (-Dbroker.baseUrl=...).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws InterruptedException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("first start:");
        run(launcher);
        System.out.println("next start:");
        run(launcher);
    }

    /** Starts the intent and each screen of the app it leads to, until none opens for a while. */
    private static void run(Intent intent) throws InterruptedException {
        Activity screen = null;
        // quiet counts the milliseconds since the last screen was built. The loop ends only when
        // no intent is pending and 8000 ms have passed, which is 80 steps of 100 ms after the last
        // screen opened.
        for (long quiet = 0; intent != null || quiet < 8000; ) {
            // Intents that no activity here resolves are skipped, and they don't reset quiet.
            if (intent != null && RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) != null) {
                screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
                System.out.println("  screen: " + screen.getClass().getSimpleName());
                quiet = 0;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The real sleep lets work on other threads, such as network calls, finish while the
            // looper's clock moves the same 100 ms.
            Thread.sleep(100);
            quiet += 100;
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        StringBuilder text = new StringBuilder();
        visibleText(screen.getWindow().getDecorView(), text);
        System.out.println("  reached: " + screen.getClass().getSimpleName() + ", showing:" + text);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // This is only called after resolveActivity has returned an activity for the intent,
            // so the class name comes from that match.
            return (Class<? extends Activity>) Class.forName(RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).activityInfo.name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void visibleText(View view, StringBuilder text) {
        // isShown is false when this view or any ancestor is hidden, so a hidden subtree adds
        // nothing. Text is gathered depth first, in child order.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            text.append(" | ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                visibleText(((ViewGroup) view).getChildAt(i), text);
    }
}
