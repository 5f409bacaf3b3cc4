/*
 * Inflates the sound ID activity layout, or wraps one that already exists, and exposes its
 * fragment container and logo image as typed fields. The inflate overloads create the view tree
 * and hand it to bind. bind looks up each required child by ID and builds the holder, or throws if
 * a child is absent.
 */
package com.priderio.music.sdk.sound.id.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.sdk.sound.id.R;

public final class ActivitySoundIdSdkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvContainer;

  @NonNull
  public final ImageView ivSoundIdLogo;

  private ActivitySoundIdSdkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvContainer, @NonNull ImageView ivSoundIdLogo) {
    this.rootView = rootView;
    this.fcvContainer = fcvContainer;
    this.ivSoundIdLogo = ivSoundIdLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundIdSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundIdSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and attached later by addView, so bind receives the
    // layout root itself rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_sound_id_sdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundIdSdkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its ID in id before searching, so after a break the exception below can
      // name the exact view that was not found.
      id = R.id.fcvContainer;
      FragmentContainerView fcvContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcvContainer == null) {
        break missingId;
      }

      id = R.id.ivSoundIdLogo;
      ImageView ivSoundIdLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundIdLogo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySoundIdSdkBinding((ConstraintLayout) rootView, fcvContainer,
          ivSoundIdLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
