/*
 * Binds the activity_soothing_music_add layout, whose LinearLayout root holds a RecyclerView and
 * an included top bar. inflate always hands the new root to bind, which finds both children and
 * wraps the top bar view in its own BarTopBinding before building the instance.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

public final class ActivitySoothingMusicAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAsleepMusicAdd;

  /**
   * A nested binding, not a view: it is built from the included view by BarTopBinding.bind.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  private ActivitySoothingMusicAddBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAsleepMusicAdd, @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.rvAsleepMusicAdd = rvAsleepMusicAdd;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoothingMusicAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoothingMusicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attaching happens below only when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_soothing_music_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoothingMusicAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when both children are missing the error names
      // rvAsleepMusicAdd.
      id = R.id.rvAsleepMusicAdd;
      RecyclerView rvAsleepMusicAdd = ViewBindings.findChildViewById(rootView, id);
      if (rvAsleepMusicAdd == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      // Kept as a plain View and handed to BarTopBinding.bind; any exception from that bind
      // propagates out of this one.
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySoothingMusicAddBinding((LinearLayout) rootView, rvAsleepMusicAdd,
          binding_topBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
