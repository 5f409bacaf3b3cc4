/*
 * Binds the item_soothing_music_select layout by finding ivDel, ivPic and tvName under the
 * inflated root and keeping them as final public fields. Callers either inflate a fresh tree or
 * pass an existing root to bind. Both paths end in the same lookup, which yields a complete
 * binding or an exception naming the first absent id.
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

import hj.tools.jetpack.wrap.view.ShapeableImageView;

public final class ItemSoothingMusicSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final TextView tvName;

  private ItemSoothingMusicSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDel, @NonNull ShapeableImageView ivPic, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivPic = ivPic;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoothingMusicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is always passed to the inflater, so the returned view is the layout root even when a
   * parent is given. addView then attaches it explicitly. With attachToParent true, parent must
   * not be null.
   */
  @NonNull
  public static ItemSoothingMusicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_soothing_music_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoothingMusicSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The ids are checked in the order ivDel, ivPic, tvName. For example, a root lacking both
      // ivPic and tvName reports only ivPic.
      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, but only once
      // all three children have been found.
      return new ItemSoothingMusicSelectBinding((ConstraintLayout) rootView, ivDel, ivPic, tvName);
    }
    // Here id still holds the id whose lookup returned null, and getResourceName renders it as a
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
