/*
 * Connects a LoginActivity to its layout with ButterKnife. The video view and slug input are only
 * stored. The signup message and connect button are stored and also get debouncing click
 * listeners, and the login-trouble message gets a listener without a field. All three clicked
 * views are kept here, so unbind, which is allowed once, can detach their listeners after nulling
 * the activity fields.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View signupMessageView;

  private View connectButtonView;

  private View troubleLoginMessageView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mSlugInput = Utils.findRequiredViewAsType(source, R.id.slug_input, "field 'mSlugInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signup_message, "field 'mSignupMessage' and method 'onSignupClick'");
    target.mSignupMessage = Utils.castView(view, R.id.signup_message, "field 'mSignupMessage'", TextView.class);
    signupMessageView = view;
    // The listener calls the target passed in, so clicks reach the activity until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_connect, "field 'mConnectButton' and method 'onConnectClick'");
    target.mConnectButton = Utils.castView(view, R.id.button_connect, "field 'mConnectButton'", TextView.class);
    connectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConnectClick();
      }
    });
    // No activity field exists for this view, so troubleLoginMessageView is the only reference
    // used to detach it.
    view = Utils.findRequiredView(source, R.id.trouble_login_message, "method 'onLoginTroubleClick'");
    troubleLoginMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginTroubleClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mVideoView = null;
    target.mSlugInput = null;
    target.mSignupMessage = null;
    target.mConnectButton = null;

    signupMessageView.setOnClickListener(null);
    signupMessageView = null;
    connectButtonView.setOnClickListener(null);
    connectButtonView = null;
    troubleLoginMessageView.setOnClickListener(null);
    troubleLoginMessageView = null;
  }
}
