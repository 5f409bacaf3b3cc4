/*
 * Gives typed access to the activity_default_sound layout: a LinearLayout root holding a
 * LineChart, a list and an included top bar. inflate builds the tree and passes its root to bind.
 * bind finds the chart, the list and the bar in that order, wraps the bar in a BarTopBinding, and
 * builds the instance only when all three are found.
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
import com.priderio.music.module.ui.customui.LineChart;
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.RecyclerView;

public final class ActivityDefaultSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * LineChart here is this module's own class from the customui package, not a third-party chart
   * view.
   */
  @NonNull
  public final LineChart lcLineChart;

  /**
   * This RecyclerView type comes from the hj.tools.jetpack.wrap.view package, so the view declared
   * in the layout must be of that class.
   */
  @NonNull
  public final RecyclerView rvDefaultSound;

  @NonNull
  public final BarTopBinding topBarLayout;

  private ActivityDefaultSoundBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart lcLineChart, @NonNull RecyclerView rvDefaultSound,
      @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.lcLineChart = lcLineChart;
    this.rvDefaultSound = rvDefaultSound;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false; attaching is done in
    // the next step so that bind receives the layout's root.
    View root = inflater.inflate(R.layout.activity_default_sound, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultSoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Because id is reassigned before each lookup, leaving the block early reports the first
    // missing view in this order: if both lcLineChart and rvDefaultSound are absent, only
    // lcLineChart is named.
    missingId: {
      id = R.id.lcLineChart;
      LineChart lcLineChart = ViewBindings.findChildViewById(rootView, id);
      if (lcLineChart == null) {
        break missingId;
      }

      id = R.id.rvDefaultSound;
      RecyclerView rvDefaultSound = ViewBindings.findChildViewById(rootView, id);
      if (rvDefaultSound == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      // The root must be a LinearLayout, or the cast throws a ClassCastException after all lookups
      // have succeeded.
      return new ActivityDefaultSoundBinding((LinearLayout) rootView, lcLineChart, rvDefaultSound,
          binding_topBarLayout);
    }
    // The numeric id becomes its "package:type/entry" name for the message, and getResourceName
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
