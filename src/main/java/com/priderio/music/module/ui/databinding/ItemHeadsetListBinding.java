/*
 * Wraps the item_headset_list layout, which embeds two copies of the battery layout. bind looks up
 * each required child under the root in field order. For batteryLeft and batteryRight it hands the
 * found view to LayoutActivityHeadsetListBatteryBinding.bind, so the nested bindings run their own
 * checks partway through this one. The root doubles as mcvListenMode. The first missing id ends
 * the lookup block and becomes the exception message, so a returned instance has all its fields
 * set.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.priderio.music.module.ui.R;

@SuppressWarnings("all")
public final class ItemHeadsetListBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final FrameLayout batteryLayout;

  /**
   * Holds a binding for an included battery layout rather than a plain view; the children of that
   * sub-tree are reached through that binding's fields.
   */
  @NonNull
  public final LayoutActivityHeadsetListBatteryBinding batteryLeft;

  @NonNull
  public final LayoutActivityHeadsetListBatteryBinding batteryRight;

  @NonNull
  public final CheckedTextView ctvHeadSetState;

  @NonNull
  public final ImageView ivConnecting;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivVipCornerMark;

  /**
   * Same object as rootView, because the root carries this id.
   */
  @NonNull
  public final ShapeRelativeLayout mcvListenMode;

  @NonNull
  public final TextView tvHeadSetName;

  @NonNull
  public final TextView tvNewTextView;

  private ItemHeadsetListBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull FrameLayout batteryLayout,
      @NonNull LayoutActivityHeadsetListBatteryBinding batteryLeft,
      @NonNull LayoutActivityHeadsetListBatteryBinding batteryRight,
      @NonNull CheckedTextView ctvHeadSetState, @NonNull ImageView ivConnecting,
      @NonNull ImageView ivPic, @NonNull ImageView ivVipCornerMark,
      @NonNull ShapeRelativeLayout mcvListenMode, @NonNull TextView tvHeadSetName,
      @NonNull TextView tvNewTextView) {
    this.rootView = rootView;
    this.batteryLayout = batteryLayout;
    this.batteryLeft = batteryLeft;
    this.batteryRight = batteryRight;
    this.ctvHeadSetState = ctvHeadSetState;
    this.ivConnecting = ivConnecting;
    this.ivPic = ivPic;
    this.ivVipCornerMark = ivVipCornerMark;
    this.mcvListenMode = mcvListenMode;
    this.tvHeadSetName = tvHeadSetName;
    this.tvNewTextView = tvNewTextView;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadsetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadsetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching. When attachToParent is true, the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_headset_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadsetListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.batteryLayout;
      FrameLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.batteryLeft;
      // Kept as a plain View because only the included layout's root is needed here; its typed
      // children come from the nested bind below.
      View batteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (batteryLeft == null) {
        break missingId;
      }
      // A missing child inside the included layout makes this nested bind throw its own exception.
      // A broken batteryLeft is therefore reported before batteryRight or any later id is looked
      // up.
      LayoutActivityHeadsetListBatteryBinding batteryLeftBinding = LayoutActivityHeadsetListBatteryBinding.bind(batteryLeft);

      id = R.id.batteryRight;
      View batteryRight = ViewBindings.findChildViewById(rootView, id);
      if (batteryRight == null) {
        break missingId;
      }
      // Second instance of the same included layout; the two are told apart only by the outer ids
      // batteryLeft and batteryRight.
      LayoutActivityHeadsetListBatteryBinding batteryRightBinding = LayoutActivityHeadsetListBatteryBinding.bind(batteryRight);

      id = R.id.ctvHeadSetState;
      CheckedTextView ctvHeadSetState = ViewBindings.findChildViewById(rootView, id);
      if (ctvHeadSetState == null) {
        break missingId;
      }

      id = R.id.ivConnecting;
      ImageView ivConnecting = ViewBindings.findChildViewById(rootView, id);
      if (ivConnecting == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivVipCornerMark;
      ImageView ivVipCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCornerMark == null) {
        break missingId;
      }

      // This cast runs only after ivVipCornerMark was found; a root of another type throws
      // ClassCastException here.
      ShapeRelativeLayout mcvListenMode = (ShapeRelativeLayout) rootView;

      id = R.id.tvHeadSetName;
      TextView tvHeadSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadSetName == null) {
        break missingId;
      }

      id = R.id.tvNewTextView;
      TextView tvNewTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTextView == null) {
        break missingId;
      }

      return new ItemHeadsetListBinding((ShapeRelativeLayout) rootView, batteryLayout,
          batteryLeftBinding, batteryRightBinding, ctvHeadSetState, ivConnecting, ivPic,
          ivVipCornerMark, mcvListenMode, tvHeadSetName, tvNewTextView);
    }
    // id still holds the lookup that failed, because the break skipped every later assignment. For
    // example, with ivPic absent it is R.id.ivPic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
