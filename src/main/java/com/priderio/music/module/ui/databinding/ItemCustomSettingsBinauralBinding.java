/*
 * Binds item_custom_settings_binaural, a LinearLayout root holding a plain View called divider and
 * two TextViews, tvLeft and tvRight. inflate creates the tree and calls bind. bind looks up
 * divider, tvLeft and tvRight in that order and returns a holder, or throws a NullPointerException
 * with the first missing ID.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;

public final class ItemCustomSettingsBinauralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers get only the base View API for it unless they cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private ItemCustomSettingsBinauralBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSettingsBinauralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomSettingsBinauralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_custom_settings_binaural, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSettingsBinauralBinding bind(@NonNull View rootView) {
    int id;
    // Because id changes before each lookup, a missing tvRight, for example, leaves id equal to
    // R.id.tvRight when control leaves the block.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws a ClassCastException here
      // after all three lookups pass.
      return new ItemCustomSettingsBinauralBinding((LinearLayout) rootView, divider, tvLeft,
          tvRight);
    }
    // Resolving the name can itself fail only if the ID is unknown to these resources; otherwise
    // the NullPointerException below is raised with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
