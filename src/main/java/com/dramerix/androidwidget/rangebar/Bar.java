/*
 * Draws a horizontal range-bar track with evenly spaced vertical ticks and a text label under
 * each, and snaps a Thumb's x position to the nearest tick. The constructor fixes the track
 * geometry, paints and label baseline, and setTickCount and setTickTextArray can later change the
 * spacing and labels. draw renders the line and then the ticks from that state.
 * getNearestTickIndex and getNearestTickCoordinate use the same spacing, so an index and its
 * coordinate always agree.
 */
package com.dramerix.androidwidget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

class Bar
{
    private float mLeftX;
    private float mRightX;
    private float mY;

    private float mTickDistance;
    private float mTickHeight;

    // Number of segments the bar has, not number of ticks
    // i.e. Number of ticks is mNumSegments + 1
    private int mNumSegments;

    private float mTickStartY;
    private float mTickEndY;

    private Paint mPaint, mPaintText;
    private String[] mTickTextArray = null;

    /**
     * Absolute baseline y for every label, built only from density and font metrics and not from
     * mY.
     */
    private float textNewY;


    Bar(Context context, float x, float y, float length, int numSegments, float tickHeight, float BarWeight, int BarColor)
    {
        mLeftX = x;
        mRightX = x + length;
        mY = y;

        // The argument is a tick count: x=0, length=300, numSegments=4 gives 3 segments 100 apart.
        // At least two ticks are needed for a finite spacing.
        mNumSegments = numSegments - 1;
        mTickDistance = length / mNumSegments;
        mTickHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                tickHeight, context.getResources().getDisplayMetrics());

        mTickStartY = mY - mTickHeight/2;
        mTickEndY = mY + mTickHeight/2;

        mPaint = new Paint();
        mPaint.setColor(BarColor);
        mPaint.setStrokeWidth(BarWeight);
        mPaint.setAntiAlias(true);

        //声明画笔
        mPaintText = new Paint();
        //居中
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setColor(Color.GRAY);
        //文字大小
        float mTickTextSize = (int) (getDensityRatio(context)*15);
        mPaintText.setTextSize((int) mTickTextSize);
        mPaintText.setAntiAlias(true);

        //文字的绘制，不是当前位置(mTickStartY + mTickEndY)/2作为baseLine，文字就看不到了
        Paint.FontMetrics fontMetrics = mPaintText.getFontMetrics();

        // Distance from the text box's vertical center down to its baseline (top is negative), so
        // drawing at center plus this value centers the glyphs.
        float baseLineY = (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.bottom;

        // Puts that text center 10dp, truncated to whole pixels, below the canvas top.
        textNewY = (int) (getDensityRatio(context)*10) + baseLineY;
    }


    //获取屏幕密度
    private float getDensityRatio(Context context){
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    void draw(Canvas canvas) {
        // Draw line
        canvas.drawLine(mLeftX, mY, mRightX, mY, mPaint);

        // Draw ticks
        drawTicks(canvas);
    }

    float getLeftX() {
        return mLeftX;
    }

    float getRightX() {
        return mRightX;
    }

    float getNearestTickCoordinate(Thumb thumb) {
        int nearestTickIndex = getNearestTickIndex(thumb);
        float nearestTickCoordinate = mLeftX + ( nearestTickIndex * mTickDistance);
        return nearestTickCoordinate;
    }

    int getNearestTickIndex(Thumb thumb) {
        // Adding half a spacing before truncating rounds to the nearest tick: with left 0, spacing
        // 100 and x=160, (160+50)/100=2.1 gives index 2, so getNearestTickCoordinate returns 200.
        int nearestTickIndex = (int)((thumb.getX() - mLeftX + (mTickDistance / 2)) / mTickDistance);
        return nearestTickIndex;
    }

    void setTickCount(int numSegments) {

        // Keeps the track length and recomputes only the spacing, again taking a tick count.
        float len = mRightX - mLeftX;
        mNumSegments = numSegments - 1;
        mTickDistance = len / mNumSegments;
    }

    void setTickTextArray(String[] tickTextArray) {

        mTickTextArray = tickTextArray;
    }

    private void drawTicks(Canvas canvas) {

        // Draws ticks 0 to mNumSegments-1; the last one is placed at mRightX after the loop, so it
        // lands exactly on the track end and takes index mNumSegments.
        for (int i=0; i<mNumSegments; i++)
        {
            // Labels use the custom array only when it holds exactly one entry per tick; null,
            // empty or mismatched arrays fall back to the tick index.
            float x = mLeftX + (i*mTickDistance);

            //文字绘制
            if(mTickTextArray!=null && mTickTextArray.length!=0 && mTickTextArray.length==mNumSegments+1)
                canvas.drawText(mTickTextArray[i], x, textNewY, mPaintText);
            else
                canvas.drawText(""+i, x, textNewY, mPaintText);

            //竖线绘制
            canvas.drawLine(x, mTickStartY, x, mTickEndY, mPaint);
        }

        //最后一个格子的竖线的文字绘制
        if(mTickTextArray!=null && mTickTextArray.length!=0 && mTickTextArray.length==mNumSegments+1)
            canvas.drawText(mTickTextArray[mNumSegments], mRightX, textNewY, mPaintText);
        else
            canvas.drawText(""+mNumSegments, mRightX, textNewY, mPaintText);

        //draw the last tick
        canvas.drawLine(mRightX, mTickStartY, mRightX, mTickEndY, mPaint);
    }
}
