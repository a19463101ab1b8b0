/*
 * Binds CanvassMapFragment's list-size warning, main container, address and arrival texts, and two
 * info panels. Taps on each panel go to that panel's own no-argument handler on the fragment. Both
 * panels are also kept in fields here, so unbind can detach their listeners after nulling the
 * fragment's references.
 */
package com.syvazo.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;

public class CanvassMapFragment_ViewBinding implements Unbinder {
  private CanvassMapFragment target;

  private View completedWalkInfoPanelView;

  private View bottomInfoPanelView;

  public CanvassMapFragment_ViewBinding(CanvassMapFragment target, View source) {
    this.target = target;

    target.mListSizeWarning = Utils.findRequiredViewAsType(source, R.id.list_size_warning_text, "field 'mListSizeWarning'", TextView.class);
    View view;
    // The bottom panel is bound as a plain View, because only its field and its click handling are
    // needed, not a specific widget type.
    view = Utils.findRequiredView(source, R.id.bottom_info_panel, "field 'mBottomInfoPanel' and method 'onBottomInfoPanelClick'");
    target.mBottomInfoPanel = view;
    bottomInfoPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomInfoPanelClick();
      }
    });
    // mainView must be a ViewGroup. Any other view class under this id fails the typed lookup with
    // an exception.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", ViewGroup.class);
    target.mAddressText = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressText'", TextView.class);
    target.mArrival = Utils.findRequiredViewAsType(source, R.id.arrival, "field 'mArrival'", TextView.class);
    view = Utils.findRequiredView(source, R.id.completed_walk_info_panel, "field 'mCompletedWalkInfoPanel' and method 'onWalkCompleteInfoPanelClick'");
    target.mCompletedWalkInfoPanel = view;
    completedWalkInfoPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWalkCompleteInfoPanelClick();
      }
    });
  }

  @Override
  public void unbind() {
    CanvassMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListSizeWarning = null;
    target.mBottomInfoPanel = null;
    target.mainView = null;
    target.mAddressText = null;
    target.mArrival = null;
    target.mCompletedWalkInfoPanel = null;

    // Listener removal comes after the target fields are cleared, which is why the panel views are
    // read from this binding's own fields.
    bottomInfoPanelView.setOnClickListener(null);
    bottomInfoPanelView = null;
    completedWalkInfoPanelView.setOnClickListener(null);
    completedWalkInfoPanelView = null;
  }
}
