/*
 * Exercises custom widgets outside any screen, each hosted by a plain activity built for the test
 * instance: the six-digit pay-password view, the edit text with a clear icon, the rounded-corner
 * image view, the tag flow layout, and the activity stack manager. Events are sent straight to the
 * widgets, and `draw` renders a view into a bitmap so that pixels can be checked.
 */
package com.belravia.flm.broker.view.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.widget.edittext.OneKeyClearEditText;
import com.belravia.flm.broker.view.widget.edittext.PswdInputView;
import com.belravia.flm.broker.view.widget.imageview.RoundCornerImageView;
import com.belravia.flm.broker.view.widget.text.FlowLayout;
import com.dramerix.androidwidget.utils.MyActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Only ACTION_DOWN is sent, which is enough for the password view to take a key.
     */
    private static void key(View view, int keyCode) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void payPasswordCompletesAtSixDigitsAndIgnoresTheSeventh() {
        PswdInputView view = new PswdInputView(activity);
        final List<String> completed = new ArrayList<>();
        view.setInputCallBack(new PswdInputView.InputCallback() {
            @Override
            public void onInputComplete(String password) {
                completed.add(password);
            }
        });
        // Five digits do not complete the entry. DEL removes the 5, then 9 and 6 complete
        // "123496", and the 7 is ignored once six digits are in.
        for (int code : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5})
            key(view, code);
        assertTrue(completed.isEmpty());
        key(view, KeyEvent.KEYCODE_DEL);
        key(view, KeyEvent.KEYCODE_9);
        key(view, KeyEvent.KEYCODE_6);
        key(view, KeyEvent.KEYCODE_7);
        assertEquals(Arrays.asList("123496"), completed);
        // ENTER on a full entry reports it again; after `clearInput`, ENTER reports nothing.
        key(view, KeyEvent.KEYCODE_ENTER);
        assertEquals(Arrays.asList("123496", "123496"), completed);
        view.clearInput();
        key(view, KeyEvent.KEYCODE_ENTER);
        assertEquals(2, completed.size());
    }

    @Test
    public void payPasswordBoxWithoutAGivenSizeShowsSixSquareCells() {
        PswdInputView view = new PswdInputView(activity);
        // With no size given in either direction, the width comes out at six times the height: six
        // square cells.
        int wrap = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(wrap, wrap);
        assertTrue(view.getMeasuredHeight() > 0);
        assertEquals(6 * view.getMeasuredHeight(), view.getMeasuredWidth());
    }

    @Test
    public void clearIconShowsWhileFocusedWithTextAndATapOnItClears() {
        OneKeyClearEditText edit = new OneKeyClearEditText(activity, null);
        FrameLayout root = new FrameLayout(activity);
        // The edit text gets a fixed 600 by 120 size inside a root set as the content view, so
        // that it can take focus.
        root.addView(edit, new FrameLayout.LayoutParams(600, 120));
        activity.setContentView(root);
        edit.requestFocus();
        edit.setText("13800138000");
        // Index 2 of the compound drawables is the right one: left, top, right, bottom.
        assertTrue(edit.getCompoundDrawables()[2] != null);
        edit.layout(0, 0, 600, 120);
        // The tap lands 5 px inside the right padding, where the icon sits, at mid-height.
        float x = 600 - edit.getPaddingRight() - 5, y = 60;
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, straight to `onTouchEvent`.
        edit.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);

        // focus moves on: the icon hides, and a tap where it was keeps the text
        View next = new View(activity);
        next.setFocusable(true);
        root.addView(next);
        edit.setText("13800138000");
        next.requestFocus();
        assertNull(edit.getCompoundDrawables()[2]);
        edit.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("13800138000", edit.getText().toString());
    }

    private static Bitmap draw(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    public void roundCornerImageRoundsByItsRadiusShowsOnlyTheNewImageAndCollapses() {
        // The cornerRadius attribute is supplied through a built attribute set, as a layout would.
        RoundCornerImageView image = new RoundCornerImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.cornerRadius, "10dp").build());
        image.setImageDrawable(new ColorDrawable(Color.RED));
        image.layout(0, 0, 300, 300);
        Bitmap shot = draw(image);
        // 10dp is 30px here: (12, 12) lies inside the rounded corner, (2, 2) outside it
        assertEquals(Color.RED, shot.getPixel(12, 12));
        assertEquals(Color.TRANSPARENT, shot.getPixel(2, 2));

        // A 30 by 30 blue bitmap under CENTER sits in the middle of the 300 px view. So (150, 150)
        // is blue, and (150, 40) would still be red if the old image were drawn behind it.
        Bitmap small = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        small.eraseColor(Color.BLUE);
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setImageDrawable(new BitmapDrawable(activity.getResources(), small));
        shot = draw(image);
        assertEquals(Color.BLUE, shot.getPixel(150, 150));
        assertEquals(Color.TRANSPARENT, shot.getPixel(150, 40));

        // Laying the view out with zero height must leave it collapsed.
        image.layout(0, 0, 300, 0);
        assertEquals(0, image.getHeight());
    }

    @Test
    public void flowLayoutWrapsTagsIntoTheLinesItMeasures() {
        FlowLayout flow = new FlowLayout(activity, null);
        flow.setLab(Arrays.asList("南昌市红谷滩", "地铁", "学区房", "精装修", "低总价", "近商圈"));
        // The width is exactly 100 px and the layout starts at x = 50. Child positions are
        // relative to the layout, so every tag must end at or before 100.
        int width = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        flow.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(50, 0, 150, flow.getMeasuredHeight());
        int bottom = 0;
        for (int i = 0; i < flow.getChildCount(); i++) {
            View tag = flow.getChildAt(i);
            assertTrue("tag " + i + " fits the width", tag.getRight() <= 100);
            bottom = Math.max(bottom, tag.getBottom());
        }
        // The last tag starts below the top, so the tags wrapped onto more than one line. The
        // measured height equals the lowest tag's bottom.
        assertTrue(flow.getChildAt(flow.getChildCount() - 1).getTop() > 0);
        assertEquals(flow.getMeasuredHeight(), bottom);
    }

    @Test
    public void activityStackFinishesEveryActivity() {
        // The manager is a singleton, so this test leaves its stack empty on finishing.
        MyActivityManager manager = MyActivityManager.getInstance();
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        manager.pushOneActivity(first);
        manager.pushOneActivity(second);
        assertEquals(second, manager.getLastActivity());
        // Popping the second activity makes the first the last one again.
        manager.popOneActivity(second);
        assertEquals(first, manager.getLastActivity());
        manager.pushOneActivity(second);
        // `finishAllActivity` finishes every pushed activity and empties the stack, so no last
        // activity remains.
        manager.finishAllActivity();
        assertTrue(first.isFinishing() && second.isFinishing());
        assertNull(manager.getLastActivity());
    }
}
