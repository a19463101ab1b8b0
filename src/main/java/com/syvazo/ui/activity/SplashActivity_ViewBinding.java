/*
 * Looks up the content_main view under a root view and stores it in the SplashActivity's main
 * content field. unbind clears that field and also nulls its own target, so a second call throws.
 */
package com.syvazo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mMainContentContainer = Utils.findRequiredView(source, R.id.content_main, "field 'mMainContentContainer'");
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContentContainer = null;
  }
}
