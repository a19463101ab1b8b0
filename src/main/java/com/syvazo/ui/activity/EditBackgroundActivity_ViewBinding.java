/*
 * Binds the toolbar and the background EditText into EditBackgroundActivity; unbind clears both
 * fields and throws if it is called again after the first call.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class EditBackgroundActivity_ViewBinding implements Unbinder {
  private EditBackgroundActivity target;

  public EditBackgroundActivity_ViewBinding(EditBackgroundActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // mBackground is taken from R.id.background and must be an EditText, or construction throws
    // with a message naming the field.
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackground'", EditText.class);
  }

  @Override
  public void unbind() {
    EditBackgroundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBackground = null;
  }
}
