/*
 * ButterKnife binder for IntensityLevelFragment: the constructor looks up five views by id in the
 * inflated layout and assigns them to the fragment's fields, and unbind sets those fields back to
 * null. Each lookup throws an exception naming the field if the id is absent or the view has the
 * wrong type. unbind works once only, because a second call finds target already cleared and
 * throws.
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

public class IntensityLevelFragment_ViewBinding implements Unbinder {
  private IntensityLevelFragment target;

  @UiThread
  public IntensityLevelFragment_ViewBinding(IntensityLevelFragment target, View source) {
    this.target = target;

    target.intensityRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_intensity_level, "field 'intensityRadioGroup'", RadioGroup.class);
    target.locationsRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_location, "field 'locationsRadioGroup'", RadioGroup.class);
    target.intensityLevelTextView = Utils.findRequiredViewAsType(source, R.id.text_intensity_level, "field 'intensityLevelTextView'", TextView.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'locationTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntensityLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    target.intensityRadioGroup = null;
    target.locationsRadioGroup = null;
    target.intensityLevelTextView = null;
    target.locationTextView = null;
    target.progressBar = null;
  }
}
