/*
 * Binds the activity_burn_in_history layout, a LinearLayout root that holds a list and an included
 * top bar. inflate creates the tree and hands the root to bind. bind finds both children by id and
 * constructs the binding only when both exist; a missing id throws a NullPointerException naming
 * it.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.RecyclerView;

public final class ActivityBurnInHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBurnInHistory;

  /**
   * This is the included bar's own binding rather than a view, so the bar's inner views are
   * reached through its fields.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  private ActivityBurnInHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBurnInHistory, @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.rvBurnInHistory = rvBurnInHistory;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBurnInHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBurnInHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, false here leaves attaching to the explicit addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_burn_in_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBurnInHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvBurnInHistory;
      // The declared type is the RecyclerView imported from hj.tools.jetpack.wrap.view, so the
      // layout must use that class or the assignment throws ClassCastException.
      RecyclerView rvBurnInHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvBurnInHistory == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      // Only the include's root is needed at this level, so it is looked up as a plain View and
      // then handed to BarTopBinding.bind for the views inside it.
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      return new ActivityBurnInHistoryBinding((LinearLayout) rootView, rvBurnInHistory,
          binding_topBarLayout);
    }
    // Only the id stored by the last lookup before the break is named, which is the first view
    // found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
