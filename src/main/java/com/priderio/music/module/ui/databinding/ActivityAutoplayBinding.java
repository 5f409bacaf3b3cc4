/*
 * Binds the activity_autoplay layout: bind finds three MaterialButton children and the
 * MaterialButtonToggleGroup mbtgAutoPlay under a LinearLayout root, plus the topBarLayout child,
 * which it wraps in a BarTopBinding. All five are required. The first one not found stops the
 * lookup and throws a NullPointerException naming it, so a returned binding always has every field
 * set. inflate creates the tree, optionally adds it to a parent, then hands it to bind.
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

import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.MaterialButton;
import hj.tools.jetpack.wrap.view.MaterialButtonToggleGroup;

public final class ActivityAutoplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbNone;

  @NonNull
  public final MaterialButton mbPauseOnly;

  @NonNull
  public final MaterialButton mbPauseOrPlay;

  @NonNull
  public final MaterialButtonToggleGroup mbtgAutoPlay;

  @NonNull
  public final BarTopBinding topBarLayout;

  private ActivityAutoplayBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton mbNone,
      @NonNull MaterialButton mbPauseOnly, @NonNull MaterialButton mbPauseOrPlay,
      @NonNull MaterialButtonToggleGroup mbtgAutoPlay, @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.mbNone = mbNone;
    this.mbPauseOnly = mbPauseOnly;
    this.mbPauseOrPlay = mbPauseOrPlay;
    this.mbtgAutoPlay = mbtgAutoPlay;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the root has no layout params from a
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so this call adds the root to the parent at most once,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_autoplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoplayBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups follow the field order, with topBarLayout last; if only the toggle group is missing,
    // the three buttons are found and the exception names mbtgAutoPlay.
    missingId: {
      id = R.id.mbNone;
      MaterialButton mbNone = ViewBindings.findChildViewById(rootView, id);
      if (mbNone == null) {
        break missingId;
      }

      id = R.id.mbPauseOnly;
      MaterialButton mbPauseOnly = ViewBindings.findChildViewById(rootView, id);
      if (mbPauseOnly == null) {
        break missingId;
      }

      id = R.id.mbPauseOrPlay;
      MaterialButton mbPauseOrPlay = ViewBindings.findChildViewById(rootView, id);
      if (mbPauseOrPlay == null) {
        break missingId;
      }

      id = R.id.mbtgAutoPlay;
      MaterialButtonToggleGroup mbtgAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (mbtgAutoPlay == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      // Reached only after all five checks pass; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityAutoplayBinding((LinearLayout) rootView, mbNone, mbPauseOnly,
          mbPauseOrPlay, mbtgAutoPlay, binding_topBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
