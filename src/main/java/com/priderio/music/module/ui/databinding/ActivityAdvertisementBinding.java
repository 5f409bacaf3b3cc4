/*
 * Binds the activity_advertisement layout, whose root is a FrameLayout rather than a LinearLayout.
 * bind finds the image ivPic, the topBarLayout child and the text tvJump, wraps the bar in a
 * nested BarTopBinding and keeps all of them with the root. inflate creates the tree and delegates
 * to bind, so both paths run the same checks and can fail the same way.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

public final class ActivityAdvertisementBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final TextView tvJump;

  private ActivityAdvertisementBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPic,
      @NonNull BarTopBinding topBarLayout, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.topBarLayout = topBarLayout;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does that only when
    // attachToParent is true, and bind then runs on the same root.
    View root = inflater.inflate(R.layout.activity_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertisementBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a null at any of them jumps past this return
      // to the exception.
      return new ActivityAdvertisementBinding((FrameLayout) rootView, ivPic, binding_topBarLayout,
          tvJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
