/*
 * Holds typed references to the views of the time layout: a top bar wrapped in its own nested
 * binding, a confirm text view and a WheelView from the wheelview library. inflate creates the
 * tree and passes it to bind; bind can also wrap an existing tree. bind looks up the three views
 * in a fixed order and returns a binding only when all are found, otherwise it throws naming the
 * first one missing.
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

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

public final class ActivityTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included top bar, giving access to its inner views.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final TextView tvOk;

  /**
   * Wheel picker widget from the wheelview library, held with its concrete type so its own methods
   * can be called without a cast.
   */
  @NonNull
  public final WheelView wvTime;

  private ActivityTimeBinding(@NonNull LinearLayout rootView,
      @NonNull BarTopBinding topBarLayout, @NonNull TextView tvOk, @NonNull WheelView wvTime) {
    this.rootView = rootView;
    this.topBarLayout = topBarLayout;
    this.tvOk = tvOk;
    this.wvTime = wvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false lets the root take layout parameters suited to parent while
    // staying unattached until addView; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the failing view; lookup order is
    // topBarLayout, tvOk, wvTime.
    missingId: {
      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.wvTime;
      // The found view is assigned as a WheelView, so a view of another type under this id fails
      // with ClassCastException rather than the missing-view error.
      WheelView wvTime = ViewBindings.findChildViewById(rootView, id);
      if (wvTime == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; otherwise ClassCastException.
      return new ActivityTimeBinding((LinearLayout) rootView, binding_topBarLayout, tvOk, wvTime);
    }
    // Reached only through a break; the id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
