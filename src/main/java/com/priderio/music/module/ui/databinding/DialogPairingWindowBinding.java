/*
 * Binds the dialog_pairing_window layout under a RelativeLayout root: an image view, three
 * TextViews and three included sub-layouts. The includes batteryBox, batteryLeft and batteryRight
 * are each found as plain views and passed to LayoutActivityHeadsetBatteryBinding.bind, so callers
 * reach their inner views through nested bindings. bind checks seven ids in field order. An absent
 * id gives a NullPointerException naming it, while a problem inside an include is thrown by the
 * nested bind instead.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;

public final class DialogPairingWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding object for the included layout rather than its View.
   */
  @NonNull
  public final LayoutActivityHeadsetBatteryBinding batteryBox;

  @NonNull
  public final LayoutActivityHeadsetBatteryBinding batteryLeft;

  @NonNull
  public final LayoutActivityHeadsetBatteryBinding batteryRight;

  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMoreSetting;

  @NonNull
  public final TextView tvOk;

  private DialogPairingWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutActivityHeadsetBatteryBinding batteryBox,
      @NonNull LayoutActivityHeadsetBatteryBinding batteryLeft,
      @NonNull LayoutActivityHeadsetBatteryBinding batteryRight, @NonNull ImageView ivHeadset,
      @NonNull TextView title, @NonNull TextView tvMoreSetting, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.batteryBox = batteryBox;
    this.batteryLeft = batteryLeft;
    this.batteryRight = batteryRight;
    this.ivHeadset = ivHeadset;
    this.title = title;
    this.tvMoreSetting = tvMoreSetting;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPairingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the XML root's layout params are dropped; the caller attaches
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPairingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout root that bind needs; addView
    // attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pairing_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPairingWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.batteryBox;
      // Found as a generic View, since only its nested binding is kept.
      View batteryBox = ViewBindings.findChildViewById(rootView, id);
      if (batteryBox == null) {
        break missingId;
      }
      // If the included layout lacks one of its own views, this call throws directly and the later
      // lookups never run.
      LayoutActivityHeadsetBatteryBinding binding_batteryBox = LayoutActivityHeadsetBatteryBinding.bind(batteryBox);

      id = R.id.batteryLeft;
      View batteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (batteryLeft == null) {
        break missingId;
      }
      LayoutActivityHeadsetBatteryBinding binding_batteryLeft = LayoutActivityHeadsetBatteryBinding.bind(batteryLeft);

      id = R.id.batteryRight;
      View batteryRight = ViewBindings.findChildViewById(rootView, id);
      if (batteryRight == null) {
        break missingId;
      }
      // All three includes are bound before any plain view is checked, so errors inside an include
      // are reported first.
      LayoutActivityHeadsetBatteryBinding binding_batteryRight = LayoutActivityHeadsetBatteryBinding.bind(batteryRight);

      id = R.id.ivHeadset;
      ImageView ivHeadset = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadset == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvMoreSetting;
      TextView tvMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSetting == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new DialogPairingWindowBinding((RelativeLayout) rootView, binding_batteryBox,
          binding_batteryLeft, binding_batteryRight, ivHeadset, title, tvMoreSetting, tvOk);
    }
    // id is the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
