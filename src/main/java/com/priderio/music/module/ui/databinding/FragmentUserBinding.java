/*
 * Binds fragment_user, a LinearLayout root holding the following children: a ShapeableImageView
 * header, a TextView userName, a ShapeLinearLayout userLl, a LinearLayout topView, and five
 * ShapeRelativeLayout entries (rlAbout, rlContactUs, rlFaq, rlMusicFestival, rlSplashAd). inflate
 * builds the view tree and delegates to bind. bind checks the nine children in a fixed order and
 * returns a holder only when all of them are present. Any absent child stops the search at once
 * and raises a NullPointerException naming that ID.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.priderio.music.module.ui.R;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivUserHeader;

  /**
   * This is the root view itself, not a separate child, so main and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ShapeRelativeLayout rlAbout;

  @NonNull
  public final ShapeRelativeLayout rlContactUs;

  @NonNull
  public final ShapeRelativeLayout rlFaq;

  @NonNull
  public final ShapeRelativeLayout rlMusicFestival;

  @NonNull
  public final ShapeRelativeLayout rlSplashAd;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final ShapeLinearLayout userLl;

  @NonNull
  public final TextView userName;

  private FragmentUserBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivUserHeader, @NonNull LinearLayout main,
      @NonNull ShapeRelativeLayout rlAbout, @NonNull ShapeRelativeLayout rlContactUs,
      @NonNull ShapeRelativeLayout rlFaq, @NonNull ShapeRelativeLayout rlMusicFestival,
      @NonNull ShapeRelativeLayout rlSplashAd, @NonNull LinearLayout topView,
      @NonNull ShapeLinearLayout userLl, @NonNull TextView userName) {
    this.rootView = rootView;
    this.ivUserHeader = ivUserHeader;
    this.main = main;
    this.rlAbout = rlAbout;
    this.rlContactUs = rlContactUs;
    this.rlFaq = rlFaq;
    this.rlMusicFestival = rlMusicFestival;
    this.rlSplashAd = rlSplashAd;
    this.topView = topView;
    this.userLl = userLl;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only. If attachToParent is true, parent must be
    // non-null, because parent.addView is called on it.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which ID is named when several are absent. For example,
      // if both ivUserHeader and userName are missing, only ivUserHeader is reported, because it
      // is checked first.
      id = R.id.ivUserHeader;
      ShapeableImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      // main is taken from the root rather than looked up, so it can never be the missing view.
      // The cast sits after the first lookup, so a wrong root type shows up only once ivUserHeader
      // has been found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rlAbout;
      ShapeRelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rlContactUs;
      ShapeRelativeLayout rlContactUs = ViewBindings.findChildViewById(rootView, id);
      if (rlContactUs == null) {
        break missingId;
      }

      // This entry uses R.id.rl_faq, the only underscore ID in this method, while its field is
      // named rlFaq.
      id = R.id.rl_faq;
      ShapeRelativeLayout rlFaq = ViewBindings.findChildViewById(rootView, id);
      if (rlFaq == null) {
        break missingId;
      }

      id = R.id.rlMusicFestival;
      ShapeRelativeLayout rlMusicFestival = ViewBindings.findChildViewById(rootView, id);
      if (rlMusicFestival == null) {
        break missingId;
      }

      id = R.id.rlSplashAd;
      ShapeRelativeLayout rlSplashAd = ViewBindings.findChildViewById(rootView, id);
      if (rlSplashAd == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.userLl;
      ShapeLinearLayout userLl = ViewBindings.findChildViewById(rootView, id);
      if (userLl == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The constructor takes eleven arguments, and two of them, the root and main, are the same
      // cast view.
      return new FragmentUserBinding((LinearLayout) rootView, ivUserHeader, main, rlAbout,
          rlContactUs, rlFaq, rlMusicFestival, rlSplashAd, topView, userLl, userName);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
