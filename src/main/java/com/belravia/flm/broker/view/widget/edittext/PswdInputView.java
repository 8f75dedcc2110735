/*
 * A focusable View that collects a fixed-length numeric PIN and draws it as a rounded border split
 * into square cells, with one dot per entered digit. A touch takes focus and forces the soft
 * keyboard, onCreateInputConnection asks for a number pad, and keys reach PswdKeyListener, which
 * appends or removes entries in digits and redraws. When digits holds pswdLength entries they are
 * joined into a string and passed to the InputCallback. onMeasure fixes viewWidth and viewHeight
 * so cells stay square, and onSizeChanged derives the border rectangle and dot radius from them.
 */
package com.belravia.flm.broker.view.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 密码模式输入框
 */
public class PswdInputView extends View {
    private static int defaultDotColor = Color.GRAY;
    private static int defaultBorderColor = Color.BLUE;
    private static int defaultDividerColor = Color.GRAY;
    private Paint paint;

    /**
     * Set in onMeasure and read by all drawing code and onSizeChanged instead of getWidth and
     * getHeight.
     */
    private int viewWidth;
    private int viewHeight;

    private RectF borderRect;//View边框

    private int cornerRadius;

    private int borderColor;
    private int dotColor;
    private int dividerColor;
    private Context context;

    /**
     * Only used when neither dimension is exact.
     */
    private int cellSize;// 输入框内部小方块的大小
    /**
     * Number of cells drawn and the maximum number of digits accepted; all horizontal positions
     * divide viewWidth by it.
     */
    private int pswdLength = 6;// 密码长度

    /**
     * Entered digits in order, each 0 to 9, never more than pswdLength.
     */
    private List<Integer> digits;

    private InputMethodManager inputMethodManager;

    private int dotRadius;

    private InputCallback inputCallback;

    public PswdInputView(Context context) {
        this(context, null);
    }

    public PswdInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PswdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        paint = new Paint();
        paint.setAntiAlias(true);
        cornerRadius = DensityUtil.dp2px(context, 5);
        // The cell size when neither the width nor the height is given exactly (wrap_content).
        cellSize = DensityUtil.dp2px(context, 40);
        this.inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);

        digits = new ArrayList<>();
        // Key events reach the listener only while this view has focus, which the two focusable
        // calls below make possible from touch.
        setOnKeyListener(new PswdKeyListener());
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PswdInputView);

        borderColor = typedArray.getColor(R.styleable.PswdInputView_inputFrameColor, defaultBorderColor);

        dotColor = typedArray.getColor(R.styleable.PswdInputView_inputDotColor, defaultDotColor);

        dividerColor = typedArray.getColor(R.styleable.PswdInputView_inputLineColor, defaultDividerColor);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // android:layout_width或者android:layout_height的值为具体的数值(100dp等)或者match_parent时
        if (widthMode == MeasureSpec.EXACTLY) {

            // 动态设置PswdInputView每格宽高一致
            viewWidth = widthSize;
            // An exact width wins even if the height is also exact: 360px wide gives 60px high, so
            // each of six cells is 60x60.
            viewHeight = widthSize / pswdLength;

        } else if (heightMode == MeasureSpec.EXACTLY) {

            // 动态设置PswdInputView每格宽高一致
            viewWidth = heightSize * pswdLength;
            viewHeight = heightSize;

        } else {
            // 计算PswdInputView合理的宽高
            viewWidth = cellSize * pswdLength;
            viewHeight = cellSize;
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * 创建边框
     * @param canvas 画布
     */
    private void drawBorder(Canvas canvas) {
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DensityUtil.dp2px(context,.5f));

        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, paint);
    }

    /**
     * 当输入字符数达到设置的限制数量后, 返回输入字符
     */
    private void notifyIfComplete() {
        // Fires only when the list is exactly full; it runs after each added digit and on ENTER,
        // so ENTER on a full PIN sends the same string again.
        if (digits.size() == pswdLength && inputCallback != null) {
            StringBuilder text = new StringBuilder();
            for (Integer c : digits) {
                // Each Integer appends as its decimal digit, e.g. [1, 2, 3, 4, 5, 6] gives
                // "123456".
                text.append(c);
            }
            inputCallback.onInputComplete(text.toString());
        }
    }

    /**
     * 创建小黑点
     * @param canvas 画布
     */
    private void drawDots(Canvas canvas) {
        paint.setColor(dotColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        for (int i = 0; i < digits.size(); i++) {
            // Integer division happens first, so 360/6 = 60 puts dot 0 at 30 and dot 1 at 90, the
            // centre of each cell; a width of 365 also gives 60 per cell.
            float cx = (viewWidth / pswdLength) * (i + .5f);
            // viewHeight/2 is integer division, so an odd height drops half a pixel.
            float cy = viewHeight / 2;
            canvas.drawCircle(cx, cy, dotRadius, paint);
        }
    }

    /**
     * 创建间隔线
     * @param canvas 画布
     */
    private void drawDividers(Canvas canvas) {
        paint.setColor(dividerColor);
        paint.setStrokeWidth(DensityUtil.dp2px(context,.5f));
        // Starting at 1 draws pswdLength - 1 lines between the cells, each inset half a dp from
        // the top and bottom edges.
        for (int i = 1; i < pswdLength; i++) {
            int startX = (viewWidth / pswdLength) * i;
            int startY = DensityUtil.dp2px(context,.5f);
            int endX = (viewWidth / pswdLength) * i;
            int endY = viewHeight - DensityUtil.dp2px(context,.5f);
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }

    /**
     * 清空输入
     */
    public void clearInput() {
        // Clearing does not call the InputCallback; it only empties the list and redraws with no
        // dots.
        digits.clear();
        invalidate();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Reporting itself as a text editor lets the input method treat this view as an input
        // target.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;//控制输入法为数字键盘
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;//输入框右下角模式为完成
        // Passing false makes the connection a non-full editor, so typed characters are delivered
        // to the view as key events.
        return new PswdInputConnection(this, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are drawn last so they sit on top of the border and dividers.
        drawBorder(canvas);
        drawDividers(canvas);
        drawDots(canvas);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The border is inset 1dp on every side from the viewWidth and viewHeight set in
        // onMeasure; the dot radius is a seventh of the height, e.g. 120px gives 17px.
        super.onSizeChanged(w, h, oldw, oldh);

        // 边框（圆角矩形）
        borderRect = new RectF(DensityUtil.dp2px(context,1), DensityUtil.dp2px(context,1), viewWidth
                - DensityUtil.dp2px(context,1), viewHeight
                - DensityUtil.dp2px(context,1));

        // 小圆点的半径
        dotRadius =viewHeight/7;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;

        // Consuming ACTION_DOWN keeps the rest of the gesture coming to this view, where the
        // superclass handles it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获取焦点
            requestFocus();
            // 显示输入法
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);

            result = true;
        } else {
            result = super.onTouchEvent(event);
        }

        return result;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (!hasWindowFocus) {

            // Losing window focus hides the soft keyboard that a touch forced open.
            inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }

    }

    public void setInputCallBack(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    public class PswdKeyListener implements OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Key codes 0 to 9 are consecutive, so subtracting KEYCODE_0 gives the digit; a
                // digit pressed on a full PIN is ignored but still consumed.
                if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                    if (digits.size() < pswdLength) {
                        digits.add(keyCode - KeyEvent.KEYCODE_0);
                        invalidate();
                        notifyIfComplete();
                    }
                    return true;

                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // DEL on an empty list does nothing but is still consumed.
                    if (digits.size() != 0) {
                        digits.remove(digits.size() - 1);
                    }
                    invalidate();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    notifyIfComplete();
                    return true;
                }
            }

            // Key-up events and all other keys are left to default handling.
            return false;
        }
    }

    /**
     * 键盘输入回调接口
     */
    public interface InputCallback {
        void onInputComplete(String password);
    }

    class PswdInputConnection extends BaseInputConnection {

        public PswdInputConnection(View targetView, boolean fullEditor) {
            super(targetView, fullEditor);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            return super.commitText(text, newCursorPosition);
        }

        @Override // 直接点击系统软键盘的删除键时没有触发OnKey事件, 此处转为删除按键事件
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            boolean success;

            // A one-character backward delete becomes a DEL down and up pair; the up event is sent
            // only if the down event succeeds, and only the down changes digits.
            if (beforeLength == 1 && afterLength == 0) {
                success = super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));

            } else {
                // Any other delete request keeps the default behaviour.
                success = super.deleteSurroundingText(beforeLength, afterLength);
            }

            return success;
        }
    }

}
