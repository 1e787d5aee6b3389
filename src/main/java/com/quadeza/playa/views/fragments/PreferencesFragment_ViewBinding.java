/*
 * Connects a PreferencesFragment to its recycler view, progress bar, message text and edit button
 * inside a root view. It also sends debounced clicks on the edit button to onEditClicked. unbind
 * nulls those four fields, detaches the listener, and throws if it is called a second time.
 */
package com.quadeza.playa.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadeza.playa.R;

public class PreferencesFragment_ViewBinding implements Unbinder {
  private PreferencesFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the edit button.
   */
  private View editClickView;

  @UiThread
  public PreferencesFragment_ViewBinding(final PreferencesFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'progressBar'", ProgressBar.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'messageTextView'", TextView.class);
    // The edit button is looked up once and used both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.button_edit, "field 'editButton' and method 'onEditClicked'");
    target.editButton = Utils.castView(view, R.id.button_edit, "field 'editButton'", Button.class);
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferencesFragment target = this.target;
    // A second unbind call throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.messageTextView = null;
    target.editButton = null;

    // Detaching the listener stops the view from keeping the fragment alive through the anonymous
    // listener.
    editClickView.setOnClickListener(null);
    editClickView = null;
  }
}
