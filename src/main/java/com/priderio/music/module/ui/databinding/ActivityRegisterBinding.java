/*
 * Inflates R.layout.activity_register and binds sixteen named views into public final fields under
 * a ConstraintLayout root. Both inflate overloads end in bind. bind looks up fifteen child ids one
 * after another and takes the root itself as main. It then either calls the private constructor
 * with every view or throws a NullPointerException naming the first id it could not find. Apart
 * from those views the binding keeps no state, and the fields never change after construction.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.priderio.music.module.ui.R;
import com.priderio.music.module.ui.customui.AgreementCheckBox;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this same object in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPasswordPreview;

  /**
   * Typed as the project's AgreementCheckBox, so the view at cb_user_agree_check must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AgreementCheckBox cbUserAgreeCheck;

  @NonNull
  public final RelativeLayout cbUserAgreeCheckRe;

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
   * Refers to the root layout itself rather than a child, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvGetVcode;

  /**
   * Declared as EditText although its name starts with tv, so the layout must put an EditText or
   * subclass at tv_password; the same holds for tvUserId and tvVcode.
   */
  @NonNull
  public final EditText tvPassword;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final EditText tvUserId;

  @NonNull
  public final EditText tvVcode;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbPasswordPreview, @NonNull AgreementCheckBox cbUserAgreeCheck,
      @NonNull RelativeLayout cbUserAgreeCheckRe, @NonNull ConstraintLayout clPassword,
      @NonNull ConstraintLayout clUserId, @NonNull ConstraintLayout clVcode,
      @NonNull ImageView ivArrow, @NonNull ShapeableImageView ivUserHeader,
      @NonNull ImageView ivUserIdClear, @NonNull ConstraintLayout main,
      @NonNull LinearLayout topView, @NonNull TextView tvGetVcode, @NonNull EditText tvPassword,
      @NonNull TextView tvRegister, @NonNull EditText tvUserId, @NonNull EditText tvVcode) {
    this.rootView = rootView;
    this.cbPasswordPreview = cbPasswordPreview;
    this.cbUserAgreeCheck = cbUserAgreeCheck;
    this.cbUserAgreeCheckRe = cbUserAgreeCheckRe;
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
    this.tvRegister = tvRegister;
    this.tvUserId = tvUserId;
    this.tvVcode = tvVcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a root that is in no view hierarchy; the caller attaches it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent, so bind receives the
    // ConstraintLayout; when attachToParent is true the add happens explicitly below, and parent
    // must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the missing view's id; if
    // both tv_password and tv_vcode are absent, only tv_password is reported because it is checked
    // first.
    missingId: {
      id = R.id.cb_password_preview;
      CheckBox cbPasswordPreview = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordPreview == null) {
        break missingId;
      }

      id = R.id.cb_user_agree_check;
      // The generic lookup returns whatever view has this id; a view of another class fails with
      // ClassCastException on this assignment, not with the missing-view message.
      AgreementCheckBox cbUserAgreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreeCheck == null) {
        break missingId;
      }

      id = R.id.cb_user_agree_check_re;
      RelativeLayout cbUserAgreeCheckRe = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreeCheckRe == null) {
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

      // main needs no lookup or null check because it is the root passed in. This cast runs before
      // topView is looked up, so a non-ConstraintLayout root throws ClassCastException ahead of
      // any later missing-id error.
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

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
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

      // Reached only when all fifteen lookups found views; rootView is passed again as the root,
      // so rootView and main are the same object.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, cbPasswordPreview,
          cbUserAgreeCheck, cbUserAgreeCheckRe, clPassword, clUserId, clVcode, ivArrow, ivUserHeader,
          ivUserIdClear, main, topView, tvGetVcode, tvPassword, tvRegister, tvUserId, tvVcode);
    }
    // id still holds the value set just before the failing lookup, e.g. tv_register when every
    // earlier view exists but that one does not; getResourceName gives its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
