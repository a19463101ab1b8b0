/*
 * Binds a PersonListActivity's list spinner, toolbar, removal row, removal checkbox and list-name
 * text to views found under a root view. It also routes clicks on the save button to the
 * activity's onSaveClicked. The constructor does all lookups and wiring at once, and unbind
 * reverses them a single time.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;

public class PersonListActivity_ViewBinding implements Unbinder {
  private PersonListActivity target;

  /**
   * Kept so unbind can remove the save listener, which captures the activity and would otherwise
   * keep it reachable from the button.
   */
  private View saveView;

  public PersonListActivity_ViewBinding(final PersonListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, naming the
    // quoted field in the message. Lookups already done stay assigned.
    target.spLists = Utils.findRequiredViewAsType(source, R.id.sp_lists, "field 'spLists'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutRemoveFromList = Utils.findRequiredView(source, R.id.layout_remove_from_list, "field 'layoutRemoveFromList'");
    target.cbRemoveFromList = Utils.findRequiredViewAsType(source, R.id.iv_checkbox_remove, "field 'cbRemoveFromList'", CheckBox.class);
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvListName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onSaveClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spLists = null;
    target.toolbar = null;
    target.layoutRemoveFromList = null;
    target.cbRemoveFromList = null;
    target.tvListName = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
