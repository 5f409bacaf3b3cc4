/*
 * Binds the experimental-features screen layout to typed fields. inflate turns the layout resource
 * into a view tree and hands its root to bind, which looks up every required child by ID and
 * builds one instance holding them. The layout has four ConstraintLayout rows, each with a
 * SwitchButton and two TextViews, plus a shared top bar wrapped in its own BarTopBinding. bind can
 * also be called on a view tree inflated elsewhere, as long as its root is a LinearLayout and
 * every listed ID is present; otherwise it throws before any instance exists.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.base.view.SwitchButton;
import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.ConstraintLayout;

public final class ActivityExperimentalFeaturesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot typed as LinearLayout, so
   * callers can use it as content without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDualDeviceConnection;

  @NonNull
  public final ConstraintLayout clHotWordMonitoring;

  @NonNull
  public final ConstraintLayout clPairingWindow;

  @NonNull
  public final ConstraintLayout clSleepDetection;

  @NonNull
  public final SwitchButton smDualDeviceConnection;

  @NonNull
  public final SwitchButton smHotWordMonitoring;

  @NonNull
  public final SwitchButton smPairingWindow;

  @NonNull
  public final SwitchButton smSleepDetection;

  /**
   * Holds the nested top-bar binding rather than the bare included view, so the bar's own children
   * are reached through this object.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tv42;

  /**
   * Private so that instances come only from bind, which passes every argument only after checking
   * it is non-null; all fields are final and never reassigned.
   */
  private ActivityExperimentalFeaturesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDualDeviceConnection,
      @NonNull ConstraintLayout clHotWordMonitoring, @NonNull ConstraintLayout clPairingWindow,
      @NonNull ConstraintLayout clSleepDetection, @NonNull SwitchButton smDualDeviceConnection,
      @NonNull SwitchButton smHotWordMonitoring, @NonNull SwitchButton smPairingWindow,
      @NonNull SwitchButton smSleepDetection, @NonNull BarTopBinding topBarLayout,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv21,
      @NonNull TextView tv22, @NonNull TextView tv31, @NonNull TextView tv32,
      @NonNull TextView tv41, @NonNull TextView tv42) {
    this.rootView = rootView;
    this.clDualDeviceConnection = clDualDeviceConnection;
    this.clHotWordMonitoring = clHotWordMonitoring;
    this.clPairingWindow = clPairingWindow;
    this.clSleepDetection = clSleepDetection;
    this.smDualDeviceConnection = smDualDeviceConnection;
    this.smHotWordMonitoring = smHotWordMonitoring;
    this.smPairingWindow = smPairingWindow;
    this.smSleepDetection = smSleepDetection;
    this.topBarLayout = topBarLayout;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv41 = tv41;
    this.tv42 = tv42;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Use this form when there is no parent: it inflates without parent layout params and without
   * attaching, then binds.
   */
  @NonNull
  public static ActivityExperimentalFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExperimentalFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, because LayoutInflater
    // would then return the parent instead of the layout's own root, and bind needs that root. The
    // addView below does the attaching instead, and a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_experimental_features, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExperimentalFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the view that was not found. Checks run in the order written, so when several views
    // are absent only the first is reported.
    missingId: {
      id = R.id.clDualDeviceConnection;
      ConstraintLayout clDualDeviceConnection = ViewBindings.findChildViewById(rootView, id);
      if (clDualDeviceConnection == null) {
        break missingId;
      }

      id = R.id.clHotWordMonitoring;
      ConstraintLayout clHotWordMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (clHotWordMonitoring == null) {
        break missingId;
      }

      id = R.id.clPairingWindow;
      ConstraintLayout clPairingWindow = ViewBindings.findChildViewById(rootView, id);
      if (clPairingWindow == null) {
        break missingId;
      }

      id = R.id.clSleepDetection;
      ConstraintLayout clSleepDetection = ViewBindings.findChildViewById(rootView, id);
      if (clSleepDetection == null) {
        break missingId;
      }

      id = R.id.smDualDeviceConnection;
      SwitchButton smDualDeviceConnection = ViewBindings.findChildViewById(rootView, id);
      if (smDualDeviceConnection == null) {
        break missingId;
      }

      id = R.id.smHotWordMonitoring;
      SwitchButton smHotWordMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (smHotWordMonitoring == null) {
        break missingId;
      }

      id = R.id.smPairingWindow;
      SwitchButton smPairingWindow = ViewBindings.findChildViewById(rootView, id);
      if (smPairingWindow == null) {
        break missingId;
      }

      id = R.id.smSleepDetection;
      SwitchButton smSleepDetection = ViewBindings.findChildViewById(rootView, id);
      if (smSleepDetection == null) {
        break missingId;
      }

      // The top bar is looked up as a plain View and then wrapped, because its field holds a
      // nested layout binding rather than a widget.
      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tv1_1;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv1_2;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv2_1;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv2_2;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv3_1;
      TextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv3_2;
      TextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv4_1;
      TextView tv41 = ViewBindings.findChildViewById(rootView, id);
      if (tv41 == null) {
        break missingId;
      }

      id = R.id.tv4_2;
      TextView tv42 = ViewBindings.findChildViewById(rootView, id);
      if (tv42 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityExperimentalFeaturesBinding((LinearLayout) rootView,
          clDualDeviceConnection, clHotWordMonitoring, clPairingWindow, clSleepDetection,
          smDualDeviceConnection, smHotWordMonitoring, smPairingWindow, smSleepDetection,
          binding_topBarLayout, tv11, tv12, tv21, tv22, tv31, tv32, tv41, tv42);
    }
    // Reached only through a break. getResourceName turns the int ID into its full
    // package:type/entry name, so if smPairingWindow were absent the message would end with that
    // entry name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
