/*
 * Binds the layout that holds an email field and a verification-code field to typed fields. Either
 * inflate overload inflates the layout and forwards the root to bind. bind looks up each child id
 * in turn and throws NullPointerException naming the first missing id, so an instance exists only
 * once every looked-up child is found.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;

/**
 * activity_edit_phone_or_emil.xml 的 ViewBinding 对象。
 */
public final class ActivityEditPhoneOrEmilBinding implements ViewBinding {
  /**
   * This is the same object as main, since both come from casting the view passed to bind.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clVcode;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvChangeEmail;

  @NonNull
  public final EditText tvEmail;

  @NonNull
  public final TextView tvGetVerification;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText tvVerification;

  private ActivityEditPhoneOrEmilBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmail, @NonNull ConstraintLayout clVcode,
      @NonNull ImageView ivArrow, @NonNull ConstraintLayout main,
      @NonNull TextView tvChangeEmail, @NonNull EditText tvEmail,
      @NonNull TextView tvGetVerification, @NonNull TextView tvTitle,
      @NonNull EditText tvVerification) {
    this.rootView = rootView;
    this.clEmail = clEmail;
    this.clVcode = clVcode;
    this.ivArrow = ivArrow;
    this.main = main;
    this.tvChangeEmail = tvChangeEmail;
    this.tvEmail = tvEmail;
    this.tvGetVerification = tvGetVerification;
    this.tvTitle = tvTitle;
    this.tvVerification = tvVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPhoneOrEmilBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which leaves placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhoneOrEmilBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout's root rather than the
    // parent; a parent, when present, still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_edit_phone_or_emil, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhoneOrEmilBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure message can name whichever id was not found.
    int id;
    missingId: {
      id = R.id.cl_email;
      ConstraintLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.cl_vcode;
      ConstraintLayout clVcode = ViewBindings.findChildViewById(rootView, id);
      if (clVcode == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // main needs no lookup because it is the root. A root of any other type fails this cast with
      // ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_change_email;
      TextView tvChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeEmail == null) {
        break missingId;
      }

      id = R.id.tv_email;
      EditText tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_get_verification;
      TextView tvGetVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerification == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verification;
      EditText tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      return new ActivityEditPhoneOrEmilBinding((ConstraintLayout) rootView, clEmail, clVcode,
          ivArrow, main, tvChangeEmail, tvEmail, tvGetVerification, tvTitle, tvVerification);
    }
    // This is reached only via break. For example, a layout lacking tv_get_verification leaves id
    // at that value, so the message names it, and tv_title and tv_verification are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
