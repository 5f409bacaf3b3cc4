/*
 * Gives typed access to the views of the activity_custom_settings_monaural layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree from the layout resource and pass its
 * root to bind. bind finds each required child by id, wraps the included top bar in its own
 * BarTopBinding, and only then calls the private constructor, so every public field is set once
 * and is never null. If a child is missing, binding stops with a NullPointerException that names
 * its id.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

/**
 * The constructor is private, so every instance is created by bind, either directly or through one
 * of the inflate overloads.
 */
public final class ActivityCustomSettingsMonauralBinding implements ViewBinding {
  /**
   * getRoot returns this field, and bind casts the passed root to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeadset;

  @NonNull
  public final TextView longClickText;

  @NonNull
  public final ShapeRelativeLayout mcvDoubleClick;

  @NonNull
  public final ShapeRelativeLayout mcvLongClick;

  @NonNull
  public final ShapeRelativeLayout mcvThreeClick;

  @NonNull
  public final RadioButton rbHeadsetLeft;

  @NonNull
  public final RadioGroup rgHeadset;

  /**
   * This field is a RadioButton, not a RadioGroup, because that is the type looked up under
   * R.id.rgHeadsetRight in bind.
   */
  @NonNull
  public final RadioButton rgHeadsetRight;

  /**
   * This holds a nested binding for an included layout, not a plain View; the view found under
   * R.id.topBarLayout is its root.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final TextView tvDoubleClick;

  @NonNull
  public final TextView tvLongClick;

  @NonNull
  public final TextView tvThreeClick;

  private ActivityCustomSettingsMonauralBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHeadset, @NonNull TextView longClickText,
      @NonNull ShapeRelativeLayout mcvDoubleClick, @NonNull ShapeRelativeLayout mcvLongClick,
      @NonNull ShapeRelativeLayout mcvThreeClick, @NonNull RadioButton rbHeadsetLeft,
      @NonNull RadioGroup rgHeadset, @NonNull RadioButton rgHeadsetRight,
      @NonNull BarTopBinding topBarLayout, @NonNull TextView tvDoubleClick,
      @NonNull TextView tvLongClick, @NonNull TextView tvThreeClick) {
    this.rootView = rootView;
    this.ivHeadset = ivHeadset;
    this.longClickText = longClickText;
    this.mcvDoubleClick = mcvDoubleClick;
    this.mcvLongClick = mcvLongClick;
    this.mcvThreeClick = mcvThreeClick;
    this.rbHeadsetLeft = rbHeadsetLeft;
    this.rgHeadset = rgHeadset;
    this.rgHeadsetRight = rgHeadsetRight;
    this.topBarLayout = topBarLayout;
    this.tvDoubleClick = tvDoubleClick;
    this.tvLongClick = tvLongClick;
    this.tvThreeClick = tvThreeClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomSettingsMonauralBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root gets no layout params from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSettingsMonauralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false so the inflater can build layout params
    // from it, while attaching is done separately below. This way the inflater returns the
    // layout's own root rather than the parent, and that root is what bind expects.
    View root = inflater.inflate(R.layout.activity_custom_settings_monaural, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSettingsMonauralBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // The lookups run in a fixed order and id is updated before each one. When several views are
    // absent, only the first one in this order is reported: if both mcvLongClick and tvThreeClick
    // are missing, the message names mcvLongClick.
    missingId: {
      id = R.id.ivHeadset;
      ImageView ivHeadset = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadset == null) {
        break missingId;
      }

      id = R.id.longClickText;
      TextView longClickText = ViewBindings.findChildViewById(rootView, id);
      if (longClickText == null) {
        break missingId;
      }

      id = R.id.mcvDoubleClick;
      ShapeRelativeLayout mcvDoubleClick = ViewBindings.findChildViewById(rootView, id);
      if (mcvDoubleClick == null) {
        break missingId;
      }

      id = R.id.mcvLongClick;
      ShapeRelativeLayout mcvLongClick = ViewBindings.findChildViewById(rootView, id);
      if (mcvLongClick == null) {
        break missingId;
      }

      id = R.id.mcvThreeClick;
      ShapeRelativeLayout mcvThreeClick = ViewBindings.findChildViewById(rootView, id);
      if (mcvThreeClick == null) {
        break missingId;
      }

      id = R.id.rbHeadsetLeft;
      RadioButton rbHeadsetLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbHeadsetLeft == null) {
        break missingId;
      }

      id = R.id.rgHeadset;
      RadioGroup rgHeadset = ViewBindings.findChildViewById(rootView, id);
      if (rgHeadset == null) {
        break missingId;
      }

      id = R.id.rgHeadsetRight;
      RadioButton rgHeadsetRight = ViewBindings.findChildViewById(rootView, id);
      if (rgHeadsetRight == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // The included bar is bound as soon as its root is found, so its binding exists before the
      // remaining lookups run.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tvDoubleClick;
      TextView tvDoubleClick = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleClick == null) {
        break missingId;
      }

      id = R.id.tvLongClick;
      TextView tvLongClick = ViewBindings.findChildViewById(rootView, id);
      if (tvLongClick == null) {
        break missingId;
      }

      id = R.id.tvThreeClick;
      TextView tvThreeClick = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeClick == null) {
        break missingId;
      }

      // The passed root must be a LinearLayout; any other type raises a ClassCastException here
      // even after every child was found.
      return new ActivityCustomSettingsMonauralBinding((LinearLayout) rootView, ivHeadset,
          longClickText, mcvDoubleClick, mcvLongClick, mcvThreeClick, rbHeadsetLeft, rgHeadset,
          rgHeadsetRight, binding_topBarLayout, tvDoubleClick, tvLongClick, tvThreeClick);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" string for the
    // message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
