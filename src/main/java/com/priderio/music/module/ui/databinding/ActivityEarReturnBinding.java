/*
 * Gives typed access to the activity_ear_return layout: a LinearLayout root holding four
 * ShapeButton views and an included top bar. inflate builds the tree and passes its root to bind.
 * bind finds the four buttons and the bar root, wraps the bar in a BarTopBinding, then calls the
 * private constructor. If any lookup returns null, it throws a NullPointerException naming the id
 * that was not found.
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

import com.hjq.shape.view.ShapeButton;
import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

public final class ActivityEarReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * mbHigh, mbLow, mbMedium and mbOff all share the type ShapeButton. Their order is fixed by the
   * constructor signature, so arguments swapped in bind would still compile.
   */
  @NonNull
  public final ShapeButton mbHigh;

  @NonNull
  public final ShapeButton mbLow;

  @NonNull
  public final ShapeButton mbMedium;

  @NonNull
  public final ShapeButton mbOff;

  /**
   * The top bar is exposed through its own binding, built from the view found under
   * R.id.topBarLayout.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  private ActivityEarReturnBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton mbHigh,
      @NonNull ShapeButton mbLow, @NonNull ShapeButton mbMedium, @NonNull ShapeButton mbOff,
      @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.mbHigh = mbHigh;
    this.mbLow = mbLow;
    this.mbMedium = mbMedium;
    this.mbOff = mbOff;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, not the parent. The
    // parent still supplies layout params, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_ear_return, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarReturnBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // The lookups run in the order mbHigh, mbLow, mbMedium, mbOff, topBarLayout, and id is set
    // before each one. If mbMedium and mbOff are both missing, the message names mbMedium.
    missingId: {
      id = R.id.mbHigh;
      ShapeButton mbHigh = ViewBindings.findChildViewById(rootView, id);
      if (mbHigh == null) {
        break missingId;
      }

      id = R.id.mbLow;
      ShapeButton mbLow = ViewBindings.findChildViewById(rootView, id);
      if (mbLow == null) {
        break missingId;
      }

      id = R.id.mbMedium;
      ShapeButton mbMedium = ViewBindings.findChildViewById(rootView, id);
      if (mbMedium == null) {
        break missingId;
      }

      id = R.id.mbOff;
      ShapeButton mbOff = ViewBindings.findChildViewById(rootView, id);
      if (mbOff == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // The bar is bound once its root is found; this is the last lookup before the instance is
      // built.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      // The passed root is cast to LinearLayout, which throws a ClassCastException for any other
      // root type.
      return new ActivityEarReturnBinding((LinearLayout) rootView, mbHigh, mbLow, mbMedium, mbOff,
          binding_topBarLayout);
    }
    // getResourceName turns the id into its readable resource name for the message and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
