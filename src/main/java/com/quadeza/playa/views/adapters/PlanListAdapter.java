/*
 * Shows membership plans in a RecyclerView, paints the row of the plan marked current with the
 * accent colour, and reports row taps through PlanListCallback. The Context is captured when a
 * holder is created and is later used for colour lookups during binding. A tap goes from the
 * generated binding's listener to the holder's onItemClicked, which looks up the plan at the row's
 * position and hands it to the callback.
 */
package com.quadeza.playa.views.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadeza.playa.R;
import com.quadeza.playa.models.MembershipPlans;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.Utility;

import java.util.List;

public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.PlanViewHolder> {

    /**
     * Assigned in onCreateViewHolder and null until the first holder is created; onBindViewHolder
     * depends on it for colour lookups.
     */
    private Context context;
    private List<MembershipPlans> plansList;
    private PlanListCallback callback;

    /**
     * Receives the tapped plan and the row position it was read from.
     */
    public interface PlanListCallback {
        void onPlanClicked(MembershipPlans plan, int position);
    }

    public PlanListAdapter(List<MembershipPlans> plansList, PlanListCallback callback) {
        this.plansList = plansList;
        this.callback = callback;
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_plans,
                parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        final MembershipPlans plan = plansList.get(position);

        // Both branches set the background because holders are recycled; without the white branch,
        // a reused row could keep the accent colour of an earlier current plan.
        if (plan.isCurrentPlan()) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        }

        holder.planNameTextView.setText(plan.getName());
        // Amount and validity are formatted by Utility helpers rather than shown raw.
        holder.amountTextView.setText(Utility.formatNumber(plan.getAmount()));
        holder.validityTextView.setText(Utility.formatDays(plan.getValidity()));
        // The typeface is applied on every bind, not once at creation.
        holder.planNameTextView.setTypeface(FontUtil.setCentaurRegularFont());
        holder.amountTextView.setTypeface(FontUtil.setCentaurRegularFont());
        holder.validityTextView.setTypeface(FontUtil.setCentaurRegularFont());
    }

    @Override
    public int getItemCount() {
        return plansList.size();
    }

    class PlanViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_plan_name)
        TextView planNameTextView;
        @BindView(R.id.text_amount)
        TextView amountTextView;
        @BindView(R.id.text_validity)
        TextView validityTextView;

        public PlanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The plan is read from plansList when the tap happens, using the row's current layout
         * position, not captured at bind time. The same position is also passed to the callback.
         */
        @OnClick(R.id.root_layout)
        void onItemClicked(){
            callback.onPlanClicked(plansList.get(getLayoutPosition()),
                    getLayoutPosition());
        }
    }
}
