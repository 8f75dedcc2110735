/*
 * Dims the whole window except for a hole around a target view, with an optional hint image. Each
 * draw reads the target's current window position, so the hole follows the target, cut as a
 * circle, rectangle, rounded rectangle or oval.
 */
package com.belravia.flm.broker.view.widget.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.belravia.flm.broker.R;

/**
 * One guide step: a dimmed mask with a hole around the target view and an optional hint image
 * under it (above it when there is no room below).
 */
public class GuideStep extends View {
    private final View target;
    private final int shape;
    private final Drawable hint;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float padding;

    GuideStep(Context context, View target, int shape, int drawableRes) {
        super(context);
        this.target = target;
        this.shape = shape;
        hint = drawableRes == 0 ? null : ContextCompat.getDrawable(context, drawableRes);
        // A 6dp gap between target and hole edge: 12px at density 2.
        padding = 6 * getResources().getDisplayMetrics().density;
        paint.setColor(ContextCompat.getColor(context, R.color.guide_mask));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] at = new int[2];
        int[] own = new int[2];
        target.getLocationInWindow(at);
        getLocationInWindow(own);
        // Both locations are in window coordinates, so the difference puts the target in this
        // view's own coordinates.
        float left = at[0] - own[0], top = at[1] - own[1];
        RectF r = new RectF(left - padding, top - padding, left + target.getWidth() + padding, top + target.getHeight() + padding);
        path.reset();
        // EVEN_ODD leaves the area inside both the full rectangle and the shape unfilled, which
        // cuts the hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (shape == 0) {
            // The radius is half the padded box's longer side: a 100x40 target with 12px padding
            // gives a 124x64 box and radius 62.
            path.addCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, Path.Direction.CW);
        } else if (shape == 1) {
            path.addRect(r, Path.Direction.CW);
        } else if (shape == 2) {
            path.addRoundRect(r, padding * 2, padding * 2, Path.Direction.CW);
        } else {
            // Shape 3 and any other value draw an oval.
            path.addOval(r, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
        if (hint != null) {
            int w = hint.getIntrinsicWidth(), h = hint.getIntrinsicHeight();
            // Centred on the hole, then clamped to stay inside the view's width.
            int x = (int) Math.max(0, Math.min(r.centerX() - w / 2f, getWidth() - w));
            int y = (int) (r.bottom + padding + h <= getHeight() ? r.bottom + padding : r.top - padding - h);
            hint.setBounds(x, y, x + w, y + h);
            hint.draw(canvas);
        }
    }

    public interface GuideListener {
        void onShow();

        void onComplete();
    }
}
