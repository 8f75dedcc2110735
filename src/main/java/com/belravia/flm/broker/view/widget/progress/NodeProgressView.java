/*
 * Draws a horizontal step indicator: a row of circular nodes joined by line segments, with a text
 * label under each node. Nodes up to and including selectedCount use activeColor. The constructor
 * reads the colors and text size from XML attributes, then builds the shared Paint and font
 * metrics from them. onMeasure records the width and height, and each onDraw first derives the gap
 * between nodes from the width, then paints nodes, connectors and labels in that order. All three
 * painting methods compute the same node x positions and reset the one Paint's color and style
 * before drawing each shape.
 */
package com.belravia.flm.broker.view.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.util.DensityUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 节点进度条：一排圆形节点，节点间连线，节点下方为文字标签
 */
public class NodeProgressView extends View {

    private int nodeCount = 6;
    private int selectedCount = 1;
    private Paint paint;
    private int activeColor;
    private int inactiveColor;
    private float textSize;
    private int textOffset = 4;
    private int totalHeight;
    private int totalWidth;
    private Context context;
    private int gap;
    private Paint.FontMetrics fontMetrics;
    private int nodeRadius;
    private int outerRadius;
    /**
     * Labels are read by node index. The first label's width sets the horizontal margin for every
     * node position.
     */
    private List<String> labels =  Arrays.asList("待到访", "已到访", "已认购", "已签约", "结佣中", "已完结");

    /**
     * 设置节点数
     */
    public void setNodeCount(int count){
        this.nodeCount = count;
        invalidate();
    }

    /**
     * 设置最新状态节点
     */
    public void setSelectCount(int count){
        // A count above nodeCount only prints a stack trace; the value is still stored and drawn.
        if(count > nodeCount){
            try {
                throw new Exception("count 必须小于节点数");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.selectedCount = count;
        invalidate();
    }

    public NodeProgressView(Context context) {
        this(context,null);
    }

    public NodeProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NodeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initPaint, because initPaint applies textSize to the
        // paint and takes the font metrics from it.
        readAttributes(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        nodeRadius = DensityUtil.dp2px(context, 4);
        outerRadius = nodeRadius + DensityUtil.dp2px(context,1);
        // Replaces the 4 px default with 3 dp before any measurement uses it.
        textOffset = DensityUtil.dp2px(context, 3);
        this.context= context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 1));
        fontMetrics = paint.getFontMetrics();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NodeProgressView);
        activeColor = array.getColor(R.styleable.NodeProgressView_activeColor, Color.RED);
        inactiveColor = array.getColor(R.styleable.NodeProgressView_inactiveColor, Color.GRAY);
        // Without the attribute the size is 12 px, since getDimension returns pixels.
        textSize = array.getDimension(R.styleable.NodeProgressView_nodeTextSize, 12);
        array.recycle();
    }

    /**
     * 绘制节点
     * @param canvas
     */
    private void drawNodes(Canvas canvas) {
        for (int i = 0; i < nodeCount; i++) {
            // This simplifies to outerRadius + i * (nodeRadius + gap), plus half the first label's
            // width. Example at density 1: nodeRadius 4, outerRadius 5, a label width of 48 and a
            // gap of 52 give centers at 29, 85, 141 and so on.
            float offset = nodeRadius + nodeRadius * i + gap * i + outerRadius - nodeRadius;
            int nodeStartX = (int) (offset + paint.measureText(labels.get(0)) / 2);
            // Reached nodes are filled circles of outerRadius. Later nodes are outlines of the
            // smaller nodeRadius.
            if(i <= selectedCount){
                paint.setColor(activeColor) ;
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(nodeStartX, nodeRadius + 10, outerRadius, paint);
            }else {
                paint.setColor(inactiveColor) ;
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(nodeStartX, nodeRadius + 10, nodeRadius, paint);
            }
        }
    }

    /**
     * 绘制节点链接线
     * @param canvas
     */
    private void drawConnectors(Canvas canvas) {
        for(int i=0; i<nodeCount -1; ++i) {
            // This x is a node center plus nodeRadius. With the numbers above, segment 0 runs from
            // 34, the edge of node 0's outer circle, to 81, which is the next center 85 minus
            // nodeRadius.
            float offset = outerRadius + nodeRadius * i + gap * i - nodeRadius + (nodeRadius * 2);
            int nodeStartX = (int) (offset + paint.measureText(labels.get(0)) / 2);
            paint.setStrokeWidth(DensityUtil.dp2px(context,1));

            if (i <= selectedCount -1) {
                paint.setColor(activeColor);
                canvas.drawLine(nodeStartX + outerRadius - nodeRadius, nodeRadius + 10, nodeStartX + gap - nodeRadius, nodeRadius + 10, paint);
            } else {

                paint.setColor(inactiveColor);
                paint.setStyle(Paint.Style.STROKE);
                // The segment right after the last reached node starts at the outer circle's edge,
                // because that node is drawn large. Segments further on start at the inner
                // circle's edge.
                if (i == selectedCount) {
                    canvas.drawLine(nodeStartX + outerRadius - nodeRadius, nodeRadius + 10, nodeStartX + gap - nodeRadius, nodeRadius + 10, paint);
                } else {
                    canvas.drawLine( nodeStartX, nodeRadius + 10, nodeStartX + gap - nodeRadius , nodeRadius + 10, paint);
                }
            }
        }
    }

    /**
     * 绘制标签
     * @param canvas
     */
    private void drawLabels(Canvas canvas) {
        for(int i = 0; i< nodeCount; i++){
            float offset = nodeRadius + nodeRadius * i + gap * i + outerRadius - nodeRadius;
            int nodeStartX = (int) (offset + paint.measureText(labels.get(0)) / 2);
            if(i <= selectedCount){
                paint.setColor(activeColor) ;
                paint.setStyle(Paint.Style.FILL);
                // Each label is centered under its node. Its baseline sits one text line plus
                // textOffset below the node's outer diameter.
                canvas.drawText(labels.get(i),nodeStartX - paint.measureText(labels.get(i))/2,outerRadius *2 + fontMetrics.descent - fontMetrics.ascent +textOffset,paint);
            }else {
                paint.setColor(inactiveColor) ;
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(labels.get(i),nodeStartX - paint.measureText(labels.get(i))/2,outerRadius *2 + fontMetrics.descent - fontMetrics.ascent +textOffset,paint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width left after all node diameters and one label width is split evenly over
        // nodeCount - 1 gaps. Example: a width of 360, 6 nodes of radius 4 and a 48 px label give
        // (360 - 48 - 48) / 5 = 52.8, truncated to 52.
        gap = (int) ((totalWidth - nodeRadius *2*nodeCount - paint.measureText(labels.get(0))) / (nodeCount -1 ));
        drawNodes(canvas);
        drawConnectors(canvas);
        drawLabels(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            totalWidth = width;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            totalHeight = height;
        }else{
            // Unless the height is exact, it fits the outer circle, two text line heights and
            // textOffset. Example: outerRadius 5, a line height of 16 and an offset of 3 give 10 +
            // 32 + 3 = 45.
            totalHeight = (int) (outerRadius * 2 + 2 * (fontMetrics.descent - fontMetrics.ascent)) + textOffset;
        }
        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
