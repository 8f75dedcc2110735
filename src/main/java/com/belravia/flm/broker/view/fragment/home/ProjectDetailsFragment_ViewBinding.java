/*
 * Looks up the views of the project details layout inside a root view, casts each to its widget
 * type and stores it in the fragment's fields, and sends clicks from eight views to the fragment's
 * one onViewClicked method. The constructor does every lookup and listener setup at once. unbind
 * undoes it by nulling the fragment's fields, removing each click listener and dropping the
 * target, so it may run only once per binding. Four clickable views have both a field and a
 * listener; the other four only take clicks and are held only in this class's private fields.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.widget.HeadZoomScrollView;

public class ProjectDetailsFragment_ViewBinding<T extends ProjectDetailsFragment> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null target means the binding is
     * cleared, and a second unbind then throws.
     */
    protected T target;

    /**
     * These private view references exist so unbind can remove the click listeners later. The four
     * ll_ views have no field on the fragment, so this is their only reference.
     */
    private View viewIvHead;

    private View viewIvShare;

    private View viewTvRecommand;

    private View viewTvProjectRule;

    private View viewLlMoreInfo;

    private View viewLlMoreSellPoint;

    private View viewLlHouseAddress;

    private View viewLlPhoneNumber;

    public ProjectDetailsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        // castView checks the found view's type, so a layout that declares iv_head as anything
        // other than an ImageView fails here instead of at first use.
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        viewIvHead = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one's
        // reset has run, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same method, so the fragment must tell them apart
                // by v.getId().
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and type check in one call; the views bound this
        // way get no listener.
        target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tvPicCount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
        target.tvHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_house_address, "field 'tvHouseAddress'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.llDefaultDescribe = Utils.findRequiredViewAsType(source, R.id.ll_default_describe, "field 'llDefaultDescribe'", LinearLayout.class);
        target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_more_info, "field 'tvMoreInfo'", TextView.class);
        target.tvCommision = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommision'", TextView.class);
        target.tvCommisionContent = Utils.findRequiredViewAsType(source, R.id.tv_commission_content, "field 'tvCommisionContent'", TextView.class);
        target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
        target.llMoreSellPointContent = Utils.findRequiredViewAsType(source, R.id.ll_more_sell_point_content, "field 'llMoreSellPointContent'", LinearLayout.class);
        target.tvMoreSellPoint = Utils.findRequiredViewAsType(source, R.id.tv_more_sell_point, "field 'tvMoreSellPoint'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.rvRoomType = Utils.findRequiredViewAsType(source, R.id.rv_room_type, "field 'rvRoomType'", RecyclerView.class);
        // The layout must declare this view as HeadZoomScrollView or the type check throws.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HeadZoomScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recommand, "field 'tvRecommand' and method 'onViewClicked'");
        target.tvRecommand = Utils.castView(view, R.id.tv_recommand, "field 'tvRecommand'", TextView.class);
        viewTvRecommand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_project_rule, "field 'tvProjectRule' and method 'onViewClicked'");
        target.tvProjectRule = Utils.castView(view, R.id.tv_project_rule, "field 'tvProjectRule'", TextView.class);
        viewTvProjectRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only a listener is attached here; the view is not stored on the fragment, which sees it
        // only as the argument to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_more_info, "method 'onViewClicked'");
        viewLlMoreInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_sell_point, "method 'onViewClicked'");
        viewLlMoreSellPoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_house_address, "method 'onViewClicked'");
        viewLlHouseAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone_number, "method 'onViewClicked'");
        viewLlPhoneNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local once so that the null check and the clearing below both
        // use the same value.
        T target = this.target;
        // A binding cleared once cannot be cleared again; the second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the fragment's fields keeps it from holding the old view tree after unbind.
        target.ivHead = null;
        target.tvPicCount = null;
        target.tvName = null;
        target.tvPrice = null;
        target.llTag = null;
        target.tvHouseAddress = null;
        target.tvPhoneNumber = null;
        target.llDefaultDescribe = null;
        target.tvMoreInfo = null;
        target.tvCommision = null;
        target.tvCommisionContent = null;
        target.tvDynamic = null;
        target.llMoreSellPointContent = null;
        target.tvMoreSellPoint = null;
        target.tvIntroduce = null;
        target.rvRoomType = null;
        target.scrollView = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.tvRecommand = null;
        target.tvProjectRule = null;


        // Each listener is removed before its reference is dropped, so the views no longer point
        // at listeners that hold the fragment.
        viewIvHead.setOnClickListener(null);
        viewIvHead = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewTvRecommand.setOnClickListener(null);
        viewTvRecommand = null;
        viewTvProjectRule.setOnClickListener(null);
        viewTvProjectRule = null;
        viewLlMoreInfo.setOnClickListener(null);
        viewLlMoreInfo = null;
        viewLlMoreSellPoint.setOnClickListener(null);
        viewLlMoreSellPoint = null;
        viewLlHouseAddress.setOnClickListener(null);
        viewLlHouseAddress = null;
        viewLlPhoneNumber.setOnClickListener(null);
        viewLlPhoneNumber = null;

        // Cleared last; this is what makes any later unbind throw.
        this.target = null;
    }
}
