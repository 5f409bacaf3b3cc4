/*
 * Binds item_burn_in_history, a LinearLayout root whose children are an ImageView, a
 * ShapeRelativeLayout, a CircleProgressView from this module's customui package and two TextViews.
 * bind resolves all five children by ID in the order they are declared. It returns a holder of
 * final references, or throws a NullPointerException naming the first ID that could not be found.
 * Each inflate or bind call builds a new holder, and the class keeps no static state between
 * calls.
 */
package com.priderio.music.module.ui.databinding;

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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.priderio.music.module.ui.R;
import com.priderio.music.module.ui.customui.CircleProgressView;

public final class ItemBurnInHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ShapeRelativeLayout mcvListenMode;

  @NonNull
  public final CircleProgressView myBurnProgress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercent;

  private ItemBurnInHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull ShapeRelativeLayout mcvListenMode, @NonNull CircleProgressView myBurnProgress,
      @NonNull TextView tvName, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.mcvListenMode = mcvListenMode;
    this.myBurnProgress = myBurnProgress;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBurnInHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBurnInHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from the container
    // without being added. addView below runs only when attachToParent is true, and in that case
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_burn_in_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBurnInHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, and a null result breaks out of this block. The constructor is
    // then skipped, and the shared exception path names that ID.
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.mcvListenMode;
      ShapeRelativeLayout mcvListenMode = ViewBindings.findChildViewById(rootView, id);
      if (mcvListenMode == null) {
        break missingId;
      }

      // This ID is snake-case in resources (my_burn_progress) but is exposed as the field
      // myBurnProgress.
      id = R.id.my_burn_progress;
      CircleProgressView myBurnProgress = ViewBindings.findChildViewById(rootView, id);
      if (myBurnProgress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a LinearLayout fails with a
      // ClassCastException only after every child lookup has succeeded.
      return new ItemBurnInHistoryBinding((LinearLayout) rootView, ivPic, mcvListenMode,
          myBurnProgress, tvName, tvPercent);
    }
    // The message carries the full resource name from getResourceName, for example a missing
    // tvPercent is reported by its tvPercent entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
