/*
 * Binds the proximity canvass fragment's widgets and six click handlers to its layout. The
 * constructor resolves each id, casts it to the expected widget class and assigns it to the
 * fragment. It hooks listeners onto the optional toggle, the tags, support level and parties rows,
 * and the start-walk and reset buttons. Those listener views are kept here so unbind can detach
 * them. unbind also nulls every bound field and may be called only once.
 */
package com.syvazo.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;
import com.warkiz.widget.IndicatorSeekBar;

public class ProximityCanvassFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and any later unbind call fails on that.
   */
  private ProximityCanvassFragment target;

  private View optionalToggleView;

  private View tagsView;

  private View supportLevelView;

  private View partiesView;

  private View startWalkView;

  private View resetView;

  public ProximityCanvassFragment_ViewBinding(final ProximityCanvassFragment target,
      View source) {
    this.target = target;

    // One local holds each view that gets both a field and a listener.
    View view;
    // A missing id or a view of another class makes these lookups throw, naming the field from the
    // quoted text.
    target.tvTagsValue = Utils.findRequiredViewAsType(source, R.id.tv_tags_value, "field 'tvTagsValue'", TextView.class);
    target.tvSupportValue = Utils.findRequiredViewAsType(source, R.id.tv_support_value, "field 'tvSupportValue'", TextView.class);
    target.tvPartiesValue = Utils.findRequiredViewAsType(source, R.id.tv_parties_value, "field 'tvPartiesValue'", TextView.class);
    target.switchAssignToMe = Utils.findRequiredViewAsType(source, R.id.switch_assign_to_me, "field 'switchAssignToMe'", SwitchCompat.class);
    target.sbRange = Utils.findRequiredViewAsType(source, R.id.sb_range, "field 'sbRange'", IndicatorSeekBar.class);
    // Bound without a cast, so the layout may use any view type for this id.
    target.sbStayLayout = Utils.findRequiredView(source, R.id.sb_stay_layout, "field 'sbStayLayout'");
    target.tvRangeValue = Utils.findRequiredViewAsType(source, R.id.tv_range_value, "field 'tvRangeValue'", TextView.class);
    // The toggle is both stored in the fragment and given the expandCollapseOptional listener, so
    // the view is looked up once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.show_optional, "field 'mOptionalExpandToggle' and method 'expandCollapseOptional'");
    target.mOptionalExpandToggle = Utils.castView(view, R.id.show_optional, "field 'mOptionalExpandToggle'", TextView.class);
    optionalToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.expandCollapseOptional();
      }
    });
    // Found without a cast, so the container may be any View subclass.
    target.mOptionalContainer = Utils.findRequiredView(source, R.id.container_optional, "field 'mOptionalContainer'");
    target.mContactStatusSpinner = Utils.findRequiredViewAsType(source, R.id.contact_status_spinner, "field 'mContactStatusSpinner'", AppCompatSpinner.class);
    target.mContactTypeSpinner = Utils.findRequiredViewAsType(source, R.id.contact_type_spinner, "field 'mContactTypeSpinner'", AppCompatSpinner.class);
    target.mContactMethodSpinner = Utils.findRequiredViewAsType(source, R.id.contact_method_spinner, "field 'mContactMethodSpinner'", AppCompatSpinner.class);
    target.mSurveySpinner = Utils.findRequiredViewAsType(source, R.id.survey_spinner, "field 'mSurveySpinner'", AppCompatSpinner.class);
    // The tags, support level and parties rows get listeners only, and their handlers receive the
    // clicked view as an argument.
    view = Utils.findRequiredView(source, R.id.layout_tags, "method 'onTagsClicked'");
    tagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTagsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_support_level, "method 'onSupportLevelClicked'");
    supportLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSupportLevelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_parties, "method 'onPartiesClicked'");
    partiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPartiesClicked(v);
      }
    });
    // The start-walk and reset buttons follow the same listener-only pattern.
    view = Utils.findRequiredView(source, R.id.bt_start_walk, "method 'onStartWalk'");
    startWalkView = view;
    // Debouncing drops further clicks until the main thread re-enables them, so a burst of quick
    // taps calls onStartWalk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartWalk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reset, "method 'onResetClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProximityCanvassFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the field references lets the old view tree be collected after the fragment's view
    // is destroyed.
    target.tvTagsValue = null;
    target.tvSupportValue = null;
    target.tvPartiesValue = null;
    target.switchAssignToMe = null;
    target.sbRange = null;
    target.sbStayLayout = null;
    target.tvRangeValue = null;
    target.mOptionalExpandToggle = null;
    target.mOptionalContainer = null;
    target.mContactStatusSpinner = null;
    target.mContactTypeSpinner = null;
    target.mContactMethodSpinner = null;
    target.mSurveySpinner = null;

    // Removing each listener breaks the link from the view back to the fragment that the listener
    // holds.
    optionalToggleView.setOnClickListener(null);
    optionalToggleView = null;
    tagsView.setOnClickListener(null);
    tagsView = null;
    supportLevelView.setOnClickListener(null);
    supportLevelView = null;
    partiesView.setOnClickListener(null);
    partiesView = null;
    startWalkView.setOnClickListener(null);
    startWalkView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
