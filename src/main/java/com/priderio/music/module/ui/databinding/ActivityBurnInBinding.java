/*
 * Holds direct references to the views of the activity_burn_in layout, so callers reach each child
 * without searching the tree themselves. Both inflate overloads build the tree from the layout
 * resource and pass its root to bind. bind looks up all fourteen child views by id and calls the
 * private constructor only after every lookup has succeeded, so an existing instance has every
 * field set. getRoot returns the root FrameLayout, which the caller places on screen; a missing id
 * makes bind throw a NullPointerException that names that id.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.priderio.music.module.ui.R;
import com.priderio.music.module.ui.customui.CircleProgressView;

public final class ActivityBurnInBinding implements ViewBinding {
  /**
   * The root that bind received, cast to FrameLayout; getRoot returns this same object, and the
   * child fields below all sit inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView myBurnBackBtn;

  @NonNull
  public final SimpleDraweeView myBurnHeadsetImg;

  @NonNull
  public final ImageView myBurnMenuBtn;

  /**
   * Custom widget type: bind assigns it from a generic lookup, so the layout must declare this
   * class or a subclass, otherwise bind throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final CircleProgressView myBurnProgress;

  @NonNull
  public final FrameLayout myBurnStartBtn;

  @NonNull
  public final FrameLayout myBurnStopBtn;

  @NonNull
  public final TextView myBurnTitle;

  @NonNull
  public final TextView myBurnTvDoing;

  @NonNull
  public final TextView myBurnTvDoingPercent;

  @NonNull
  public final TextView myBurnTvDoingTips;

  @NonNull
  public final TextView myBurnTvNotStart;

  @NonNull
  public final TextView myBurnTvNowPause;

  @NonNull
  public final TextView myBurnTvNowRest;

  @NonNull
  public final TextView myBurnTvNowRestTime;

  /**
   * Private so that bind is the only way in; it runs only after all lookups succeeded and just
   * stores the references without checking them again.
   */
  private ActivityBurnInBinding(@NonNull FrameLayout rootView, @NonNull ImageView myBurnBackBtn,
      @NonNull SimpleDraweeView myBurnHeadsetImg, @NonNull ImageView myBurnMenuBtn,
      @NonNull CircleProgressView myBurnProgress, @NonNull FrameLayout myBurnStartBtn,
      @NonNull FrameLayout myBurnStopBtn, @NonNull TextView myBurnTitle,
      @NonNull TextView myBurnTvDoing, @NonNull TextView myBurnTvDoingPercent,
      @NonNull TextView myBurnTvDoingTips, @NonNull TextView myBurnTvNotStart,
      @NonNull TextView myBurnTvNowPause, @NonNull TextView myBurnTvNowRest,
      @NonNull TextView myBurnTvNowRestTime) {
    this.rootView = rootView;
    this.myBurnBackBtn = myBurnBackBtn;
    this.myBurnHeadsetImg = myBurnHeadsetImg;
    this.myBurnMenuBtn = myBurnMenuBtn;
    this.myBurnProgress = myBurnProgress;
    this.myBurnStartBtn = myBurnStartBtn;
    this.myBurnStopBtn = myBurnStopBtn;
    this.myBurnTitle = myBurnTitle;
    this.myBurnTvDoing = myBurnTvDoing;
    this.myBurnTvDoingPercent = myBurnTvDoingPercent;
    this.myBurnTvDoingTips = myBurnTvDoingTips;
    this.myBurnTvNotStart = myBurnTvNotStart;
    this.myBurnTvNowPause = myBurnTvNowPause;
    this.myBurnTvNowRest = myBurnTvNowRest;
    this.myBurnTvNowRestTime = myBurnTvNowRestTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout_* attributes have no
   * container to be resolved against.
   */
  @NonNull
  public static ActivityBurnInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBurnInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching the tree; a non-null parent only supplies
    // matching layout parameters for the root. Attaching by hand below means bind always gets the
    // layout's own root and not the parent, which is what inflate would return if it attached
    // itself.
    View root = inflater.inflate(R.layout.activity_burn_in, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBurnInBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed, which the code
    // after the block turns into the error message.
    int id;
    // Labeled block: any break skips the constructor and falls through to the throw, so reaching
    // the return means every lookup found its view.
    missingId: {
      id = R.id.my_burn_back_btn;
      // findChildViewById searches under rootView and returns null when no view has the id; the
      // cast to the declared type happens at this assignment.
      ImageView myBurnBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (myBurnBackBtn == null) {
        break missingId;
      }

      id = R.id.my_burn_headset_img;
      SimpleDraweeView myBurnHeadsetImg = ViewBindings.findChildViewById(rootView, id);
      if (myBurnHeadsetImg == null) {
        break missingId;
      }

      id = R.id.my_burn_menu_btn;
      ImageView myBurnMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (myBurnMenuBtn == null) {
        break missingId;
      }

      id = R.id.my_burn_progress;
      CircleProgressView myBurnProgress = ViewBindings.findChildViewById(rootView, id);
      if (myBurnProgress == null) {
        break missingId;
      }

      id = R.id.my_burn_start_btn;
      FrameLayout myBurnStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (myBurnStartBtn == null) {
        break missingId;
      }

      id = R.id.my_burn_stop_btn;
      FrameLayout myBurnStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (myBurnStopBtn == null) {
        break missingId;
      }

      id = R.id.my_burn_title;
      TextView myBurnTitle = ViewBindings.findChildViewById(rootView, id);
      if (myBurnTitle == null) {
        break missingId;
      }

      id = R.id.my_burn_tv_doing;
      TextView myBurnTvDoing = ViewBindings.findChildViewById(rootView, id);
      if (myBurnTvDoing == null) {
        break missingId;
      }

      id = R.id.my_burn_tv_doing_percent;
      TextView myBurnTvDoingPercent = ViewBindings.findChildViewById(rootView, id);
      if (myBurnTvDoingPercent == null) {
        break missingId;
      }

      id = R.id.my_burn_tv_doing_tips;
      TextView myBurnTvDoingTips = ViewBindings.findChildViewById(rootView, id);
      if (myBurnTvDoingTips == null) {
        break missingId;
      }

      id = R.id.my_burn_tv_not_start;
      TextView myBurnTvNotStart = ViewBindings.findChildViewById(rootView, id);
      if (myBurnTvNotStart == null) {
        break missingId;
      }

      id = R.id.my_burn_tv_now_pause;
      TextView myBurnTvNowPause = ViewBindings.findChildViewById(rootView, id);
      if (myBurnTvNowPause == null) {
        break missingId;
      }

      id = R.id.my_burn_tv_now_rest;
      TextView myBurnTvNowRest = ViewBindings.findChildViewById(rootView, id);
      if (myBurnTvNowRest == null) {
        break missingId;
      }

      id = R.id.my_burn_tv_now_rest_time;
      TextView myBurnTvNowRestTime = ViewBindings.findChildViewById(rootView, id);
      if (myBurnTvNowRestTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBurnInBinding((FrameLayout) rootView, myBurnBackBtn, myBurnHeadsetImg,
          myBurnMenuBtn, myBurnProgress, myBurnStartBtn, myBurnStopBtn, myBurnTitle, myBurnTvDoing,
          myBurnTvDoingPercent, myBurnTvDoingTips, myBurnTvNotStart, myBurnTvNowPause,
          myBurnTvNowRest, myBurnTvNowRestTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing progress
    // view is reported by its my_burn_progress entry rather than by a number. Lookups stop at the
    // first failure, so only the first missing view in check order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
