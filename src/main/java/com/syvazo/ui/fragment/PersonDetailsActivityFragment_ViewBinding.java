/*
 * Binds the views of a person-details activity fragment layout onto the target fragment, and
 * routes two label clicks to its handlers through ButterKnife's Unbinder contract. The constructor
 * looks up each required view in the source view and stores it on the target. unbind later nulls
 * those fields and detaches the click listeners, so it must follow construction and may run only
 * once.
 */
package com.syvazo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;

public class PersonDetailsActivityFragment_ViewBinding implements Unbinder {
  private PersonDetailsActivityFragment target;

  /**
   * Kept only so unbind can remove the click listener that was set on this label.
   */
  private View emptyViewAllActivitiesLabel;

  private View loggedContactViewAllLabel;

  public PersonDetailsActivityFragment_ViewBinding(final PersonDetailsActivityFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent from the
    // source view or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_results_content_container, "field 'mEmptyView'", LinearLayout.class);
    target.mResultsView = Utils.findRequiredViewAsType(source, R.id.main_content_container, "field 'mResultsView'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.empty_results_view_all_activities_label, "method 'onEmptyViewAllActivitiesClick'");
    emptyViewAllActivitiesLabel = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyViewAllActivitiesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logged_contacts_view_all_activities_label, "method 'onLoggedContactViewAllActivitiesClick'");
    loggedContactViewAllLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoggedContactViewAllActivitiesClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonDetailsActivityFragment target = this.target;
    // Because target is nulled first, a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mResultsView = null;
    target.mProgressBar = null;

    emptyViewAllActivitiesLabel.setOnClickListener(null);
    emptyViewAllActivitiesLabel = null;
    loggedContactViewAllLabel.setOnClickListener(null);
    loggedContactViewAllLabel = null;
  }
}
