/*
 * Inflates R.layout.activity_product_color and binds its LinearLayout root, a RecyclerView, an
 * included top bar and a TextView into public final fields. Both inflate methods end in bind. bind
 * looks up each required child by id in a fixed order. It then either builds the binding through
 * the private constructor or throws naming the first id it could not find.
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
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.RecyclerView;

public final class ActivityProductColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the RecyclerView from hj.tools.jetpack.wrap.view, so the view at rvProductColor must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rvProductColor;

  /**
   * Holds the nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final TextView tvOk;

  private ActivityProductColorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvProductColor, @NonNull BarTopBinding topBarLayout,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.rvProductColor = rvProductColor;
    this.topBarLayout = topBarLayout;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductColorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a root that is in no view hierarchy; the caller attaches it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the new root rather than the parent, so bind
    // always gets the layout's own root; the add is done by hand below, and a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_product_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductColorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so a null result breaks out with id naming that
    // view; if rvProductColor and tvOk are both absent, rvProductColor is reported because it is
    // checked first.
    missingId: {
      id = R.id.rvProductColor;
      RecyclerView rvProductColor = ViewBindings.findChildViewById(rootView, id);
      if (rvProductColor == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // Runs before tvOk is looked up, so any exception from BarTopBinding.bind surfaces ahead of
      // a missing tvOk.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityProductColorBinding((LinearLayout) rootView, rvProductColor,
          binding_topBarLayout, tvOk);
    }
    // getResourceName turns the numeric id left by the failed step into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
