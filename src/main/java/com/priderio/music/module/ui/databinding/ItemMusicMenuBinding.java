/*
 * Wraps the item_music_menu layout. inflate builds it, and bind fetches the picture and the
 * checkable name view from under the LinearLayout root. The root has no field of its own beyond
 * getRoot, and bind throws instead of returning when either child is absent.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;

@SuppressWarnings("all")
public final class ItemMusicMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  /**
   * A CheckedTextView, so the name view can carry a checked state alongside its text.
   */
  @NonNull
  public final CheckedTextView tvName;

  private ItemMusicMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull CheckedTextView tvName) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false. The flag only decides whether parent.addView runs
    // afterwards, so passing true needs a real parent.
    View root = inflater.inflate(R.layout.item_music_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvName;
      // If a view with this id is not a CheckedTextView, this assignment fails with
      // ClassCastException rather than with the missing-view error.
      CheckedTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMusicMenuBinding((LinearLayout) rootView, ivPic, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
