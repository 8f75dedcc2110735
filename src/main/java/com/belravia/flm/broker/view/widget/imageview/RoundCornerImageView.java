package com.belravia.flm.broker.view.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.util.DensityUtil;

/**
 * Description : 可设置圆角的ImageView
 */
public class RoundCornerImageView extends ImageView {

    private Paint paint;

    private float[] cornerRadii;

    private int viewWidth;
    private int viewHeight;

    private Bitmap maskBitmap;// 遮罩
    private Bitmap contentBitmap;// 内容

    private PorterDuffXfermode xfermode;// 只显示遮罩区域内的图片
    private PorterDuff.Mode porterDuffMode = PorterDuff.Mode.SRC_IN;

    /**
     * The default of 5 is in dp; readAttrs sets the radius in pixels, from the attribute or from
     * that default.
     */
    private int cornerRadius = 5;

    public RoundCornerImageView(Context context) {
        super(context);
        readAttrs(context, null);
        init(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttrs runs before init, so cornerRadii is built from the attribute value.
        readAttrs(context, attrs);
        init(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
        init(context);
    }

    /**
     * 创建遮罩
     * @param width 宽度
     * @param height 高度
     * @return 得到遮罩
     */
    private Bitmap createRoundMask(int width, int height) {
        // ARGB_8888 keeps alpha. Only the mask's alpha matters under SRC_IN, so the fill colour is
        // irrelevant.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Path roundRect = new Path();

        RectF rectF = new RectF(0, 0, width, height);
        roundRect.addRoundRect(rectF, cornerRadii, Path.Direction.CW); // Direction.CW是顺时针绘制
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.GREEN);
        canvas.drawPath(roundRect, maskPaint);
        return mask;
    }

    private void init(Context context) {
        xfermode = new PorterDuffXfermode(porterDuffMode);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The array holds eight values, as x/y radius pairs for the top-left, top-right,
        // bottom-right and bottom-left corners.
        cornerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius};
    }

    private void readAttrs(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_cornerRadius, DensityUtil.dp2px(context, cornerRadius));
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Canvas contentCanvas = new Canvas(contentBitmap);
        // super.onDraw renders the image into the offscreen bitmap instead of onto the screen
        // canvas, cleared first so that no pixel of the previous frame stays behind the image.
        contentBitmap.eraseColor(Color.TRANSPARENT);
        super.onDraw(contentCanvas);// 绘制在Bitmap对象上

        if (maskBitmap != null) {
            // The layer isolates compositing. Without it, SRC_IN would also blend against whatever
            // is already drawn beneath the view.
            int layerId = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(maskBitmap, 0, 0, paint);
            // SRC_IN keeps content pixels only where the mask, drawn first as the destination, is
            // opaque.
            paint.setXfermode(xfermode);
            canvas.drawBitmap(contentBitmap, 0, 0, paint);
            // The xfermode is reset so the next frame's mask draw is not itself composited with
            // SRC_IN.
            paint.setXfermode(null);
            canvas.restoreToCount(layerId);
        }

    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Both bitmaps are rebuilt on every size change to match the new view size. A view
        // collapsed to zero width or height is not drawn and keeps them: no bitmap has that size.
        if (viewWidth > 0 && viewHeight > 0) {
            contentBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            maskBitmap = createRoundMask(viewWidth, viewHeight);
        }
    }
}
