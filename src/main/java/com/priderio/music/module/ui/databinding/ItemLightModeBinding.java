/*
 * Wraps the item_light_mode layout. bind finds ivMode and tvLight below the shape root and reuses
 * that root as llLight, and the inflate overloads build the tree and then defer to bind. A missing
 * child ends the lookup block and is reported by resource name, so an instance always holds all
 * three views.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.priderio.music.module.ui.R;

@SuppressWarnings("all")
public final class ItemLightModeBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivMode;

  /**
   * Alias of rootView; the root of this layout carries the llLight id.
   */
  @NonNull
  public final ShapeLinearLayout llLight;

  @NonNull
  public final TextView tvLight;

  private ItemLightModeBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivMode,
      @NonNull ShapeLinearLayout llLight, @NonNull TextView tvLight) {
    this.rootView = rootView;
    this.ivMode = ivMode;
    this.llLight = llLight;
    this.tvLight = tvLight;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. attachToParent only controls the later addView call, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_light_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.ivMode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      // The cast comes after ivMode was found, so a missing ivMode is reported before a wrong root
      // type could throw ClassCastException.
      ShapeLinearLayout llLight = (ShapeLinearLayout) rootView;

      id = R.id.tvLight;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      return new ItemLightModeBinding((ShapeLinearLayout) rootView, ivMode, llLight, tvLight);
    }
    // With both children missing, id is still R.id.ivMode here, because the block was left at the
    // first check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
