/*
 * Binds the toolbar and the EditText holding the private note into AddPrivateNoteActivity. unbind
 * nulls both fields and throws IllegalStateException if the bindings were already cleared.
 */
package com.syvazo.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;

public class AddPrivateNoteActivity_ViewBinding implements Unbinder {
  private AddPrivateNoteActivity target;

  public AddPrivateNoteActivity_ViewBinding(AddPrivateNoteActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This fails if private_note is absent or is not an EditText.
    target.mPrivateNote = Utils.findRequiredViewAsType(source, R.id.private_note, "field 'mPrivateNote'", EditText.class);
  }

  @Override
  public void unbind() {
    AddPrivateNoteActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mPrivateNote = null;
  }
}
