/*
 * Inflates R.layout.activity_set_time with a LinearLayout root and binds three children: an
 * included top bar wrapped in its own BarTopBinding, the TextView tvOk, and a WheelView from the
 * gzuliyujiang wheelview library. Both inflate methods end in bind. bind checks the views in the
 * order topBarLayout, tvOk, wvTime. It builds the binding only when all three are present and
 * otherwise throws with the first missing id.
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

public final class ActivitySetTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the included view; the include's root view itself is not
   * kept as a field.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final WheelView wvTime;

  private ActivitySetTimeBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySetTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root instead of the parent, so bind always gets the
    // layout root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_set_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; with tvOk and
    // wvTime both absent, tvOk is reported.
    missingId: {
      id = R.id.topBarLayout;
      // Looked up as a plain View because only the BarTopBinding made from it is stored.
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // Runs before tvOk and wvTime are looked up, so any exception from BarTopBinding.bind
      // surfaces ahead of their missing-view errors.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.wvTime;
      WheelView wvTime = ViewBindings.findChildViewById(rootView, id);
      if (wvTime == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivitySetTimeBinding((LinearLayout) rootView, binding_topBarLayout, tvOk, wvTime);
    }
    // getResourceName turns the id left by the failed step into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
