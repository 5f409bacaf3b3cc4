/*
 * Wraps the item_default_sound layout, whose root is itself the mcvListenMode view. So bind only
 * has to look up tvDefaultSound beneath the root before building the instance, and inflate creates
 * the tree and then calls bind.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.priderio.music.module.ui.R;

@SuppressWarnings("all")
public final class ItemDefaultSoundBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  /**
   * Same object as rootView: the layout gives its root this id, so bind takes it by cast rather
   * than by a lookup.
   */
  @NonNull
  public final ShapeRelativeLayout mcvListenMode;

  @NonNull
  public final TextView tvDefaultSound;

  private ItemDefaultSoundBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ShapeRelativeLayout mcvListenMode, @NonNull TextView tvDefaultSound) {
    this.rootView = rootView;
    this.mcvListenMode = mcvListenMode;
    this.tvDefaultSound = tvDefaultSound;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the root itself. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_default_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultSoundBinding bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException here, before any child is checked.
    ShapeRelativeLayout mcvListenMode = (ShapeRelativeLayout) rootView;

    int id = R.id.tvDefaultSound;
    TextView tvDefaultSound = ViewBindings.findChildViewById(rootView, id);
    if (tvDefaultSound == null) {
      // Turns the int id into its resource name, so the error says which view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemDefaultSoundBinding((ShapeRelativeLayout) rootView, mcvListenMode,
        tvDefaultSound);
  }
}
