/*
 * Connects a ProfileFragment's twelve view fields to views found by id in a root view. It also
 * sends debounced clicks on the date-of-birth text to onDobClicked, passing the clicked view, and
 * clicks on the update button to onUpdateClicked. unbind nulls every bound field, detaches both
 * click listeners, and throws if the bindings were already cleared.
 */
package com.quadeza.playa.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadeza.playa.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind call is detected.
   */
  private ProfileFragment target;

  /**
   * The date-of-birth text view, kept so that unbind can remove its click listener.
   */
  private View dobClickView;

  /**
   * The update button, kept so that unbind can remove its click listener.
   */
  private View updateClickView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEditText'", EditText.class);
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'addressEditText'", EditText.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.edit_city, "field 'cityEditText'", EditText.class);
    target.zipEditText = Utils.findRequiredViewAsType(source, R.id.edit_zip, "field 'zipEditText'", EditText.class);
    target.mobileNumberEditText = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mobileNumberEditText'", EditText.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.spn_state, "field 'stateSpinner'", Spinner.class);
    // The same view serves as the dateOfBirthTextView field and as the click source that opens the
    // date picker.
    view = Utils.findRequiredView(source, R.id.text_date_of_birth, "field 'dateOfBirthTextView' and method 'onDobClicked'");
    target.dateOfBirthTextView = Utils.castView(view, R.id.text_date_of_birth, "field 'dateOfBirthTextView'", TextView.class);
    dobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed along because onDobClicked takes a View parameter.
        target.onDobClicked(v);
      }
    });
    target.genderRadioGroup = Utils.findRequiredViewAsType(source, R.id.gender_radio_group, "field 'genderRadioGroup'", RadioGroup.class);
    target.maleRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'maleRadioButton'", RadioButton.class);
    target.femaleRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'femaleRadioButton'", RadioButton.class);
    // The update button is both a bound field and the view that triggers validation and the update
    // request.
    view = Utils.findRequiredView(source, R.id.button_update, "field 'updateButton' and method 'onUpdateClicked'");
    target.updateButton = Utils.castView(view, R.id.button_update, "field 'updateButton'", Button.class);
    updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind call throws here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditText = null;
    target.addressEditText = null;
    target.cityEditText = null;
    target.zipEditText = null;
    target.mobileNumberEditText = null;
    target.stateSpinner = null;
    target.dateOfBirthTextView = null;
    target.genderRadioGroup = null;
    target.maleRadioButton = null;
    target.femaleRadioButton = null;
    target.updateButton = null;
    target.progressBar = null;

    // Detaching the listeners drops the anonymous listeners' references to the fragment after its
    // fields have been nulled.
    dobClickView.setOnClickListener(null);
    dobClickView = null;
    updateClickView.setOnClickListener(null);
    updateClickView = null;
  }
}
