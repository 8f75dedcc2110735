/*
 * Shows each HousePhotoVO item's Url as a full-page image in a ViewPager, loaded by Glide with
 * fitCenter. Each page is a plain ImageView created in instantiateItem and removed in destroyItem.
 */
package com.belravia.flm.broker.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belravia.flm.broker.data.model.vo.HousePhotoVO;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The album's photos, one a page.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<HousePhotoVO.ItemsBean> photos;

    public PhotoPagerAdapter(Context context, List<HousePhotoVO.ItemsBean> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key that instantiateItem returns is the ImageView itself, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(photos.get(position).Url).fitCenter().into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This pairs with the addView in instantiateItem. The cast holds because every key is a
        // View.
        container.removeView((View) object);
    }
}
