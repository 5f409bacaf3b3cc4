/*
 * Binds fragment_headset_list, a LinearLayout root holding a RecyclerView from the hj.tools
 * wrapper package and an included top bar. bind looks up the list first, then the top-bar
 * container. It passes that container to BarTopBinding.bind, so the included layout gets its own
 * nested binding object. A missing list or container is reported by ID through a
 * NullPointerException. Failures inside the nested bind come from BarTopBinding itself.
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

public final class FragmentHeadsetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHeadset;

  /**
   * Nested binding for the included bar; its views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  private FragmentHeadsetListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHeadset, @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.rvHeadset = rvHeadset;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeadsetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeadsetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_headset_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeadsetListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvHeadset;
      RecyclerView rvHeadset = ViewBindings.findChildViewById(rootView, id);
      if (rvHeadset == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      // Held as a plain View because it serves only as the container handed to the nested bind.
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // Runs only after both lookups succeed. Any exception it raises propagates unchanged and
      // does not go through the missing-ID message below.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      return new FragmentHeadsetListBinding((LinearLayout) rootView, rvHeadset,
          binding_topBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
