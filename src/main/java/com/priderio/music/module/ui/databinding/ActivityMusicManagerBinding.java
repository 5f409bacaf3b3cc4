/*
 * Inflates or binds the activity_music_manager layout and keeps its back button and list as final
 * fields. bind looks the two children up in order; if one is missing, the break leaves id set to
 * that view, and a NullPointerException carrying its resource name is thrown. Only when both are
 * found is the binding built around the LinearLayout root.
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
 * Binding for activity_music_manager: the back arrow and the list.
 */
@SuppressWarnings("all")
public final class ActivityMusicManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvAsleepMusicAdd;

  private ActivityMusicManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvAsleepMusicAdd) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvAsleepMusicAdd = rvAsleepMusicAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the layout's own root; it joins parent afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_music_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back button is checked first, so it is named when both views are absent.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvAsleepMusicAdd;
      RecyclerView rvAsleepMusicAdd = ViewBindings.findChildViewById(rootView, id);
      if (rvAsleepMusicAdd == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityMusicManagerBinding((LinearLayout) rootView, ivBack, rvAsleepMusicAdd);
    }
    // Resolves the missing view's id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
