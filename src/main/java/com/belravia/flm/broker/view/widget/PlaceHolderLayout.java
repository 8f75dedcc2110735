/*
 * Inflates its placeholder views into itself; callers switch their visibility to show the current
 * state.
 */
package com.belravia.flm.broker.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.belravia.flm.broker.R;

/**
 * 占位布局：加载中、空数据、无网络、出错四种视图（初始都隐藏）；点无网络或出错视图回到加载中
 */
public class PlaceHolderLayout extends FrameLayout {
    View iLoading;
    View cLoading;
    View iEmpty;
    View iNetwork;
    View iError;

    public PlaceHolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_place_holder, this);
        ButterKnife.bind(this);
    }

    /**
     * Retry: hides the no-network and error views and shows loading; the empty view and cLoading
     * keep their state.
     */
    public void onClick(View view) {
        iNetwork.setVisibility(GONE);
        iError.setVisibility(GONE);
        iLoading.setVisibility(VISIBLE);
    }
}
