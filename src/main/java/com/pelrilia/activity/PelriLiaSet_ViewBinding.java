/*
 * Binds PelriLiaSet's three SwitchButton fields to their views by id and fails if one is missing;
 * unbind clears them.
 */
package com.pelrilia.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrilia.R;
import com.pelrilia.view.SwitchButton;

public class PelriLiaSet_ViewBinding implements Unbinder {
    public PelriLiaSet target;

    public PelriLiaSet_ViewBinding(PelriLiaSet target, View source) {
        this.target = target;
        target.switch_vibrate = Utils.findRequiredViewAsType(source, R.id.switch_vibrate, "field 'switch_vibrate'", SwitchButton.class);
        target.switch_sound = Utils.findRequiredViewAsType(source, R.id.switch_sound, "field 'switch_sound'", SwitchButton.class);
        target.switch_bgm = Utils.findRequiredViewAsType(source, R.id.switch_bgm, "field 'switch_bgm'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        PelriLiaSet target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind throws before touching any field.
        this.target = null;
        target.switch_vibrate = null;
        target.switch_sound = null;
        target.switch_bgm = null;
    }
}
