/*
 * Binds the item_soothing_music_manager layout by resolving divider, ivAdd, ivRemove and tvName
 * once and storing them as final fields. inflate builds the view tree and hands its root to bind.
 * A binding exists only when all four children are found; otherwise bind throws before any object
 * is built. The root itself is kept private and is exposed only through getRoot.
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

public final class ItemSoothingMusicManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * It is typed as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvName;

  private ItemSoothingMusicManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView ivAdd, @NonNull ImageView ivRemove,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAdd = ivAdd;
    this.ivRemove = ivRemove;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoothingMusicManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so that it returns the inflated root instead of the parent, and bind
   * receives the right view. The parent only lends layout params. attachToParent set to true
   * requires a non-null parent.
   */
  @NonNull
  public static ItemSoothingMusicManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_soothing_music_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoothingMusicManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookups run in field order. If both divider and tvName are missing, only divider's
      // name reaches the exception.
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

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all four lookups have succeeded.
      return new ItemSoothingMusicManagerBinding((ConstraintLayout) rootView, divider, ivAdd,
          ivRemove, tvName);
    }
    // Converts the last id tried into its resource name so the message names the view, not a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
