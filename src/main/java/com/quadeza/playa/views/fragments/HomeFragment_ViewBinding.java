/*
 * Connects HomeFragment's annotated fields to the views of an inflated layout and routes taps on
 * the start-workout view to onStartWorkoutPressed. The constructor looks up eleven views by id and
 * keeps the clickable one so unbind can remove its listener. unbind clears every field and the
 * listener. Each instance can be unbound once, and a second call throws.
 */
package com.quadeza.playa.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadeza.playa.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can detach the click listener without looking the view up again.
   */
  private View startWorkoutClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.sundayTextView = Utils.findRequiredViewAsType(source, R.id.text_sunday, "field 'sundayTextView'", TextView.class);
    target.mondayTextView = Utils.findRequiredViewAsType(source, R.id.text_monday, "field 'mondayTextView'", TextView.class);
    target.tuesdayTextView = Utils.findRequiredViewAsType(source, R.id.text_tuesday, "field 'tuesdayTextView'", TextView.class);
    target.wednesdayTextView = Utils.findRequiredViewAsType(source, R.id.text_wednesday, "field 'wednesdayTextView'", TextView.class);
    target.thursdayTextView = Utils.findRequiredViewAsType(source, R.id.text_thursday, "field 'thursdayTextView'", TextView.class);
    target.fridayTextView = Utils.findRequiredViewAsType(source, R.id.text_friday, "field 'fridayTextView'", TextView.class);
    target.saturdayTextView = Utils.findRequiredViewAsType(source, R.id.text_saturday, "field 'saturdayTextView'", TextView.class);
    target.appNameTextView = Utils.findRequiredViewAsType(source, R.id.text_logo, "field 'appNameTextView'", TextView.class);
    target.sloganTextView = Utils.findRequiredViewAsType(source, R.id.text_slogan, "field 'sloganTextView'", TextView.class);
    target.profileTextView = Utils.findRequiredViewAsType(source, R.id.text_profile, "field 'profileTextView'", TextView.class);
    // Fetched as a plain View first because the same view fills the field and takes the click
    // listener. The description names both, so an error for a missing id mentions each.
    view = Utils.findRequiredView(source, R.id.text_start_workout, "field 'startWorkoutTextView' and method 'onStartWorkoutPressed'");
    target.startWorkoutTextView = Utils.castView(view, R.id.text_start_workout, "field 'startWorkoutTextView'", TextView.class);
    startWorkoutClickView = view;
    // The debouncing listener drops taps that arrive before the main thread has run again after
    // the previous one, so a fast double tap starts the flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartWorkoutPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sundayTextView = null;
    target.mondayTextView = null;
    target.tuesdayTextView = null;
    target.wednesdayTextView = null;
    target.thursdayTextView = null;
    target.fridayTextView = null;
    target.saturdayTextView = null;
    target.appNameTextView = null;
    target.sloganTextView = null;
    target.profileTextView = null;
    target.startWorkoutTextView = null;

    // Removing the listener drops its hold on the fragment, so the view no longer keeps the
    // fragment reachable and taps after unbind do nothing.
    startWorkoutClickView.setOnClickListener(null);
    startWorkoutClickView = null;
  }
}
