/*
 * Binds the activity_soothing_music_select layout, exposing its RecyclerView and its included top
 * bar as a nested BarTopBinding. The inflate overloads defer attachment and pass the new root to
 * bind, which checks both children and throws naming the first id not found.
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

import hj.tools.jetpack.wrap.view.RecyclerView;

public final class ActivitySoothingMusicSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the RecyclerView from the wrap package, so the view with this id must be that class,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rvAsleepMusicSelect;

  @NonNull
  public final BarTopBinding topBarLayout;

  private ActivitySoothingMusicSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAsleepMusicSelect, @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.rvAsleepMusicSelect = rvAsleepMusicSelect;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoothingMusicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoothingMusicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call yields the layout root; a given parent only supplies
    // layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_soothing_music_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoothingMusicSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    // id is set before each lookup, so the exception below reports which view was missing;
    // rvAsleepMusicSelect is checked first.
    missingId: {
      id = R.id.rvAsleepMusicSelect;
      RecyclerView rvAsleepMusicSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvAsleepMusicSelect == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySoothingMusicSelectBinding((LinearLayout) rootView, rvAsleepMusicSelect,
          binding_topBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
