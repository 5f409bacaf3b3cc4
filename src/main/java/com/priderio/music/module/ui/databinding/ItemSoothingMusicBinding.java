/*
 * Holds typed references to the views of the item_soothing_music layout, so callers reach its
 * children without repeated id lookups. Both inflate overloads end in bind, which resolves every
 * child once. It then either returns a fully populated binding or throws with the name of the
 * absent id. The layout root is a ConstraintLayout that also fills itemRoot, so that field and
 * getRoot return the same view.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;
import com.priderio.music.module.ui.activity.music.VoisePlayingIcon;

import hj.tools.jetpack.wrap.view.ShapeableImageView;

public final class ItemSoothingMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root passed to bind; no separate child lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final VoisePlayingIcon ivPicPlaying;

  @NonNull
  public final RelativeLayout ivPicRe;

  @NonNull
  public final TextView tvName;

  private ItemSoothingMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull ShapeableImageView ivPic,
      @NonNull VoisePlayingIcon ivPicPlaying, @NonNull RelativeLayout ivPicRe,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivPic = ivPic;
    this.ivPicPlaying = ivPicPlaying;
    this.ivPicRe = ivPicRe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the view stays detached.
   */
  @NonNull
  public static ItemSoothingMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so it returns the layout's own root rather than the parent;
   * the parent only supplies layout params, and attaching is done by hand with addView. Passing
   * true with a null parent fails at addView.
   */
  @NonNull
  public static ItemSoothingMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_soothing_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoothingMusicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // This cast throws ClassCastException before any child lookup if the layout root is another
      // view type.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.ivPic;
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivPicPlaying;
      VoisePlayingIcon ivPicPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPicPlaying == null) {
        break missingId;
      }

      id = R.id.ivPicRe;
      RelativeLayout ivPicRe = ViewBindings.findChildViewById(rootView, id);
      if (ivPicRe == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSoothingMusicBinding((ConstraintLayout) rootView, itemRoot, ivPic,
          ivPicPlaying, ivPicRe, tvName);
    }
    // getResourceName turns the numeric id back into its full resource name. For example, a layout
    // lacking tvName yields a message ending in "id/tvName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
