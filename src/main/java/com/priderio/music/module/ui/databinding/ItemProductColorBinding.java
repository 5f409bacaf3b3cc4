/*
 * Wraps the item_product_color layout. bind finds rlProduct and sivPic below a plain
 * RelativeLayout root, and the inflate overloads create the tree first and then defer to bind. The
 * shape container here is a child found by id, so it and getRoot are different views.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.priderio.music.module.ui.R;

@SuppressWarnings("all")
public final class ItemProductColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id R.id.rl_product, whose spelling differs from this field's name.
   */
  @NonNull
  public final ShapeRelativeLayout rlProduct;

  @NonNull
  public final ImageView sivPic;

  private ItemProductColorBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeRelativeLayout rlProduct, @NonNull ImageView sivPic) {
    this.rootView = rootView;
    this.rlProduct = rlProduct;
    this.sivPic = sivPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_product_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Checked first, so if both children are missing the message names rl_product.
      id = R.id.rl_product;
      ShapeRelativeLayout rlProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlProduct == null) {
        break missingId;
      }

      id = R.id.sivPic;
      ImageView sivPic = ViewBindings.findChildViewById(rootView, id);
      if (sivPic == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the only check on the root's type; a root of another type
      // throws ClassCastException here.
      return new ItemProductColorBinding((RelativeLayout) rootView, rlProduct, sivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
