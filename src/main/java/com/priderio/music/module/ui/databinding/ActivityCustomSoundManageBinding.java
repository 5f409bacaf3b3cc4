/*
 * Gives typed access to the activity_custom_sound_manage layout: a LinearLayout root holding one
 * list and an included top bar. inflate builds the tree and calls bind, which finds both children,
 * wraps the bar in a BarTopBinding, and throws a NullPointerException naming the first id it
 * cannot find.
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

/**
 * bind is the only path to the private constructor, so neither field can be null.
 */
public final class ActivityCustomSoundManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCustomSoundManage;

  @NonNull
  public final BarTopBinding topBarLayout;

  private ActivityCustomSoundManageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCustomSoundManage, @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.rvCustomSoundManage = rvCustomSoundManage;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomSoundManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSoundManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs; the
    // parent is used only to build layout params.
    View root = inflater.inflate(R.layout.activity_custom_sound_manage, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSoundManageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // The list is checked before the top bar, so if both are missing the message names
    // rvCustomSoundManage.
    missingId: {
      id = R.id.rvCustomSoundManage;
      RecyclerView rvCustomSoundManage = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomSoundManage == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      // Casting to LinearLayout fails with a ClassCastException if the passed root is another
      // type.
      return new ActivityCustomSoundManageBinding((LinearLayout) rootView, rvCustomSoundManage,
          binding_topBarLayout);
    }
    // getResourceName gives the readable id name for the message and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
