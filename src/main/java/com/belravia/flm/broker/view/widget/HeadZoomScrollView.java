/*
 * Stretches the first view of the scroll content while the user drags down from the top, then
 * animates it back to its height on release. onTouchEvent keeps the drag state in startY and
 * headHeight; onScrollChanged only forwards offsets to an optional listener.
 */
package com.belravia.flm.broker.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose head (the first view of its content) stretches while pulled down at the top and
 * springs back on release; reports scrolling to its OnScrollListener.
 */
public class HeadZoomScrollView extends ScrollView {
    private OnScrollListener onScrollListener;
    private View head;
    private int headHeight;
    /**
     * -1 means no stretch is in progress; any other value is the finger y where the stretch began.
     */
    private float startY = -1;

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (head == null && getChildCount() > 0) {
            // Looked up once, on the first touch event, from the content's first child; the
            // content must be a ViewGroup.
            head = ((ViewGroup) getChildAt(0)).getChildAt(0);
        }
        if (head != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A stretch begins on the first move seen while scrolled to the top, and records the
            // height to return to.
            if (startY < 0 && getScrollY() == 0) {
                startY = ev.getY();
                headHeight = head.getHeight();
            }
            // Only 40% of finger travel is applied: 100px down makes the head 40px taller.
            int stretch = startY < 0 ? 0 : (int) ((ev.getY() - startY) * 0.4f);
            if (stretch > 0) {
                setHeadHeight(headHeight + stretch);
                // Consumes the move so the ScrollView does not also scroll; an upward drag falls
                // through to normal scrolling.
                return true;
            }
        } else if (startY >= 0 && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
            // Reset before animating so the next drag starts fresh; the head goes from its current
            // height back to the recorded one in 200 ms.
            startY = -1;
            ValueAnimator animator = ValueAnimator.ofInt(head.getHeight(), headHeight).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setHeadHeight((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
        return super.onTouchEvent(ev);
    }

    private void setHeadHeight(int height) {
        ViewGroup.LayoutParams lp = head.getLayoutParams();
        lp.height = height;
        head.setLayoutParams(lp);
    }

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
