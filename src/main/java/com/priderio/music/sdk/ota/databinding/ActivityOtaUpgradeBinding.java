/*
 * Holds typed references to the views of the OTA upgrade screen, whose layout root is a
 * LinearLayout. Both inflate overloads create the layout and pass its root to bind. bind looks up
 * each required child by ID, wraps the included top bar in its own binding, and builds the
 * instance. Callers then reach the views through the public fields and getRoot.
 */
package com.priderio.music.sdk.ota.databinding;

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

import com.priderio.music.resource.databinding.BarTopBinding;
import com.priderio.music.sdk.ota.R;

import hj.tools.jetpack.wrap.view.ContentLoadingProgressBar;

/**
 * A view binding type which allows you to directly reference views in
 * a particular layout file without incurring the cost of using findViewById.
 */
public final class ActivityOtaUpgradeBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the view it is given to LinearLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar clpPercent;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llUpgrading;

  /**
   * Binding for the included top bar, built from the child view with ID topBarLayout, so its inner
   * views are reached through this object rather than a raw View.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvOldVersion;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultAction;

  @NonNull
  public final TextView tvResultMsg;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvUpgradingDes;

  @NonNull
  public final TextView tvVersionDes;

  /**
   * Private, so instances come only from bind, after every required view has been found non-null.
   */
  private ActivityOtaUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar clpPercent, @NonNull ImageView ivResult,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llResult,
      @NonNull LinearLayout llUpgrading, @NonNull BarTopBinding topBarLayout,
      @NonNull TextView tvNewVersion, @NonNull TextView tvOldVersion, @NonNull TextView tvPercent,
      @NonNull TextView tvResult, @NonNull TextView tvResultAction, @NonNull TextView tvResultMsg,
      @NonNull TextView tvUpgrade, @NonNull TextView tvUpgradingDes, @NonNull TextView tvVersionDes) {
    this.rootView = rootView;
    this.clpPercent = clpPercent;
    this.ivResult = ivResult;
    this.llInfo = llInfo;
    this.llResult = llResult;
    this.llUpgrading = llUpgrading;
    this.topBarLayout = topBarLayout;
    this.tvNewVersion = tvNewVersion;
    this.tvOldVersion = tvOldVersion;
    this.tvPercent = tvPercent;
    this.tvResult = tvResult;
    this.tvResultAction = tvResultAction;
    this.tvResultMsg = tvResultMsg;
    this.tvUpgrade = tvUpgrade;
    this.tvUpgradingDes = tvUpgradingDes;
    this.tvVersionDes = tvVersionDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtaUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtaUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds the view itself, so a non-null parent can
    // still supply layout params. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ota_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtaUpgradeBinding bind(@NonNull View rootView) {
    // Holds the last ID looked up, so that after a failed lookup the code below the labeled block
    // can report which view was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, and the return inside it runs only if
    // every lookup succeeds.
    missingId: {
      id = R.id.clpPercent;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID.
      ContentLoadingProgressBar clpPercent = ViewBindings.findChildViewById(rootView, id);
      if (clpPercent == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.llUpgrading;
      LinearLayout llUpgrading = ViewBindings.findChildViewById(rootView, id);
      if (llUpgrading == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // Turned into its own binding here, only after the include's view is confirmed present.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tvNewVersion;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tvOldVersion;
      TextView tvOldVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvOldVersion == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvResultAction;
      TextView tvResultAction = ViewBindings.findChildViewById(rootView, id);
      if (tvResultAction == null) {
        break missingId;
      }

      id = R.id.tvResultMsg;
      TextView tvResultMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvResultMsg == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tvUpgradingDes;
      TextView tvUpgradingDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradingDes == null) {
        break missingId;
      }

      id = R.id.tvVersionDes;
      TextView tvVersionDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDes == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the layout's LinearLayout root.
      return new ActivityOtaUpgradeBinding((LinearLayout) rootView, clpPercent, ivResult, llInfo,
          llResult, llUpgrading, binding_topBarLayout, tvNewVersion, tvOldVersion, tvPercent,
          tvResult, tvResultAction, tvResultMsg, tvUpgrade, tvUpgradingDes, tvVersionDes);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name; a missing tvResult, for example, gives a name ending in id/tvResult, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
