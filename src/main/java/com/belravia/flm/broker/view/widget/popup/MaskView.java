/*
 * Draws a translucent overlay that grows as a circle from the view's center and then, once the
 * circle reaches the corners, turns into a rounded rectangle over the whole view. onMeasure sets
 * the size, center, rectangle and starting radius that onDraw reads, so a measure pass must come
 * before drawing. While the circle grows, each onDraw adds 10 px and invalidates again, so the
 * expansion runs frame by frame. resetAnimation restarts it from a zero radius.
 */
package com.belravia.flm.broker.view.widget.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 半透明遮罩：先从中心扩散圆形，铺满后绘制圆角矩形
 */

public class MaskView extends View {
    private Paint paint;
    private Path path;
    private int width;
    private int height;
    private Point center;
    private RectF rect;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setColor(Color.parseColor("#66000000"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    /**
     * Current circle radius in px. onMeasure sets it to half the height, so after a layout the
     * growth starts from there and not from zero.
     */
    private int radius = 0;

    /**
     * 重置形画变化
     */
    public void resetAnimation() {
        radius = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is done once its radius reaches the half diagonal, the distance from the
        // center to the top-left corner. Example: a 200 x 100 view has center (100, 50) and a half
        // diagonal of about 111.8. The radii drawn are 50, 60, ..., 110, and the pass at 120 draws
        // the rectangle.
        if (radius < Math.sqrt(center.x * center.x + center.y * center.y)) {
            canvas.drawCircle(center.x, center.y, radius, paint);
            radius += 10;
            invalidate();
        } else {
            canvas.drawRoundRect(rect, 10, 10, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // A size is only taken under EXACTLY. In any other mode the previous width or height is
        // kept, which is 0 on the first measure.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        center = new Point(width / 2, height / 2);
        radius = heightSize / 2;
        rect = new RectF(0, 0, width, height);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
