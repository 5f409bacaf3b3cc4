/*
 * Binds the views of the experimental layout, whose root is a LinearLayout, to typed fields. These
 * are four ConstraintLayout rows from the hj.tools wrapper package, four SwitchButton views, eight
 * TextViews, and a nested BarTopBinding for the top bar. The inflate overloads inflate the layout
 * and hand its root to bind, which looks up each id in order and throws NullPointerException
 * naming the first absent one. The top bar is found as a plain View and then passed to
 * BarTopBinding.bind, so its own children are resolved by that class rather than here.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.base.view.SwitchButton;
import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.ConstraintLayout;

/**
 * activity_experimental.xml 的 ViewBinding 对象。
 */
public final class ActivityExperimentalBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, because no public field duplicates the root in this binding.
   */
  private final LinearLayout rootView;

  /**
   * This ConstraintLayout is the class imported from hj.tools.jetpack.wrap.view. A view found
   * under these ids must be an instance of that class, or the assignment in bind fails with
   * ClassCastException.
   */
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
   * Holds a nested binding rather than a view; its root is the view found under R.id.topBarLayout.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  /**
   * These field names drop the underscore of their ids, so tv11 is bound from R.id.tv1_1 and tv42
   * from R.id.tv4_2.
   */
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

  private ActivityExperimentalBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ActivityExperimentalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no parent-derived layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExperimentalBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns this layout's root for bind;
    // adding it to the parent is done separately.
    View root = inflater.inflate(R.layout.activity_experimental, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExperimentalBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the first view that was not found.
    int id;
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

      id = R.id.topBarLayout;
      // Looked up as a plain View because only its presence is checked here. BarTopBinding.bind
      // below then resolves the top bar's own children and wraps them in the nested binding.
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

      // The root is cast to LinearLayout only here, after all lookups have succeeded. A root of
      // another type therefore throws ClassCastException at this point rather than earlier.
      return new ActivityExperimentalBinding((LinearLayout) rootView, clDualDeviceConnection,
          clHotWordMonitoring, clPairingWindow, clSleepDetection, smDualDeviceConnection,
          smHotWordMonitoring, smPairingWindow, smSleepDetection, binding_topBarLayout, tv11, tv12,
          tv21, tv22, tv31, tv32, tv41, tv42);
    }
    // This is reached only via break. For example, if smPairingWindow is missing, id is
    // R.id.smPairingWindow and the message names it, while smSleepDetection and every later id are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
