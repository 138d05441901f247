/*
 * Binds the vibration, sound and music SwitchButtons of a Set activity by id, checking each type,
 * and nulls them on unbind. unbind() clears target before the fields, so calling it twice throws
 * IllegalStateException rather than silently doing nothing.
 */
package com.pelrilia.activity;

import android.view.View;

import butterknife.Unbinder;

import com.pelrilia.R;
import com.pelrilia.view.SwitchButton;

import butterknife.internal.Utils;

public class Set_ViewBinding implements Unbinder {
  public Set target;

  public Set_ViewBinding(Set target, View source) {
    this.target = target;

    target.switch_vibrate = Utils.findRequiredViewAsType(source, R.id.switch_vibrate, "field 'switch_vibrate'", SwitchButton.class);
    target.switch_sound = Utils.findRequiredViewAsType(source, R.id.switch_sound, "field 'switch_sound'", SwitchButton.class);
    target.switch_bgm = Utils.findRequiredViewAsType(source, R.id.switch_bgm, "field 'switch_bgm'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    Set target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind() call throw.
    this.target = null;

    target.switch_vibrate = null;
    target.switch_sound = null;
    target.switch_bgm = null;
  }
}
