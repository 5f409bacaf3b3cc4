/*
 * Wraps the item_head_feature layout. inflate builds the tree and passes it to bind, which finds
 * the picture and name views under the root and reuses the root as mcvListenMode. If either child
 * is missing, bind throws with the resource name of the first one it failed to find, so a caller
 * never gets a partly filled instance.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.priderio.music.module.ui.R;

@SuppressWarnings("all")
public final class ItemHeadFeatureBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView ivPic;

  /**
   * Refers to the root view itself, not to a child.
   */
  @NonNull
  public final ShapeRelativeLayout mcvListenMode;

  @NonNull
  public final TextView tvName;

  private ItemHeadFeatureBinding(@NonNull ShapeRelativeLayout rootView, @NonNull ImageView ivPic,
      @NonNull ShapeRelativeLayout mcvListenMode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.mcvListenMode = mcvListenMode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. attachToParent only decides whether parent.addView runs, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_head_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadFeatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // Taken by cast because the root carries this id. The cast sits between the lookups, so a
      // wrong root type throws only after ivPic was found; with ivPic absent, the missing-view
      // error comes first.
      ShapeRelativeLayout mcvListenMode = (ShapeRelativeLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemHeadFeatureBinding((ShapeRelativeLayout) rootView, ivPic, mcvListenMode,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
