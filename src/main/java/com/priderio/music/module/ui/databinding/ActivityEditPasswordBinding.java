/*
 * Binds the views of the edit-password layout to typed fields so callers get them without repeated
 * lookups. Both inflate overloads inflate the layout and pass the resulting root to bind, and bind
 * can also be called directly on a root that is already inflated. bind resolves each child id in a
 * fixed order, stops at the first one that is not found, and reports that id's resource name in a
 * NullPointerException, so a constructed instance holds a view for every field. An instance keeps
 * only these view references and the root.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;

/**
 * activity_edit_password.xml 的 ViewBinding 对象。
 */
public final class ActivityEditPasswordBinding implements ViewBinding {
  /**
   * This is the same object as the public main field, because bind casts the one root view to
   * ConstraintLayout for both.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbConfirmPasswordPreview;

  @NonNull
  public final CheckBox cbNewPasswordPreview;

  @NonNull
  public final CheckBox cbOldPasswordPreview;

  @NonNull
  public final ConstraintLayout clConfirmPassword;

  @NonNull
  public final ConstraintLayout clNewPassword;

  @NonNull
  public final ConstraintLayout clOldPassword;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final EditText tvConfirmPassword;

  @NonNull
  public final EditText tvNewPassword;

  @NonNull
  public final EditText tvOldPassword;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a view.
   */
  private ActivityEditPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbConfirmPasswordPreview, @NonNull CheckBox cbNewPasswordPreview,
      @NonNull CheckBox cbOldPasswordPreview, @NonNull ConstraintLayout clConfirmPassword,
      @NonNull ConstraintLayout clNewPassword, @NonNull ConstraintLayout clOldPassword,
      @NonNull ImageView ivArrow, @NonNull ConstraintLayout main,
      @NonNull TextView tvChangePassword, @NonNull EditText tvConfirmPassword,
      @NonNull EditText tvNewPassword, @NonNull EditText tvOldPassword,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbConfirmPasswordPreview = cbConfirmPasswordPreview;
    this.cbNewPasswordPreview = cbNewPasswordPreview;
    this.cbOldPasswordPreview = cbOldPasswordPreview;
    this.clConfirmPassword = clConfirmPassword;
    this.clNewPassword = clNewPassword;
    this.clOldPassword = clOldPassword;
    this.ivArrow = ivArrow;
    this.main = main;
    this.tvChangePassword = tvChangePassword;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvNewPassword = tvNewPassword;
    this.tvOldPassword = tvOldPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, which is the top of the inflated tree containing every
    // bound child.
    return rootView;
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no layout params from a parent and is not attached;
    // the caller has to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToParent false, so the inflater returns the layout's own
    // root rather than the parent. A non-null parent still supplies the layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_edit_password, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPasswordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching, so after a
    // break it names the view that was missing.
    int id;
    // Every null check breaks out of this labeled block. The method returns from inside the block
    // only when all lookups succeed.
    missingId: {
      id = R.id.cb_confirm_password_preview;
      CheckBox cbConfirmPasswordPreview = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirmPasswordPreview == null) {
        break missingId;
      }

      id = R.id.cb_new_password_preview;
      CheckBox cbNewPasswordPreview = ViewBindings.findChildViewById(rootView, id);
      if (cbNewPasswordPreview == null) {
        break missingId;
      }

      id = R.id.cb_old_password_preview;
      CheckBox cbOldPasswordPreview = ViewBindings.findChildViewById(rootView, id);
      if (cbOldPasswordPreview == null) {
        break missingId;
      }

      id = R.id.cl_confirm_password;
      ConstraintLayout clConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (clConfirmPassword == null) {
        break missingId;
      }

      id = R.id.cl_new_password;
      ConstraintLayout clNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (clNewPassword == null) {
        break missingId;
      }

      id = R.id.cl_old_password;
      ConstraintLayout clOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (clOldPassword == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root itself becomes main without a lookup. If the inflated root is not a
      // ConstraintLayout, this cast throws ClassCastException before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_change_password;
      TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_confirm_password;
      EditText tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_new_password;
      EditText tvNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_old_password;
      EditText tvOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPassword == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityEditPasswordBinding((ConstraintLayout) rootView, cbConfirmPasswordPreview,
          cbNewPasswordPreview, cbOldPasswordPreview, clConfirmPassword, clNewPassword,
          clOldPassword, ivArrow, main, tvChangePassword, tvConfirmPassword, tvNewPassword,
          tvOldPassword, tvTitle);
    }
    // This is reached only through a break. For example, if tv_new_password is absent, id still
    // holds R.id.tv_new_password and the message carries its full resource name, while
    // tv_old_password and tv_title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
