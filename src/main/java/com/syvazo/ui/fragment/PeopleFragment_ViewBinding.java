/*
 * Binds PeopleFragment's view pager and floating action button from its layout, and sends
 * debounced button taps to onFabClick. unbind nulls both fields, then removes the click listener
 * through fabView, which is kept here because the fragment's own reference is cleared first.
 */
package com.syvazo.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PeopleFragment_ViewBinding implements Unbinder {
  private PeopleFragment target;

  private View fabView;

  public PeopleFragment_ViewBinding(PeopleFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    // The button is looked up as a plain View and then cast, so the same instance serves the
    // field, the listener and the stored fabView.
    view = Utils.findRequiredView(source, R.id.action_button, "field 'mFab' and method 'onFabClick'");
    target.mFab = Utils.castView(view, R.id.action_button, "field 'mFab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    PeopleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mFab = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}
