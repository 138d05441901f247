/*
 * Binds a GalleryActivity's recycler view and text view from the source hierarchy and clears them
 * on unbind. Each view is looked up by id and checked for type. unbind() works only once, because
 * it empties target first and a second call throws.
 */
package com.pelrilia.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelrilia.R;

import butterknife.internal.Utils;

public class GalleryActivity_ViewBinding implements Unbinder {
  public GalleryActivity target;

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.giftwallRv = Utils.findRequiredViewAsType(source, R.id.giftwall_rv, "field 'giftwallRv'", RecyclerView.class);
    target.gallerytv = Utils.findRequiredViewAsType(source, R.id.gallerytv, "field 'gallerytv'", TextView.class);
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftwallRv = null;
    target.gallerytv = null;
  }
}
