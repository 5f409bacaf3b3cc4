/*
 * Binds the dialog_find_ring layout. inflate creates the tree, and bind looks up four TextViews
 * beneath the LinearLayout root and returns them as final public fields. A missing id stops
 * binding with a NullPointerException that names that resource, so a layout edit that drops or
 * renames one of these ids fails at bind time rather than at first use.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;

public final class DialogFindRingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView btnWait;

  @NonNull
  public final TextView tvDialogHint;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogFindRingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnStart,
      @NonNull TextView btnWait, @NonNull TextView tvDialogHint, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnWait = btnWait;
    this.tvDialogHint = tvDialogHint;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here, so inflate returns this layout's root. The addView call below
    // does the attaching, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_find_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindRingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_start, btn_wait, tv_dialog_hint, tv_dialog_title; if two views are missing,
    // only the earlier one is reported.
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_wait;
      TextView btnWait = ViewBindings.findChildViewById(rootView, id);
      if (btnWait == null) {
        break missingId;
      }

      id = R.id.tv_dialog_hint;
      TextView tvDialogHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogHint == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogFindRingBinding((LinearLayout) rootView, btnStart, btnWait, tvDialogHint,
          tvDialogTitle);
    }
    // Reached only through break; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
