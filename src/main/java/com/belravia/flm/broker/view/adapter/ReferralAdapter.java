/*
 * Binds each ReferralsBean to an item_referral row: the house name, a progress label and a node
 * count, the referral time, the deal amount when present, and a contract link once Progress
 * reaches 40. Both the label and the node count come from progressIndex, the single mapping from
 * Progress to a position in R.array.customer_list. Tapping the link opens a ContractInfoDialog on
 * the stored FragmentManager, passing the referral's ID under "ReferralId".
 */
package com.belravia.flm.broker.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.mvp.presenter.ContractModel;
import com.belravia.flm.broker.data.model.vo.CustomerInfoVO.CustomerDataBean.ReferralsBean;
import com.belravia.flm.broker.view.fragment.customer.ContractInfoDialog;
import com.belravia.flm.broker.view.util.DateUtil;
import com.belravia.flm.broker.view.util.CommonUtil;
import com.belravia.flm.broker.view.widget.progress.NodeProgressView;

import java.util.List;

/**
 * A customer's referrals: project, progress with its nodes, the deal in yuan and, once signed, the
 * contract.
 */
public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.ViewHolder> {
    private final Context context;
    private final List<ReferralsBean> referrals;
    private final FragmentManager fragmentManager;

    /** The contract dialog loads through its own model. */
    public ReferralAdapter(Context context, List<ReferralsBean> referrals, ContractModel model, FragmentManager fragmentManager) {
        this.context = context;
        this.referrals = referrals;
        this.fragmentManager = fragmentManager;
    }

    /**
     * The index in R.array.customer_list of a progress: 0/10 待带看, 20 已带看, 30 已认购, 40 已签约,
     * 50/60/70 审核中, 99 已结算, canceled 已失效.
     */
    static int progressIndex(int progress, boolean canceled) {
        // Cancellation wins over any progress, so a canceled referral at 99 still maps to 7.
        if (canceled)
            return 7;
        if (progress >= 99)
            return 6;
        if (progress >= 50)
            return 5;
        // Values below 20, including 0 and 10, map to 1. From 20 to 49 integer division gives 2, 3
        // or 4; for example, 35 maps to 3.
        return progress >= 20 ? progress / 10 : 1;
    }

    static String progressName(Context context, int progress, boolean canceled) {
        // Indexes go up to 7, so the array needs at least eight entries.
        return context.getResources().getStringArray(R.array.customer_list)[progressIndex(progress, canceled)];
    }

    /** An amount in fen as yuan with 2 decimals. */
    static String yuan(Object fen) {
        // fen must be a Number of any boxed type. For example, 1234500 becomes the text "12345.0"
        // before normalizeAmount formats it.
        return CommonUtil.normalizeAmount(((Number) fen).doubleValue() / 100 + "");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_referral, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ReferralsBean referral = referrals.get(position);
        // A missing House leaves the name blank instead of reading a null.
        holder.project.setText(referral.House != null ? referral.House.Name : "");
        holder.progress.setText(progressName(context, referral.Progress, referral.IsCanceled));
        // canceled is passed as false so the nodes still show how far the referral got. Progress
        // 30 gives index 3 and 2 selected nodes, while 0 or 10 gives 0.
        holder.nodes.setSelectCount(progressIndex(referral.Progress, false) - 1);
        holder.time.setText("推荐时间：" + DateUtil.formatDate(referral.ReferralDateTime));
        // Visibility is set in both cases because rows are recycled; a row that showed an amount
        // must hide it for a referral without one.
        holder.amount.setVisibility(referral.DealAmount != null ? View.VISIBLE : View.GONE);
        if (referral.DealAmount != null)
            holder.amount.setText("成交总价：" + yuan(referral.DealAmount) + "元");
        // The threshold 40 is the 已签约 step in progressIndex. The click listener below is attached
        // whether or not the link is shown.
        holder.contract.setVisibility(referral.Progress >= 40 ? View.VISIBLE : View.GONE);
        holder.contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContractInfoDialog dialog = ContractInfoDialog.newInstance();
                Bundle args = new Bundle();
                // The dialog receives the referral only as its ID under the "ReferralId" key.
                args.putString("ReferralId", referral.ID);
                dialog.setArguments(args);
                dialog.show(fragmentManager, "contract");
            }
        });
    }

    @Override
    public int getItemCount() {
        return referrals.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView project, progress, time, amount, contract;
        final NodeProgressView nodes;

        ViewHolder(View view) {
            super(view);
            project = (TextView) view.findViewById(R.id.tv_project_name);
            progress = (TextView) view.findViewById(R.id.tv_progress);
            nodes = (NodeProgressView) view.findViewById(R.id.npv_progress);
            time = (TextView) view.findViewById(R.id.tv_referral_time);
            amount = (TextView) view.findViewById(R.id.tv_deal_amount);
            contract = (TextView) view.findViewById(R.id.tv_contract);
        }
    }
}
