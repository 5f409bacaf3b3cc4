/*
 * Inflates R.layout.activity_retrieve_password and binds fourteen named views into public final
 * fields under a ConstraintLayout root. Both inflate methods lead into bind. bind looks up
 * thirteen child ids in a fixed order and reuses the root as main. It then builds the binding
 * through the private constructor or throws a NullPointerException naming the first missing id.
 * Once built, the binding only exposes the views it found, with no state beyond them.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.priderio.music.module.ui.R;

public final class ActivityRetrievePasswordBinding implements ViewBinding {
  /**
   * The object getRoot returns; bind stores the same object in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPasswordPreview;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clUserId;

  @NonNull
  public final ConstraintLayout clVcode;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ShapeableImageView ivUserHeader;

  @NonNull
  public final ImageView ivUserIdClear;

  /**
   * Refers to the root layout itself, not a child, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvGetVcode;

  /**
   * Typed as EditText despite the tv prefix, so the views at tv_password, tv_user_id and tv_vcode
   * must be EditText or subclasses, or their assignments in bind throw ClassCastException.
   */
  @NonNull
  public final EditText tvPassword;

  @NonNull
  public final TextView tvRetrievePassword;

  @NonNull
  public final EditText tvUserId;

  @NonNull
  public final EditText tvVcode;

  private ActivityRetrievePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbPasswordPreview, @NonNull ConstraintLayout clPassword,
      @NonNull ConstraintLayout clUserId, @NonNull ConstraintLayout clVcode,
      @NonNull ImageView ivArrow, @NonNull ShapeableImageView ivUserHeader,
      @NonNull ImageView ivUserIdClear, @NonNull ConstraintLayout main,
      @NonNull LinearLayout topView, @NonNull TextView tvGetVcode, @NonNull EditText tvPassword,
      @NonNull TextView tvRetrievePassword, @NonNull EditText tvUserId, @NonNull EditText tvVcode) {
    this.rootView = rootView;
    this.cbPasswordPreview = cbPasswordPreview;
    this.clPassword = clPassword;
    this.clUserId = clUserId;
    this.clVcode = clVcode;
    this.ivArrow = ivArrow;
    this.ivUserHeader = ivUserHeader;
    this.ivUserIdClear = ivUserIdClear;
    this.main = main;
    this.topView = topView;
    this.tvGetVcode = tvGetVcode;
    this.tvPassword = tvPassword;
    this.tvRetrievePassword = tvRetrievePassword;
    this.tvUserId = tvUserId;
    this.tvVcode = tvVcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false produce a root that is in no view hierarchy; the caller attaches it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root rather than the parent, so bind receives the
    // ConstraintLayout; attaching is done explicitly below, and with attachToParent true a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_retrieve_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup is preceded by its id assignment, so a break leaves id pointing at the missing
    // view; with both cl_user_id and tv_vcode absent, cl_user_id is reported since it comes first.
    missingId: {
      id = R.id.cb_password_preview;
      CheckBox cbPasswordPreview = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordPreview == null) {
        break missingId;
      }

      id = R.id.cl_password;
      ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.cl_user_id;
      ConstraintLayout clUserId = ViewBindings.findChildViewById(rootView, id);
      if (clUserId == null) {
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

      id = R.id.ivUserHeader;
      ShapeableImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.iv_user_id_clear;
      ImageView ivUserIdClear = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIdClear == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing; the cast runs before topView is checked,
      // so a root of another type throws ClassCastException before any later id is tested.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_get_vcode;
      TextView tvGetVcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVcode == null) {
        break missingId;
      }

      id = R.id.tv_password;
      EditText tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_retrieve_password;
      TextView tvRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrievePassword == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      EditText tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_vcode;
      EditText tvVcode = ViewBindings.findChildViewById(rootView, id);
      if (tvVcode == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; rootView is passed again as the root,
      // making rootView and main the same object.
      return new ActivityRetrievePasswordBinding((ConstraintLayout) rootView, cbPasswordPreview,
          clPassword, clUserId, clVcode, ivArrow, ivUserHeader, ivUserIdClear, main, topView,
          tvGetVcode, tvPassword, tvRetrievePassword, tvUserId, tvVcode);
    }
    // getResourceName turns the id from the failed step, e.g. tv_retrieve_password when only that
    // view is absent, into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
