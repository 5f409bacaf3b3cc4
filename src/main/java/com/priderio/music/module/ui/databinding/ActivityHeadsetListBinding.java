/*
 * Binds the headset-list screen layout, whose RelativeLayout root holds a fragment container, a
 * radio-group navigation bar with two radio buttons, a RecyclerView from the hj.tools wrapper
 * package and the shared top bar. inflate passes the inflated root to bind, which resolves each
 * child by ID in order. bind either returns a fully filled instance or throws, naming the first ID
 * it could not find.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.RecyclerView;

public final class ActivityHeadsetListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RadioGroup navigationBar;

  @NonNull
  public final RadioButton rbDevice;

  @NonNull
  public final RadioButton rbMine;

  /**
   * Typed as the hj.tools RecyclerView wrapper, so the view with ID rvHeadset in the layout must
   * be that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView rvHeadset;

  @NonNull
  public final BarTopBinding topBarLayout;

  private ActivityHeadsetListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RadioGroup navigationBar,
      @NonNull RadioButton rbDevice, @NonNull RadioButton rbMine, @NonNull RecyclerView rvHeadset,
      @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.navigationBar = navigationBar;
    this.rbDevice = rbDevice;
    this.rbMine = rbMine;
    this.rvHeadset = rvHeadset;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadsetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadsetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root, not the parent, reaches bind; attaching
    // is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_headset_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadsetListBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so after a break, id identifies the first absent
    // view, checked in the order written.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      RadioGroup navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rb_device;
      RadioButton rbDevice = ViewBindings.findChildViewById(rootView, id);
      if (rbDevice == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rvHeadset;
      RecyclerView rvHeadset = ViewBindings.findChildViewById(rootView, id);
      if (rvHeadset == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // The included top bar is wrapped in its own binding, so this object exposes its children
      // through topBarLayout rather than as a plain View.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityHeadsetListBinding((RelativeLayout) rootView, fragmentContainer,
          navigationBar, rbDevice, rbMine, rvHeadset, binding_topBarLayout);
    }
    // Reached only by a break; the ID's full resource name goes into the message, so a missing
    // rb_mine is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
