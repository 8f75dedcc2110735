/*
 * A progress bar that paints its own percentage as black 12 dp text, centered over the standard
 * drawing done by the superclass.
 */
package com.belravia.flm.broker.view.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.belravia.flm.broker.view.util.DensityUtil;

public class DownloadProgressBar extends ProgressBar {
    private String text;

    public DownloadProgressBar(Context context) {
        this(context,null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateText() {
        // Integer percentage of max, truncated. Example: progress 37 of max 200 gives 3700 / 200 =
        // 18, shown as "18%".
        text = String.valueOf(getProgress() * 100 / getMax()) + "%";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(DensityUtil.dp2px(getContext(), 12));
        // Rebuilt for each draw, so the percentage is current after setMax or the animated
        // setProgress too, which do not pass through setProgress(int).
        updateText();
        paint.getTextBounds(text, 0, text.length(), rect);
        // Text bounds are measured relative to the baseline origin, so subtracting their center
        // from the view center centers the glyphs. Example: a width of 300, a height of 40 and a
        // bounds center of (15, -6) give x = 135 and a baseline y of 26.
        int x = getWidth() / 2 - rect.centerX();
        int y = getHeight() / 2 - rect.centerY();
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        updateText();
    }
}
