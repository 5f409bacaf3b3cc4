/*
 * Binds the find-device screen layout, whose ConstraintLayout root holds a toolbar, a hint block,
 * an earbud image, and left and right groups that each have two play images, a label and a button
 * container. inflate turns the layout resource into a view tree and passes its root to bind, which
 * resolves each required child by ID in sequence and builds one instance holding them all. The
 * same root object is exposed twice: through getRoot and through the public field main. A missing
 * ID stops bind with an exception naming that ID, so a partly filled instance is never returned.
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

public final class ActivityFindDeviceBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout; bind stores the identical object in
   * main as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flLeftButtonContainer;

  @NonNull
  public final ConstraintLayout flRightButtonContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEarbud;

  @NonNull
  public final ImageView ivLeftPlayDefault;

  @NonNull
  public final ImageView ivLeftPlayGif;

  @NonNull
  public final ImageView ivRightPlayDefault;

  @NonNull
  public final ImageView ivRightPlayGif;

  @NonNull
  public final LinearLayout llButtonsContainer;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final LinearLayout llLeftEar;

  @NonNull
  public final LinearLayout llRightEar;

  /**
   * main is the root itself, not a separate child. bind fills it by casting the root rather than
   * searching for it, so it needs no ID in the layout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvHintDesc;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvLeftLabel;

  @NonNull
  public final TextView tvRightLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every view has been found non-null;
   * rootView and main receive the same reference.
   */
  private ActivityFindDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flLeftButtonContainer,
      @NonNull ConstraintLayout flRightButtonContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivEarbud, @NonNull ImageView ivLeftPlayDefault,
      @NonNull ImageView ivLeftPlayGif, @NonNull ImageView ivRightPlayDefault,
      @NonNull ImageView ivRightPlayGif, @NonNull LinearLayout llButtonsContainer,
      @NonNull LinearLayout llHint, @NonNull LinearLayout llLeftEar,
      @NonNull LinearLayout llRightEar, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvHintDesc,
      @NonNull TextView tvHintTitle, @NonNull TextView tvLeftLabel, @NonNull TextView tvRightLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flLeftButtonContainer = flLeftButtonContainer;
    this.flRightButtonContainer = flRightButtonContainer;
    this.ivBack = ivBack;
    this.ivEarbud = ivEarbud;
    this.ivLeftPlayDefault = ivLeftPlayDefault;
    this.ivLeftPlayGif = ivLeftPlayGif;
    this.ivRightPlayDefault = ivRightPlayDefault;
    this.ivRightPlayGif = ivRightPlayGif;
    this.llButtonsContainer = llButtonsContainer;
    this.llHint = llHint;
    this.llLeftEar = llLeftEar;
    this.llRightEar = llRightEar;
    this.main = main;
    this.toolbar = toolbar;
    this.tvHintDesc = tvHintDesc;
    this.tvHintTitle = tvHintTitle;
    this.tvLeftLabel = tvLeftLabel;
    this.tvRightLabel = tvRightLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's own root, which bind
    // needs. Attaching, when asked for, is done by the addView below, and a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_find_device, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this labelled block leaves id holding the ID
    // of the first view that was not found, and the code after the block reports that ID. Lookups
    // run in the order written, from fl_left_button_container to tv_title.
    missingId: {
      id = R.id.fl_left_button_container;
      ConstraintLayout flLeftButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLeftButtonContainer == null) {
        break missingId;
      }

      id = R.id.fl_right_button_container;
      ConstraintLayout flRightButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRightButtonContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_earbud;
      ImageView ivEarbud = ViewBindings.findChildViewById(rootView, id);
      if (ivEarbud == null) {
        break missingId;
      }

      id = R.id.iv_left_play_default;
      ImageView ivLeftPlayDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftPlayDefault == null) {
        break missingId;
      }

      id = R.id.iv_left_play_gif;
      ImageView ivLeftPlayGif = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftPlayGif == null) {
        break missingId;
      }

      id = R.id.iv_right_play_default;
      ImageView ivRightPlayDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivRightPlayDefault == null) {
        break missingId;
      }

      id = R.id.iv_right_play_gif;
      ImageView ivRightPlayGif = ViewBindings.findChildViewById(rootView, id);
      if (ivRightPlayGif == null) {
        break missingId;
      }

      id = R.id.ll_buttons_container;
      LinearLayout llButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsContainer == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.ll_left_ear;
      LinearLayout llLeftEar = ViewBindings.findChildViewById(rootView, id);
      if (llLeftEar == null) {
        break missingId;
      }

      id = R.id.ll_right_ear;
      LinearLayout llRightEar = ViewBindings.findChildViewById(rootView, id);
      if (llRightEar == null) {
        break missingId;
      }

      // There is no lookup or null check for main: the root is cast directly. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, before the toolbar lookup, and
      // the ID of ll_right_ear still held in id is never reported.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hint_desc;
      TextView tvHintDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDesc == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_label;
      TextView tvLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLabel == null) {
        break missingId;
      }

      id = R.id.tv_right_label;
      TextView tvRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast once more for the root parameter, and main is passed alongside it, so
      // both fields refer to the same ConstraintLayout.
      return new ActivityFindDeviceBinding((ConstraintLayout) rootView, flLeftButtonContainer,
          flRightButtonContainer, ivBack, ivEarbud, ivLeftPlayDefault, ivLeftPlayGif,
          ivRightPlayDefault, ivRightPlayGif, llButtonsContainer, llHint, llLeftEar, llRightEar,
          main, toolbar, tvHintDesc, tvHintTitle, tvLeftLabel, tvRightLabel, tvTitle);
    }
    // Runs only after a break. The resource name of the stored ID is appended to the message, so a
    // missing tv_hint_title would be reported by its name rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
