/*
 * Binds the dialog_pairing_window_backup layout, whose root is a ConstraintLayout. Besides plain
 * image and text views, it holds three included sub-layouts, batteryBox, batteryLeft and
 * batteryRight. Each is wrapped in its own LayoutActivityHeadsetBatteryBinding, so their inner
 * views are reached through a nested binding. bind looks up nine ids in field order and hands each
 * included root to LayoutActivityHeadsetBatteryBinding.bind before going on, so a problem inside
 * an include surfaces before later ids are checked.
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

public final class DialogPairingWindowBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three battery fields use the same binding type; each points at a separate included view
   * tree.
   */
  @NonNull
  public final LayoutActivityHeadsetBatteryBinding batteryBox;

  @NonNull
  public final LayoutActivityHeadsetBatteryBinding batteryLeft;

  @NonNull
  public final LayoutActivityHeadsetBatteryBinding batteryRight;

  @NonNull
  public final ConstraintLayout clHeadsetBattery;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMoreSetting;

  @NonNull
  public final TextView tvOk;

  private DialogPairingWindowBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActivityHeadsetBatteryBinding batteryBox,
      @NonNull LayoutActivityHeadsetBatteryBinding batteryLeft,
      @NonNull LayoutActivityHeadsetBatteryBinding batteryRight,
      @NonNull ConstraintLayout clHeadsetBattery, @NonNull ImageView ivGif,
      @NonNull ImageView ivHeadset, @NonNull TextView title, @NonNull TextView tvMoreSetting,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.batteryBox = batteryBox;
    this.batteryLeft = batteryLeft;
    this.batteryRight = batteryRight;
    this.clHeadsetBattery = clHeadsetBattery;
    this.ivGif = ivGif;
    this.ivHeadset = ivHeadset;
    this.title = title;
    this.tvMoreSetting = tvMoreSetting;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPairingWindowBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout params declared in XML are not applied; the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPairingWindowBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns this layout's ConstraintLayout root for bind; addView then
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pairing_window_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPairingWindowBackupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.batteryBox;
      // Typed as a plain View because the included layout's root is passed to the nested bind
      // rather than stored.
      View batteryBox = ViewBindings.findChildViewById(rootView, id);
      if (batteryBox == null) {
        break missingId;
      }
      // The nested bind checks the include's own children and throws its own exception if one is
      // missing; that exception leaves the method directly and does not reach the missingId
      // handler below.
      LayoutActivityHeadsetBatteryBinding binding_batteryBox = LayoutActivityHeadsetBatteryBinding.bind(batteryBox);

      id = R.id.batteryLeft;
      View batteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (batteryLeft == null) {
        break missingId;
      }
      // A view missing inside the batteryBox include is reported before this id is even looked up.
      LayoutActivityHeadsetBatteryBinding binding_batteryLeft = LayoutActivityHeadsetBatteryBinding.bind(batteryLeft);

      id = R.id.batteryRight;
      View batteryRight = ViewBindings.findChildViewById(rootView, id);
      if (batteryRight == null) {
        break missingId;
      }
      LayoutActivityHeadsetBatteryBinding binding_batteryRight = LayoutActivityHeadsetBatteryBinding.bind(batteryRight);

      id = R.id.clHeadsetBattery;
      ConstraintLayout clHeadsetBattery = ViewBindings.findChildViewById(rootView, id);
      if (clHeadsetBattery == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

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

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogPairingWindowBackupBinding((ConstraintLayout) rootView, binding_batteryBox,
          binding_batteryLeft, binding_batteryRight, clHeadsetBattery, ivGif, ivHeadset, title,
          tvMoreSetting, tvOk);
    }
    // Reached only through break; id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
