/*
 * Binds the foot_headset layout, whose root is itself a ShapeRelativeLayout. bind searches for no
 * children: it casts the given view and stores it twice, once as the root and once as
 * mcvListenMode, so both fields point at the same view.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.priderio.music.module.ui.R;

public final class FootHeadsetBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final ShapeRelativeLayout mcvListenMode;

  private FootHeadsetBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ShapeRelativeLayout mcvListenMode) {
    this.rootView = rootView;
    this.mcvListenMode = mcvListenMode;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootHeadsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootHeadsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params here; addView below runs only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.foot_headset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootHeadsetBinding bind(@NonNull View rootView) {
    // Even though the parameter is annotated @NonNull, a null view is checked here and rejected
    // with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself fills the mcvListenMode role; a root of any other type fails this cast
    // with a ClassCastException.
    ShapeRelativeLayout mcvListenMode = (ShapeRelativeLayout) rootView;

    return new FootHeadsetBinding((ShapeRelativeLayout) rootView, mcvListenMode);
  }
}
