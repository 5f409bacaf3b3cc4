/*
 * Holds typed references to the views of the user info layout, whose root is a ConstraintLayout.
 * The binding covers a toolbar with back button and title, an avatar row with its
 * ShapeableImageView, nickname, password and phone rows, phone and name text views, and delete and
 * log-out controls. inflate builds the tree and passes it to bind; bind resolves each child by id
 * in a fixed order and throws naming the first missing one. One field, main, is not looked up at
 * all but is the root itself, so it and getRoot return the same object.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.priderio.music.module.ui.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Root of the tree, private and returned by getRoot as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Row containers use ShapeLinearLayout from the shape library rather than the platform
   * LinearLayout, so lookups under these ids must find that exact type.
   */
  @NonNull
  public final ShapeLinearLayout deleteUser;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final ShapeLinearLayout llAvatar;

  @NonNull
  public final ShapeLinearLayout llNickname;

  @NonNull
  public final ShapeLinearLayout llPassword;

  @NonNull
  public final ShapeLinearLayout llPhoneEdit;

  @NonNull
  public final TextView loginOut;

  /**
   * Same object as rootView; bind assigns it directly from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Toolbar container found by id beneath the root, separate from main.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * userName and userPhone come from camel-case ids, while most other fields come from snake-case
   * ids such as delete_user, so field names and resource ids do not always match word for word.
   */
  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout deleteUser, @NonNull ImageView ivBack,
      @NonNull ShapeableImageView ivUserAvatar, @NonNull ShapeLinearLayout llAvatar,
      @NonNull ShapeLinearLayout llNickname, @NonNull ShapeLinearLayout llPassword,
      @NonNull ShapeLinearLayout llPhoneEdit, @NonNull TextView loginOut,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout toolbar, @NonNull TextView tvPhone,
      @NonNull TextView tvTitle, @NonNull TextView userName, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.deleteUser = deleteUser;
    this.ivBack = ivBack;
    this.ivUserAvatar = ivUserAvatar;
    this.llAvatar = llAvatar;
    this.llNickname = llNickname;
    this.llPassword = llPassword;
    this.llPhoneEdit = llPhoneEdit;
    this.loginOut = loginOut;
    this.main = main;
    this.toolbar = toolbar;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false gives the root layout parameters for parent without
    // attaching it; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup its id is stored in id, so a break leaves id naming the first view
    // missing in the order delete_user through userPhone; with both ll_password and userPhone
    // absent, the error names ll_password.
    missingId: {
      id = R.id.delete_user;
      ShapeLinearLayout deleteUser = ViewBindings.findChildViewById(rootView, id);
      if (deleteUser == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      // The avatar is typed as ShapeableImageView, so a plain ImageView under this id would fail
      // with ClassCastException instead of the missing-view error.
      ShapeableImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      ShapeLinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      ShapeLinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_password;
      ShapeLinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_phone_edit;
      ShapeLinearLayout llPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneEdit == null) {
        break missingId;
      }

      id = R.id.login_out;
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      // The root is cast here, between the login_out and toolbar lookups: a FrameLayout root
      // holding every view throws ClassCastException at this point without reaching the toolbar
      // search. id is left unchanged because nothing is searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // The root is cast a second time to match the constructor's rootView parameter; by now the
      // cast above has already passed.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, deleteUser, ivBack,
          ivUserAvatar, llAvatar, llNickname, llPassword, llPhoneEdit, loginOut, main, toolbar,
          tvPhone, tvTitle, userName, userPhone);
    }
    // Reached only through a break; the stored id's resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
