/*
 * Inflates or binds the activity_nick_name layout, holding its name field, back arrow and submit
 * button as final public fields. bind finds the three children by id in a fixed order; the first
 * absent one breaks out of the labeled block with id still set to it, and a NullPointerException
 * reports its resource name. Only when all three are found is the binding built around the
 * ConstraintLayout root.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.module.ui.R;

/**
 * Holds the views of activity_nick_name, looked up once in bind.
 */
public final class ActivityNickNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvSubmit;

  private ActivityNickNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNickName, @NonNull ImageView ivArrow, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.ivArrow = ivArrow;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the view from getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation; adding to parent is done separately and only when asked.
    View root = inflater.inflate(R.layout.activity_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNickNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The name field is checked first, so it is reported when several views are missing.
      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityNickNameBinding((ConstraintLayout) rootView, etNickName, ivArrow,
          tvSubmit);
    }
    // Reached only by a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
