/*
 * Holds typed references to the views of the test layout: one button, bt1, and a top bar wrapped
 * in its own nested binding. inflate creates the tree and forwards it to bind; bind can also wrap
 * a tree that already exists. bind finds both views by id and throws naming the first missing one,
 * so a returned binding always has both.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Button found by the id bt1 beneath the root.
   */
  @NonNull
  public final Button bt1;

  /**
   * Nested binding for the included top bar, built from the view found under topBarLayout.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button bt1,
      @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout parameters for parent without
    // attaching it; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // bt1 is searched before topBarLayout, so if both are absent the error names bt1; id always
    // holds the id of the lookup that failed.
    missingId: {
      id = R.id.bt1;
      Button bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      // Requires a LinearLayout root; another root type throws ClassCastException.
      return new ActivityTestBinding((LinearLayout) rootView, bt1, binding_topBarLayout);
    }
    // Only reached by a break, and converts the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
