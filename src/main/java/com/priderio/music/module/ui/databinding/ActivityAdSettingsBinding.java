/*
 * Binds the activity_ad_settings layout: bind finds the SwitchButton sm and the topBarLayout child
 * under the LinearLayout root, wraps the bar in a BarTopBinding and stores both with the root for
 * callers to read. inflate only creates the tree, optionally adds it to a parent, and then relies
 * on bind for every lookup.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.base.view.SwitchButton;
import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

public final class ActivityAdSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton sm;

  @NonNull
  public final BarTopBinding topBarLayout;

  private ActivityAdSettingsBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton sm,
      @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.sm = sm;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ad_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdSettingsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // sm is looked up first, so when sm and topBarLayout are both absent, the exception names
      // sm.
      id = R.id.sm;
      SwitchButton sm = ViewBindings.findChildViewById(rootView, id);
      if (sm == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // The bar gets its own binding built from the found view, so its children are reached
      // through topBarLayout rather than through this class.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      // The root must be a LinearLayout, or the cast throws ClassCastException before any binding
      // is returned.
      return new ActivityAdSettingsBinding((LinearLayout) rootView, sm, binding_topBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
