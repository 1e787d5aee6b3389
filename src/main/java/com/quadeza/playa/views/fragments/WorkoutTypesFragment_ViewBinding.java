/*
 * Connects the fragment's annotated fields to views in the inflated layout and releases them
 * again. The constructor looks up five views by id under the given root and assigns them, cast, to
 * the target's fields. unbind clears those fields and the stored target, so it can run only once
 * after the constructor.
 */
package com.quadeza.playa.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadeza.playa.R;

public class WorkoutTypesFragment_ViewBinding implements Unbinder {
  private WorkoutTypesFragment target;

  @UiThread
  public WorkoutTypesFragment_ViewBinding(WorkoutTypesFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the call throw instead
    // of leaving a null field.
    target.workoutTypeTextView = Utils.findRequiredViewAsType(source, R.id.text_workout_types, "field 'workoutTypeTextView'", TextView.class);
    target.typesRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_workout_types, "field 'typesRadioGroup'", RadioGroup.class);
    target.bodyPartTextView = Utils.findRequiredViewAsType(source, R.id.text_body_parts, "field 'bodyPartTextView'", TextView.class);
    target.bodyPartRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_body_parts, "field 'bodyPartRadioGroup'", RadioGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutTypesFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutTypeTextView = null;
    target.typesRadioGroup = null;
    target.bodyPartTextView = null;
    target.bodyPartRadioGroup = null;
    target.progressBar = null;
  }
}
