/*
 * An image banner that turns by itself: an inner adapter fills a ViewPager from a list of URLs and
 * Glide loads each page. The turn runnable advances one page every 3 seconds from attach to
 * detach, and tapping a page sends its index to the listener.
 */
package com.belravia.flm.broker.view.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：图片每 3 秒翻页，点击回调所在位置
 */
public class BannerView extends FrameLayout {
    private final ViewPager pager;
    private List<String> urls = new ArrayList<>();
    private OnBannerClickListener listener;
    /**
     * Moves to the next page and wraps to 0 after the last: with 3 images, page 2 goes to (2+1)%3
     * = 0. It reposts itself even with 0 or 1 images, so the loop runs for as long as the view is
     * attached.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size());
            }
            postDelayed(this, 3000);
        }
    };

    public BannerView(Context context) {
        super(context);
        // Fixed height of 180dp, e.g. 540px at density 3.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (180 * context.getResources().getDisplayMetrics().density)));
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page on
                // notifyDataSetChanged, so a new URL list shows at once.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(container.getContext()).load(urls.get(position)).into(image);
                // The final position is captured, so each page reports the index it was built for.
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBannerClick(position);
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(pager);
    }

    public void setData(List<String> imageUrls) {
        // The given list is held itself, not copied, and the pager rebuilds its pages from it.
        urls = imageUrls;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setMyOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach posts one run and each detach removes it, so only one loop runs at a time.
        postDelayed(turn, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the runnable would keep reposting after the view leaves the window.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
