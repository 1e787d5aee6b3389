/*
 * Finds a plan row's three TextViews and stores them into the PlanListAdapter.PlanViewHolder
 * fields, then attaches a debounced click listener on the row's root layout that calls the
 * holder's onItemClicked. The constructor does all lookups at once, so the holder's fields are
 * usable once it returns; unbind reverses every assignment and may run only once.
 */
package com.quadeza.playa.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadeza.playa.R;

public class PlanListAdapter$PlanViewHolder_ViewBinding implements Unbinder {
  private PlanListAdapter.PlanViewHolder target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was attached to.
   */
  private View itemClickView;

  @UiThread
  public PlanListAdapter$PlanViewHolder_ViewBinding(final PlanListAdapter.PlanViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.planNameTextView = Utils.findRequiredViewAsType(source, R.id.text_plan_name, "field 'planNameTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'amountTextView'", TextView.class);
    target.validityTextView = Utils.findRequiredViewAsType(source, R.id.text_validity, "field 'validityTextView'", TextView.class);
    // The lookup is required, so a layout without root_layout fails here instead of leaving clicks
    // unwired.
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'onItemClicked'");
    itemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanListAdapter.PlanViewHolder target = this.target;
    // The target is nulled below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.planNameTextView = null;
    target.amountTextView = null;
    target.validityTextView = null;

    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
