/*
 * Binds the activity_soothing_music layout to typed final fields: a LinearLayout root with volume
 * controls, a list, an image, text views and an included top bar. Both inflate overloads inflate
 * with attachment deferred and end in bind, which resolves the ten children in a fixed order and
 * throws on the first one missing, naming its id. Unlike the other children, the top bar is found
 * as a plain View and converted into a BarTopBinding before the remaining lookups continue.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.RecyclerView;
import hj.tools.jetpack.wrap.view.ShapeableImageView;
import hj.tools.jetpack.wrap.view.Slider;

public final class ActivitySoothingMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVolumeDown;

  @NonNull
  public final ImageView ivVolumeUp;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final RecyclerView rvAsleepMusic;

  @NonNull
  public final Slider sVolumePercent;

  @NonNull
  public final ShapeableImageView sivPic;

  /**
   * Holds the nested binding for the included bar, so its children are reached through
   * topBarLayout's fields rather than directly here.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvdjs;

  /**
   * Private constructor: only bind creates instances, after each argument has passed its null
   * check.
   */
  private ActivitySoothingMusicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVolumeDown, @NonNull ImageView ivVolumeUp,
      @NonNull LinearLayout llVolume, @NonNull RecyclerView rvAsleepMusic,
      @NonNull Slider sVolumePercent, @NonNull ShapeableImageView sivPic,
      @NonNull BarTopBinding topBarLayout, @NonNull TextView tvTime, @NonNull TextView tvVolume,
      @NonNull TextView tvdjs) {
    this.rootView = rootView;
    this.ivVolumeDown = ivVolumeDown;
    this.ivVolumeUp = ivVolumeUp;
    this.llVolume = llVolume;
    this.rvAsleepMusic = rvAsleepMusic;
    this.sVolumePercent = sVolumePercent;
    this.sivPic = sivPic;
    this.topBarLayout = topBarLayout;
    this.tvTime = tvTime;
    this.tvVolume = tvVolume;
    this.tvdjs = tvdjs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoothingMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoothingMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, is always returned because attachToRoot is false; the
    // optional attach below keeps bind working on that root.
    View root = inflater.inflate(R.layout.activity_soothing_music, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoothingMusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    // Every lookup first writes its id, so a break leaves id on the failing view. Example: a
    // layout without tvTime passes the first seven steps and exits with id equal to R.id.tvTime.
    missingId: {
      id = R.id.ivVolumeDown;
      ImageView ivVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeDown == null) {
        break missingId;
      }

      id = R.id.ivVolumeUp;
      ImageView ivVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeUp == null) {
        break missingId;
      }

      id = R.id.llVolume;
      LinearLayout llVolume = ViewBindings.findChildViewById(rootView, id);
      if (llVolume == null) {
        break missingId;
      }

      id = R.id.rvAsleepMusic;
      RecyclerView rvAsleepMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvAsleepMusic == null) {
        break missingId;
      }

      id = R.id.sVolumePercent;
      Slider sVolumePercent = ViewBindings.findChildViewById(rootView, id);
      if (sVolumePercent == null) {
        break missingId;
      }

      id = R.id.sivPic;
      ShapeableImageView sivPic = ViewBindings.findChildViewById(rootView, id);
      if (sivPic == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // Runs before tvTime is looked up, so an exception from BarTopBinding.bind stops the method
      // before the later lookups.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tvdjs;
      TextView tvdjs = ViewBindings.findChildViewById(rootView, id);
      if (tvdjs == null) {
        break missingId;
      }

      return new ActivitySoothingMusicBinding((LinearLayout) rootView, ivVolumeDown, ivVolumeUp,
          llVolume, rvAsleepMusic, sVolumePercent, sivPic, binding_topBarLayout, tvTime, tvVolume,
          tvdjs);
    }
    // Only reached through a break; converts the numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
