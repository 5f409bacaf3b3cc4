/*
 * Holds typed references to the views of the dialog_device_connect layout. Either inflate overload
 * builds the view tree and hands its root to bind, which resolves five child views by id and
 * throws if any is absent. The resulting binding cannot be changed, and getRoot returns the
 * LinearLayout that is shown on screen.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;

public final class DialogDeviceConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout canceLinear;

  @NonNull
  public final RelativeLayout canceRelative;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitleTextName;

  private DialogDeviceConnectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout canceLinear, @NonNull RelativeLayout canceRelative,
      @NonNull ImageView ivPic, @NonNull TextView tvPositive, @NonNull TextView tvTitleTextName) {
    this.rootView = rootView;
    this.canceLinear = canceLinear;
    this.canceRelative = canceRelative;
    this.ivPic = ivPic;
    this.tvPositive = tvPositive;
    this.tvTitleTextName = tvTitleTextName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller adds getRoot() to its window or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new layout root rather than parent, so bind
    // receives the layout itself, while parent still supplies layout params. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_device_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceConnectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so after a break, id names the first missing view; views
    // are checked in field order.
    missingId: {
      id = R.id.canceLinear;
      LinearLayout canceLinear = ViewBindings.findChildViewById(rootView, id);
      if (canceLinear == null) {
        break missingId;
      }

      id = R.id.canceRelative;
      RelativeLayout canceRelative = ViewBindings.findChildViewById(rootView, id);
      if (canceRelative == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvTitleTextName;
      TextView tvTitleTextName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTextName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DialogDeviceConnectBinding((LinearLayout) rootView, canceLinear, canceRelative,
          ivPic, tvPositive, tvTitleTextName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
