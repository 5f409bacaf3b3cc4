/*
 * Wraps a linear-layout screen with one button, one recycler list and an included top bar, and
 * exposes each as a typed field. inflate builds the view tree and hands it to bind. bind finds
 * bt1, rv and the top bar in that order, wraps the bar in its own binding, and throws a
 * NullPointerException naming the first missing ID.
 */
package com.priderio.music.module.ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ble.R;
import com.priderio.music.resource.databinding.BarTopBinding;

public final class ActivityTestRxBleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bt1;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final BarTopBinding topBarLayout;

  private ActivityTestRxBleBinding(@NonNull LinearLayout rootView, @NonNull Button bt1,
      @NonNull RecyclerView rv, @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.rv = rv;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestRxBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestRxBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_test_rx_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestRxBleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its ID before searching, so breaking out leaves the failing ID in id. If
    // rv is absent, the message carries the rv resource name.
    missingId: {
      id = R.id.bt1;
      Button bt1 = ViewBindings.findChildViewById(rootView, id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      // The cast requires the layout's outer element to be a LinearLayout.
      return new ActivityTestRxBleBinding((LinearLayout) rootView, bt1, rv,
          binding_topBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
