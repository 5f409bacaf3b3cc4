/*
 * Wraps the item_soothing_music_add layout. inflate builds it, and bind collects the divider, the
 * add and play icons and the name text from under an androidx ConstraintLayout root. Lookups run
 * in field order inside a labelled block; the first that returns null ends the block and becomes
 * the exception message, so an instance is only made when all four children are found.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;

@SuppressWarnings("all")
public final class ItemSoothingMusicAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so a view of any type with this id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvName;

  private ItemSoothingMusicAddBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivAdd, @NonNull ImageView ivPlay, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAdd = ivAdd;
    this.ivPlay = ivPlay;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoothingMusicAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no layout params from a parent and stays detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoothingMusicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; the addView below attaches the root instead. A
    // null parent with the flag set throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_soothing_music_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoothingMusicAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSoothingMusicAddBinding((ConstraintLayout) rootView, divider, ivAdd, ivPlay,
          tvName);
    }
    // Example: with ivPlay absent, id was last set to R.id.ivPlay, so the message carries that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
