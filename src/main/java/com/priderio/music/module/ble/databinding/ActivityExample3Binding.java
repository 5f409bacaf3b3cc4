/*
 * Wraps a linear-layout screen that holds a connect button, two recycler lists, three text views
 * and an included top bar, and gives typed references to each. Callers get an instance through
 * inflate or bind. bind looks up every required child by ID in a fixed order, binds the top bar as
 * its own nested binding, and fails with a NullPointerException naming the first ID not found. The
 * root is cast to LinearLayout, so the layout's outer element must be one.
 */
package com.priderio.music.module.ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ble.R;
import com.priderio.music.resource.databinding.BarTopBinding;

public final class ActivityExample3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button connect;

  @NonNull
  public final RecyclerView rvWriteActions;

  @NonNull
  public final RecyclerView scanResults;

  /**
   * Nested binding for the included top bar, built from the bar's root view inside bind.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final TextView tvNotifyUUID;

  @NonNull
  public final TextView tvNotifyValue;

  @NonNull
  public final TextView tvWriteUUID;

  /**
   * Private, so instances come only from bind after every child view has been found.
   */
  private ActivityExample3Binding(@NonNull LinearLayout rootView, @NonNull Button connect,
      @NonNull RecyclerView rvWriteActions, @NonNull RecyclerView scanResults,
      @NonNull BarTopBinding topBarLayout, @NonNull TextView tvNotifyUUID,
      @NonNull TextView tvNotifyValue, @NonNull TextView tvWriteUUID) {
    this.rootView = rootView;
    this.connect = connect;
    this.rvWriteActions = rvWriteActions;
    this.scanResults = scanResults;
    this.topBarLayout = topBarLayout;
    this.tvNotifyUUID = tvNotifyUUID;
    this.tvNotifyValue = tvNotifyValue;
    this.tvWriteUUID = tvWriteUUID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExample3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExample3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root while still using parent for
    // layout parameters, and attaching is done separately below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_example3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExample3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so after a break it holds the ID that failed. For
    // example, a missing rvWriteActions stops the chain there, and the error message names the
    // rvWriteActions resource.
    missingId: {
      id = R.id.connect;
      Button connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.rvWriteActions;
      RecyclerView rvWriteActions = ViewBindings.findChildViewById(rootView, id);
      if (rvWriteActions == null) {
        break missingId;
      }

      id = R.id.scanResults;
      RecyclerView scanResults = ViewBindings.findChildViewById(rootView, id);
      if (scanResults == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tvNotifyUUID;
      TextView tvNotifyUUID = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyUUID == null) {
        break missingId;
      }

      id = R.id.tvNotifyValue;
      TextView tvNotifyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyValue == null) {
        break missingId;
      }

      id = R.id.tvWriteUUID;
      TextView tvWriteUUID = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteUUID == null) {
        break missingId;
      }

      return new ActivityExample3Binding((LinearLayout) rootView, connect, rvWriteActions,
          scanResults, binding_topBarLayout, tvNotifyUUID, tvNotifyValue, tvWriteUUID);
    }
    // Converts the failing ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
