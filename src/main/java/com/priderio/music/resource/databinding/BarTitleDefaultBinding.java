/*
 * Inflates or binds the bar_title_default layout, looks up four child views by id and exposes them
 * as public final fields beside a FrameLayout root. Both inflate overloads end in bind, which is
 * the one place that checks the layout's shape. A child that is missing makes bind throw a
 * NullPointerException naming the missing view's resource, and a root that is not a FrameLayout
 * fails the cast.
 */
package com.priderio.music.resource.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priderio.music.resource.R;

public final class BarTitleDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTitleNext;

  @NonNull
  public final ImageView ivTitlePrev;

  @NonNull
  public final TextView tvTitleNext;

  @NonNull
  public final TextView tvTitleText;

  private BarTitleDefaultBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTitleNext,
      @NonNull ImageView ivTitlePrev, @NonNull TextView tvTitleNext,
      @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.ivTitleNext = ivTitleNext;
    this.ivTitlePrev = ivTitlePrev;
    this.tvTitleNext = tvTitleNext;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarTitleDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarTitleDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflated unattached and added afterwards; attachToRoot true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.bar_title_default, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarTitleDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, so a break leaves id holding the first missing view;
    // lookups run in field order, and only the first gap is reported.
    missingId: {
      id = R.id.ivTitleNext;
      ImageView ivTitleNext = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleNext == null) {
        break missingId;
      }

      id = R.id.ivTitlePrev;
      ImageView ivTitlePrev = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlePrev == null) {
        break missingId;
      }

      id = R.id.tvTitleNext;
      TextView tvTitleNext = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNext == null) {
        break missingId;
      }

      id = R.id.tvTitleText;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // The root is cast, not searched, so a layout whose root is not a FrameLayout raises
      // ClassCastException here.
      return new BarTitleDefaultBinding((FrameLayout) rootView, ivTitleNext, ivTitlePrev,
          tvTitleNext, tvTitleText);
    }
    // For example, if ivTitleNext is found but ivTitlePrev is not, id still equals
    // R.id.ivTitlePrev and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
