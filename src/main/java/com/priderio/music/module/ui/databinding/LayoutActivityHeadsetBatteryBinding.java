/*
 * Binds the layout_activity_headset_battery layout to five typed fields: a ConstraintLayout Group,
 * a HorizontalBatteryView, an ImageView and two TextViews. inflate creates the view tree without
 * letting the inflater attach it, optionally adds it to a parent, and passes the root to bind.
 * bind resolves every child by id in a fixed order. It returns a binding only when all five are
 * present, and otherwise throws with the name of the first id it could not find.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;
import com.priderio.music.module.ui.customui.HorizontalBatteryView;

public final class LayoutActivityHeadsetBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout Group. Visibility set on it is applied to each view it references,
   * so toggling it shows or hides that whole set together; the members are listed in the layout
   * XML.
   */
  @NonNull
  public final Group gConnected;

  @NonNull
  public final HorizontalBatteryView hbvBattery;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvDisconnected;

  private LayoutActivityHeadsetBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gConnected, @NonNull HorizontalBatteryView hbvBattery,
      @NonNull ImageView ivTag, @NonNull TextView tvBattery, @NonNull TextView tvDisconnected) {
    this.rootView = rootView;
    this.gConnected = gConnected;
    this.hbvBattery = hbvBattery;
    this.ivTag = ivTag;
    this.tvBattery = tvBattery;
    this.tvDisconnected = tvDisconnected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityHeadsetBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater's attach flag is always false, so it returns the layout root, which bind needs,
   * instead of the parent. The parent still supplies layout params. attachToParent true with a
   * null parent fails at addView.
   */
  @NonNull
  public static LayoutActivityHeadsetBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_headset_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityHeadsetBatteryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookup order is gConnected, hbvBattery, ivTag, tvBattery, tvDisconnected. If
      // hbvBattery and tvBattery are both absent, the error names hbvBattery.
      id = R.id.gConnected;
      Group gConnected = ViewBindings.findChildViewById(rootView, id);
      if (gConnected == null) {
        break missingId;
      }

      id = R.id.hbvBattery;
      HorizontalBatteryView hbvBattery = ViewBindings.findChildViewById(rootView, id);
      if (hbvBattery == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvDisconnected;
      TextView tvDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnected == null) {
        break missingId;
      }

      // The root is cast here, after all five lookups. A non-ConstraintLayout root therefore
      // throws ClassCastException, not the missing-view error.
      return new LayoutActivityHeadsetBatteryBinding((ConstraintLayout) rootView, gConnected,
          hbvBattery, ivTag, tvBattery, tvDisconnected);
    }
    // id holds the lookup that failed, and getResourceName expands it into a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
