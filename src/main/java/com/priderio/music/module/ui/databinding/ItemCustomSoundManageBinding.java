/*
 * Wraps the item_custom_sound_manage layout. The inflate methods create its view tree and pass it
 * to bind, which looks up the divider, the two image views and the name text by id and keeps them
 * in final fields. The constructor is private, so bind is the only way to get an instance, and
 * every field is non-null once one exists.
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

import com.priderio.music.module.ui.R;

import hj.tools.jetpack.wrap.view.ConstraintLayout;

@SuppressWarnings("all")
public final class ItemCustomSoundManageBinding implements ViewBinding {
  /**
   * Root of the inflated tree: the same object that was passed to bind, cast to this layout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvName;

  private ItemCustomSoundManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView ivDel, @NonNull ImageView ivEdit,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivDel = ivDel;
    this.ivEdit = ivEdit;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSoundManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomSoundManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the root. When attachToParent is true, the root is added
    // afterwards, and a null parent then makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_custom_sound_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSoundManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCustomSoundManageBinding((ConstraintLayout) rootView, divider, ivDel, ivEdit,
          tvName);
    }
    // Lookups run in field order, so if ivDel and tvName are both absent the message names ivDel.
    // getResourceName turns the int id into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
