/*
 * Arranges child views left to right and wraps them onto new rows when the next one would pass the
 * view's width, like words in a paragraph. onMeasure first counts the rows to work out the height,
 * and onLayout then places each child by the same wrap rule, so the two methods must stay in step.
 * setLab fills the layout with one inflated TextView per label string. Each view's click passes
 * the label's position to an OnItemClickListener.
 */
package com.belravia.flm.broker.view.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravia.flm.broker.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends LinearLayout {

    public static String TAG = FlowLayout.class.getName();
    /**
     * Gaps in pixels between rows and between items in a row. When built in code with only a
     * Context, initAttributes never runs and both gaps stay 0.
     */
    private int verticalSpacing;
    private int horizontalSpacing;
    private OnItemClickListener listener;

    private List<String> labels;
    /**
     * Labels whose views start selected in setLab; matching uses String equality through contains.
     */
    private List<String> selectedLabels = new ArrayList<String>();
    /**
     * Kept so setLab can get a LayoutInflater.
     */
    private Context context;

    public FlowLayout(Context context) {
        super(context);
        setContext(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        initAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
        initAttributes(context, attrs);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Index 0 fills verticalSpacing and index 1 fills horizontalSpacing, with defaults 30 and
        // 20, so the styleable's attribute order decides which is which.
        verticalSpacing = a.getInteger(0, 30);
        horizontalSpacing = a.getInteger(1, 20);
        a.recycle();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // currentWidth is the x where the next child starts, and lines is the zero-based row
        // index.
        int currentWidth = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);

            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            int childLeft = currentWidth + childWidth;
            // childLeft and childTop are the right and bottom edges. With child width 100, spacing
            // 20 and width 300, the right edges are 100 and 220; the third child would end at 340,
            // so it wraps.
            int childTop = ((childHeight + verticalSpacing) * lines) + childHeight;


            // Wrap when this child's right edge would pass the width, as onMeasure counts rows;
            // the child then starts a new row at x = 0.
            if (childLeft > r - l) {
                lines++;
                childLeft = childWidth;
                childTop = ((childHeight + verticalSpacing) * lines) + childHeight;
            }
            Log.d(TAG, "left = " + (childLeft - childWidth) + " top = " + (childTop - childHeight)
                    + " right = " + childLeft + " botom = " + childTop);

            // Each row's y uses the current child's own height, so rows line up only when all
            // children share one height, as onMeasure assumes.
            view.layout(childLeft - childWidth, childTop - childHeight, childLeft, childTop);
            // After a wrap this becomes childWidth + horizontalSpacing, since the wrapped child
            // starts at x = 0.
            currentWidth = childLeft + horizontalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must be measured before their getMeasuredWidth and getMeasuredHeight are read
        // below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An EXACTLY height is kept as given; otherwise the height comes from the row count. The
        // width is always the spec's size.
        if (heightMode != MeasureSpec.EXACTLY) {
            int childCount = getChildCount();
            if (childCount <= 0) {
                heightSize = 0;
            } else {
                int lines = 1;
                int currentWidth = widthSize;
                for (int i = 0; i < childCount; i++) {

                    View tagView = getChildAt(i);
                    int childWidth = tagView.getMeasuredWidth();
                    Log.v(TAG, "标签宽度:" + childWidth + " 行数：" + lines + "  剩余宽度：" + currentWidth);
                    // With width 300, children 100 wide and spacing 20, the remaining width goes
                    // 200, 180, then 80, 60. The third child does not fit in 60, so lines becomes
                    // 2, the same wrap onLayout makes.
                    if (currentWidth >= childWidth) {
                        currentWidth -= childWidth;
                    } else {
                        lines++;
                        currentWidth = widthSize - childWidth;
                    }
                    currentWidth -= horizontalSpacing;
                }
                int childHeight = getChildAt(0).getMeasuredHeight();
                // Two rows of 50 px with spacing 30 give 2*50 + 1*30 = 130. The first child's
                // height stands for every row.
                heightSize = lines * childHeight + (lines - 1) * verticalSpacing;
                Log.v(TAG, "总高度:" + heightSize + " 行数：" + lines + "  标签高度：" + childHeight);
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }


    /**
     * Appends views without removing earlier children, so two calls show both sets. A null or
     * empty list returns with nothing added.
     */
    public void setLab(List<String> labels) {
        if (this.labels == null)
            this.labels = new ArrayList<String>();
        if (labels == null || labels.size() == 0)
            return;

        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < labels.size(); i++) {
            final String label = labels.get(i);
            // With a null parent, the layout_ attributes on the inflated root are not applied, and
            // addView supplies default layout params.
            TextView text_tag = (TextView) inflater.inflate(R.layout.layout_flow_text, null);
            addView(text_tag);
            text_tag.setText(label);

            if (selectedLabels.contains(label))
                text_tag.setSelected(true);
            else
                text_tag.setSelected(false);

            // index is the position within this call's list, not the child index, and the click
            // uses whatever listener is set at click time.
            final int index = i;
            text_tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(index);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int i);
    }
}
