/*
 * Finds the title and value TextViews of a preference row and stores them into the
 * PreferenceListAdapter.PreferenceViewHolder fields. There is no click wiring, and unbind only
 * clears these two fields.
 */
package com.quadeza.playa.views.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadeza.playa.R;

public class PreferenceListAdapter$PreferenceViewHolder_ViewBinding implements Unbinder {
  private PreferenceListAdapter.PreferenceViewHolder target;

  @UiThread
  public PreferenceListAdapter$PreferenceViewHolder_ViewBinding(
      PreferenceListAdapter.PreferenceViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails here.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_preference_title, "field 'titleTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.text_preference_value, "field 'valueTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferenceListAdapter.PreferenceViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.valueTextView = null;
  }
}
