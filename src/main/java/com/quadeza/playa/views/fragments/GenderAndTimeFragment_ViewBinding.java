/*
 * Connects GenderAndTimeFragment's annotated fields to the views of an inflated layout and
 * releases them again. The constructor looks up each of the twelve views by id and stores it in
 * the fragment's package-private field; unbind sets all twelve back to null. Each instance can be
 * unbound once, and a second unbind throws.
 */
package com.quadeza.playa.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadeza.playa.R;

public class GenderAndTimeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes it the flag that detects a second unbind call.
   */
  private GenderAndTimeFragment target;

  @UiThread
  public GenderAndTimeFragment_ViewBinding(GenderAndTimeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view is not of the requested
    // type. The quoted text names the field in that error message.
    target.genderTextView = Utils.findRequiredViewAsType(source, R.id.text_gender, "field 'genderTextView'", TextView.class);
    target.maleRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'maleRadioButton'", RadioButton.class);
    target.femaleRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'femaleRadioButton'", RadioButton.class);
    target.doNotCareRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_no_care, "field 'doNotCareRadioButton'", RadioButton.class);
    target.genderRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_gender, "field 'genderRadioGroup'", RadioGroup.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTextView'", TextView.class);
    target.durationRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_time, "field 'durationRadioGroup'", RadioGroup.class);
    target.fifteenRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_fifteen_minutes, "field 'fifteenRadioButton'", RadioButton.class);
    target.thirtyRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_thirty_minutes, "field 'thirtyRadioButton'", RadioButton.class);
    target.fortyFiveRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_forty_five_minutes, "field 'fortyFiveRadioButton'", RadioButton.class);
    target.oneHourRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_one_hour, "field 'oneHourRadioButton'", RadioButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenderAndTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call reaches the check above and throws.
    this.target = null;

    // Dropping these references lets the old view tree be collected while the fragment lives on.
    // The fragment must not use these fields after this point.
    target.genderTextView = null;
    target.maleRadioButton = null;
    target.femaleRadioButton = null;
    target.doNotCareRadioButton = null;
    target.genderRadioGroup = null;
    target.timeTextView = null;
    target.durationRadioGroup = null;
    target.fifteenRadioButton = null;
    target.thirtyRadioButton = null;
    target.fortyFiveRadioButton = null;
    target.oneHourRadioButton = null;
    target.progressBar = null;
  }
}
