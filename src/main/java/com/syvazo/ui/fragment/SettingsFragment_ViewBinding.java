/*
 * Binds the settings fragment's labels, icons, country spinner and version text to its layout and
 * wires four click handlers: notifications, resync, location and permissions. It keeps those four
 * views so unbind can detach their listeners after clearing the bound fields.
 */
package com.syvazo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingsFragment target;

  private View notificationsView;

  private View resyncView;

  private View locationView;

  private View permissionsView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // The notifications label is both a field and a click target, so it is found once, cast, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.notifications, "field 'mNotificationsLabel' and method 'onNotificationsClick'");
    target.mNotificationsLabel = Utils.castView(view, R.id.notifications, "field 'mNotificationsLabel'", TextView.class);
    notificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Debounced, so rapid repeat taps reach onNotificationsClick only once until the main thread
      // re-enables clicks.
      @Override
      public void doClick(View v) {
        target.onNotificationsClick();
      }
    });
    target.mNotificationExpandIcon = Utils.findRequiredViewAsType(source, R.id.notifications_expand_icon, "field 'mNotificationExpandIcon'", ImageView.class);
    // Stored only; this binder attaches no selection listener to the spinner.
    target.mCountrySpinner = Utils.findRequiredViewAsType(source, R.id.nation_country_spinner, "field 'mCountrySpinner'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.force_resync_icon, "field 'mResyncIcon' and method 'onResyncClick'");
    target.mResyncIcon = Utils.castView(view, R.id.force_resync_icon, "field 'mResyncIcon'", ImageView.class);
    resyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResyncClick();
      }
    });
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // The location and permissions rows get click handlers but no fragment field.
    view = Utils.findRequiredView(source, R.id.location, "method 'onLocationClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.permissions, "method 'onPermissionsClick'");
    permissionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionsClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationsLabel = null;
    target.mNotificationExpandIcon = null;
    target.mCountrySpinner = null;
    target.mResyncIcon = null;
    target.tvAppVersion = null;

    // Detaching the listeners stops the views from holding the fragment through them.
    notificationsView.setOnClickListener(null);
    notificationsView = null;
    resyncView.setOnClickListener(null);
    resyncView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    permissionsView.setOnClickListener(null);
    permissionsView = null;
  }
}
