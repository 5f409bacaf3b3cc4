/*
 * Binds the views of the item_ai_chat_a layout: a ConstraintLayout root with a role image, a
 * LinearLayout content area and a text view. inflate creates the view tree and hands the root to
 * bind. bind can also be called directly on an existing root. bind resolves the three children in
 * a fixed order and stores them in final fields. A missing child ends binding with a
 * NullPointerException naming its resource id.
 */
package com.selviro.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.selviro.ai.R;

public final class ItemAiChatABinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivRole;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvSrc;

  private ItemAiChatABinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivRole, @NonNull LinearLayout llContent,
      @NonNull TextView tvSrc) {
    this.rootView = rootView;
    this.ivRole = ivRole;
    this.llContent = llContent;
    this.tvSrc = tvSrc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater derive the root's layout params;
    // the view joins the parent only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_chat_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatABinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it on the view that
    // was not found. For example, if iv_role and ll_content exist but tv_src does not, the error
    // names tv_src.
    missingId: {
      id = R.id.iv_role;
      ShapeableImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_src;
      TextView tvSrc = ViewBindings.findChildViewById(rootView, id);
      if (tvSrc == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; passing any other view type
      // fails with a ClassCastException instead of the missing-id error.
      return new ItemAiChatABinding((ConstraintLayout) rootView, ivRole, llContent, tvSrc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
