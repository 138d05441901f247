/*
 * Binds the image, title and QQ row views of a LandingPageActivity by id, with a type check on
 * each, and nulls all three on unbind. The constructor must run before unbind(). unbind() empties
 * target first, so a second call throws IllegalStateException instead of clearing the fields
 * twice.
 */
package com.pelrilia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelrilia.R;

import butterknife.internal.Utils;

public class LandingPageActivity_ViewBinding implements Unbinder {
  public LandingPageActivity target;

  public LandingPageActivity_ViewBinding(LandingPageActivity target, View source) {
    this.target = target;

    target.landingpageImg = Utils.findRequiredViewAsType(source, R.id.landingpage_img, "field 'landingpageImg'", ImageView.class);
    target.landingpageQqTitle = Utils.findRequiredViewAsType(source, R.id.landingpage_qq_title, "field 'landingpageQqTitle'", TextView.class);
    target.landingpageQqLl = Utils.findRequiredViewAsType(source, R.id.landingpage_qq_ll, "field 'landingpageQqLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LandingPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind() fail fast.
    this.target = null;

    target.landingpageImg = null;
    target.landingpageQqTitle = null;
    target.landingpageQqLl = null;
  }
}
