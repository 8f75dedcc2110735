/*
 * Shows a one-time guide mask over an Activity. highlight builds the GuideStep, and show posts it
 * onto the window's decor view after a delay; a flag per guideId in SharedPreferences records the
 * showing, so shouldShow returns false afterwards.
 */
package com.belravia.flm.broker.view.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 引导遮罩：每个引导（guideId）只显示一次，显示后记下
 */
public class GuideOverlay {
    private static final String PREFS = "guide";
    private final Activity activity;
    private final int guideId;
    private GuideStep step;

    public GuideOverlay(Activity activity, int guideId) {
        this.activity = activity;
        this.guideId = guideId;
    }

    /** True while the guide has not been shown yet. */
    public static boolean shouldShow(Context context, int guideId) {
        // The key is "guide_" plus the id in the private "guide" preferences; a missing flag
        // counts as not shown.
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("guide_" + guideId, false);
    }

    /**
     * @param shape       0 circle, 1 rectangle, 2 rounded rectangle, 3 oval around the view
     * @param drawableRes optional hint image drawn beside the highlight
     */
    public GuideOverlay highlight(View view, int shape, int... drawableRes) {
        // Only the first drawable is used; if none is given, 0 is passed, which GuideStep treats
        // as no hint.
        step = new GuideStep(activity, view, shape, drawableRes.length > 0 ? drawableRes[0] : 0);
        return this;
    }

    /** Shows the mask after delayMs unless this guide was shown meanwhile; a tap closes it. */
    public void show(long delayMs, final GuideStep.GuideListener... listener) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again when the delay ends, so the guide is skipped if it was shown
                // meanwhile or the activity is finishing.
                if (activity.isFinishing() || !shouldShow(activity, guideId)) {
                    return;
                }
                // Marked as shown before the mask is added, so it will not come back even if the
                // user leaves without tapping.
                activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("guide_" + guideId, true).apply();
                // step comes from highlight, which must have been called before the delay ends.
                step.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first listener passed to show is used, here and for onShow.
                        decor.removeView(step);
                        if (listener.length > 0) {
                            listener[0].onComplete();
                        }
                    }
                });
                decor.addView(step, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (listener.length > 0) {
                    listener[0].onShow();
                }
            }
        }, delayMs);
    }
}
