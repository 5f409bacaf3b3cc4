/*
 * Binds the layout_activity_headset_list_battery layout by looking up hbvBattery, ivTag,
 * noConnected and tvBattery once and storing them in final fields. The inflate overloads build the
 * view tree and delegate to bind, so every path to a binding goes through the same checks. Either
 * all four children are found and a binding is returned, or bind throws naming the first missing
 * id. The root stays private and is reached through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;
import com.priderio.music.module.ui.customui.HorizontalBatteryView;

public final class LayoutActivityHeadsetListBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalBatteryView hbvBattery;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView noConnected;

  @NonNull
  public final TextView tvBattery;

  private LayoutActivityHeadsetListBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalBatteryView hbvBattery, @NonNull ImageView ivTag,
      @NonNull TextView noConnected, @NonNull TextView tvBattery) {
    this.rootView = rootView;
    this.hbvBattery = hbvBattery;
    this.ivTag = ivTag;
    this.noConnected = noConnected;
    this.tvBattery = tvBattery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityHeadsetListBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so that it returns the inflated root instead of the parent; the parent
   * only provides layout params. Attachment is then done explicitly with addView. A null parent
   * with attachToParent true fails there.
   */
  @NonNull
  public static LayoutActivityHeadsetListBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_headset_list_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityHeadsetListBatteryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The order of the checks is hbvBattery, ivTag, noConnected, tvBattery. For example, a
      // layout missing ivTag and noConnected reports only ivTag.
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

      id = R.id.noConnected;
      TextView noConnected = ViewBindings.findChildViewById(rootView, id);
      if (noConnected == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      // The root is not cast until all four children are found. A root of another type then throws
      // ClassCastException rather than the missing-view error.
      return new LayoutActivityHeadsetListBatteryBinding((ConstraintLayout) rootView, hbvBattery,
          ivTag, noConnected, tvBattery);
    }
    // getResourceName maps the failed id to its full resource name, so the message identifies the
    // absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
