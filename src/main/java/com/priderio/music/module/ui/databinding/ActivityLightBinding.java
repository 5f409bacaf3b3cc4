/*
 * Inflates or binds the activity_light layout and keeps its back arrow and list as final fields.
 * bind checks each required child in turn; the first one missing breaks out of the labeled block
 * with id still naming it, and the method then throws a NullPointerException carrying that
 * resource name.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;

/**
 * Binding for activity_light: the back arrow and the list.
 */
@SuppressWarnings("all")
public final class ActivityLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView recLight;

  private ActivityLightBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RecyclerView recLight) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.recLight = recLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller places the view from getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets bind run on the layout's own root; it is added to parent
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.recLight;
      RecyclerView recLight = ViewBindings.findChildViewById(rootView, id);
      if (recLight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityLightBinding((LinearLayout) rootView, ivArrow, recLight);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
