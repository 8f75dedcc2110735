/*
 * An AppCompatEditText that shows a tinted clear icon at its right end only while it is focused
 * and holds text, and empties itself when that icon is tapped. Each constructor reads the tint
 * first and then init prepares the icon, hides it and registers the view as its own focus
 * listener. Focus changes and text changes both route through setClearIconVisible, and focus
 * changes are also forwarded to an optional FocusChangeListener.
 */
package com.belravia.flm.broker.view.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belravia.flm.broker.R;

/**
 * Description : 编辑框, 一键清除按钮和输入框/编辑框颜色改变
 */
public class OneKeyClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    private Context context;

    /**
     * Tint for the clear icon, read as an integer from the clearIconTint attribute and gray when
     * the attribute is unset.
     */
    private int clearIconTint;

    /**
     * Last focus state seen by onFocusChange; onTextChanged only updates the icon while this is
     * true, so text set on an unfocused field never shows the icon.
     */
    private boolean hasFocus;
    /**
     * Kept here because setClearIconVisible(false) removes the icon from the compound drawables,
     * and this reference is what puts it back.
     */
    private Drawable clearDrawable;

    private FocusChangeListener focusListener;

    public OneKeyClearEditText(Context context) {
        super(context);
        // readAttrs must come before init, because initClearDrawable applies clearIconTint to the
        // icon.
        readAttrs(context, null);

        init(context);
    }

    public OneKeyClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(context, attrs);

        init(context);
    }

    public OneKeyClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttrs(context, attrs);

        init(context);
    }

    private void initClearDrawable() {
        // Index 2 is the right drawable, so a drawable set there in the layout becomes the icon;
        // this must be read before init hides it.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.mipmap.input_empty);
        }

        // The icon is a square as wide as the text size in pixels, e.g. 42px text gives 42x42
        // bounds, which setCompoundDrawables uses as they are.
        int iconSize = (int) getTextSize();
        clearDrawable.setBounds(0, 0, iconSize, iconSize);
        DrawableCompat.setTint(clearDrawable, clearIconTint);//设置内图标颜色
    }

    private void init(Context context) {
        this.context = context;

        initClearDrawable();

        setClearIconVisible(false);

        setOnFocusChangeListener(this);
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OneKeyClearEditText);
        clearIconTint = typedArray.getInteger(R.styleable.OneKeyClearEditText_clearIconTint, Color.GRAY);

        typedArray.recycle();
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;

        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;

        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        if (focusListener != null) {
            focusListener.onFocusStateChanged(v, hasFocus);
        }

    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only a shown icon clears: it is hidden while the field is unfocused or empty.
        if (getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP) {

            // A tap counts if it falls horizontally between the icon's left edge, widened by 20px,
            // and the right padding, and vertically inside the icon's height centred in the view.
            int x = (int) event.getX();
            //判断触摸点是否在水平范围内
            boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight()) - 20) &&//偏移量
                    (x < (getWidth() - getPaddingRight()));

            //获取删除图标的边界，返回一个Rect对象
            Rect rect = clearDrawable.getBounds();
            //获取删除图标的高度
            int height = rect.height();
            int y = (int) event.getY();
            //计算图标底部到控件底部的距离
            int distance = (getHeight() - height) / 2;
            //判断触摸点是否在竖直范围内(可能会有点误差)
            //触摸点的纵坐标在distance到（distance+图标自身的高度）之内，则视为点中删除图标
            boolean isInnerHeight = y > distance && y < (distance + height);

            if (isInnerWidth && isInnerHeight) {
                // Emptying the text passes an empty sequence to onTextChanged, so the icon hides
                // while the field stays focused.
                this.setText("");
            }
        }
        // The event still goes to the superclass so cursor placement and focus work as usual,
        // including for taps on the icon.
        return super.onTouchEvent(event);
    }

    /**
     * Despite its name, this only sets the listener that onFocusChange forwards focus changes to.
     */
    public void setOnLineColorChangeListener(FocusChangeListener onLineColorChangeListener) {
        this.focusListener = onLineColorChangeListener;
    }

    public interface FocusChangeListener {

        void onFocusStateChanged(View v, boolean hasFocus);
    }
}
