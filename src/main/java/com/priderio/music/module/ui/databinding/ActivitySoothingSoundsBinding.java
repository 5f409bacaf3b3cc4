/*
 * Binds the activity_soothing_sounds layout, exposing four ImageViews, a ShapeableImageView and
 * the included top bar of its LinearLayout root. inflate creates the view tree without attaching
 * it, attaches it by hand if asked, and passes the root to bind. bind resolves each child in order
 * and either returns a complete instance or throws naming the first missing id.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.ShapeableImageView;

public final class ActivitySoothingSoundsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSongMenu;

  @NonNull
  public final ImageView ivSongNext;

  @NonNull
  public final ImageView ivSongPrev;

  @NonNull
  public final ImageView ivSongToggle;

  /**
   * Declared as the wrap package's ShapeableImageView; the assignment in bind requires the view
   * with this id to be that type.
   */
  @NonNull
  public final ShapeableImageView sivPic;

  @NonNull
  public final BarTopBinding topBarLayout;

  /**
   * Private, so a half-filled binding cannot be created: bind calls it only after all six lookups
   * succeed.
   */
  private ActivitySoothingSoundsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSongMenu, @NonNull ImageView ivSongNext, @NonNull ImageView ivSongPrev,
      @NonNull ImageView ivSongToggle, @NonNull ShapeableImageView sivPic,
      @NonNull BarTopBinding topBarLayout) {
    this.rootView = rootView;
    this.ivSongMenu = ivSongMenu;
    this.ivSongNext = ivSongNext;
    this.ivSongPrev = ivSongPrev;
    this.ivSongToggle = ivSongToggle;
    this.sivPic = sivPic;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoothingSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoothingSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root comes back rather than the parent; a non-null
    // parent is then used only for layout params.
    View root = inflater.inflate(R.layout.activity_soothing_sounds, parent, false);
    // Only valid with a non-null parent; a null one throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoothingSoundsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    // Each step assigns id first, so the break target still knows which lookup failed. Example: if
    // ivSongPrev is missing, the menu and next lookups succeed, id becomes R.id.ivSongPrev, and
    // that is the name in the exception.
    missingId: {
      id = R.id.ivSongMenu;
      ImageView ivSongMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSongMenu == null) {
        break missingId;
      }

      id = R.id.ivSongNext;
      ImageView ivSongNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSongNext == null) {
        break missingId;
      }

      id = R.id.ivSongPrev;
      ImageView ivSongPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivSongPrev == null) {
        break missingId;
      }

      id = R.id.ivSongToggle;
      ImageView ivSongToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivSongToggle == null) {
        break missingId;
      }

      id = R.id.sivPic;
      ShapeableImageView sivPic = ViewBindings.findChildViewById(rootView, id);
      if (sivPic == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // The nested binding is made last, just before construction; an exception from
      // BarTopBinding.bind passes straight to the caller.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      return new ActivitySoothingSoundsBinding((LinearLayout) rootView, ivSongMenu, ivSongNext,
          ivSongPrev, ivSongToggle, sivPic, binding_topBarLayout);
    }
    // Only reached through a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
