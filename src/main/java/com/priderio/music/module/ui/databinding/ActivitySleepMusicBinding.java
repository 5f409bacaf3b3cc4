/*
 * Wraps the inflated activity_sleep_music layout and exposes its child views as final fields, so
 * callers reach them without id lookups. Callers either use one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up each required
 * child in a fixed order and throws as soon as one is absent, so an instance only exists when
 * every field was found. The root must be a ConstraintLayout, and the main field refers to that
 * same root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;

import hj.tools.jetpack.wrap.view.RecyclerView;
import hj.tools.jetpack.wrap.view.ShapeableImageView;
import hj.tools.jetpack.wrap.view.Slider;

public final class ActivitySleepMusicBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; the same object is also published as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVolumeDown;

  @NonNull
  public final ImageView ivVolumeUp;

  @NonNull
  public final LinearLayout llVolume;

  /**
   * Not looked up by id: bind casts the root itself into this field, so main and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvAsleepMusic;

  @NonNull
  public final Slider sVolumePercent;

  @NonNull
  public final ShapeableImageView sivPic;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVolume;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null.
   */
  private ActivitySleepMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivVolumeDown, @NonNull ImageView ivVolumeUp,
      @NonNull LinearLayout llVolume, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvAsleepMusic, @NonNull Slider sVolumePercent,
      @NonNull ShapeableImageView sivPic, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvManage, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivVolumeDown = ivVolumeDown;
    this.ivVolumeUp = ivVolumeUp;
    this.llVolume = llVolume;
    this.main = main;
    this.rvAsleepMusic = rvAsleepMusic;
    this.sVolumePercent = sVolumePercent;
    this.sivPic = sivPic;
    this.toolbar = toolbar;
    this.tvManage = tvManage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent; a
    // non-null parent still supplies layout params. Attaching is done by hand below, so bind
    // receives that root in both cases.
    View root = inflater.inflate(R.layout.activity_sleep_music, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepMusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // still holds the id that failed. Example: if iv_back is found but ivVolumeDown is not, the
    // break leaves id equal to R.id.ivVolumeDown and the message names that view, not any later
    // one.
    missingId: {
      id = R.id.iv_back;
      // The generic lookup result is cast to the declared type at this assignment, so a view with
      // this id but of another class throws ClassCastException rather than breaking out.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      // Cast instead of looked up; a root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvManage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      return new ActivitySleepMusicBinding((ConstraintLayout) rootView, ivBack, ivVolumeDown,
          ivVolumeUp, llVolume, main, rvAsleepMusic, sVolumePercent, sivPic, toolbar, tvManage,
          tvTime, tvTitle, tvVolume);
    }
    // Reached only by a break; getResourceName turns the numeric id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
