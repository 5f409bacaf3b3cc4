/*
 * Binds the activity_custom_settings_binaural layout, a LinearLayout root holding an image, an
 * included top bar, three ConstraintLayout sections and, for each section, a text with a left and
 * a right ShapeRelativeLayout and ShapeTextView pair. inflate creates the tree and passes its root
 * to bind. bind resolves nineteen child views plus the bar in a fixed order, binds the bar's
 * contents through BarTopBinding, and constructs the binding only when all of them exist. The
 * first missing id stops bind with a NullPointerException naming it.
 */
package com.priderio.music.module.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.ConstraintLayout;

public final class ActivityCustomSettingsBinauralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ConstraintLayout comes from hj.tools.jetpack.wrap.view, not androidx, so the three section
   * containers in the layout must use that class for the casts in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout clDoubleClick;

  @NonNull
  public final ConstraintLayout clLongClick;

  @NonNull
  public final ConstraintLayout clTripleClick;

  @NonNull
  public final ImageView ivHeadset;

  /**
   * Six ShapeRelativeLayout containers, one left and one right for each of the three sections;
   * each pairs with the ShapeTextView of the same name below.
   */
  @NonNull
  public final ShapeRelativeLayout rlDoubleClickLeft;

  @NonNull
  public final ShapeRelativeLayout rlDoubleClickRight;

  @NonNull
  public final ShapeRelativeLayout rlLongClickLeft;

  @NonNull
  public final ShapeRelativeLayout rlLongClickRight;

  @NonNull
  public final ShapeRelativeLayout rlTripleClickLeft;

  @NonNull
  public final ShapeRelativeLayout rlTripleClickRight;

  /**
   * Holds the bar's binding rather than its root view, so callers reach the bar's inner views
   * through its fields.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  /**
   * Unlike tvLongClick and tvTripleClick, which are plain TextView, this section text is a
   * ShapeTextView; bind casts each to exactly its declared type, so changing a class in the layout
   * needs the matching change here.
   */
  @NonNull
  public final ShapeTextView tvDoubleClick;

  @NonNull
  public final ShapeTextView tvDoubleClickLeft;

  @NonNull
  public final ShapeTextView tvDoubleClickRight;

  @NonNull
  public final TextView tvLongClick;

  @NonNull
  public final ShapeTextView tvLongClickLeft;

  @NonNull
  public final ShapeTextView tvLongClickRight;

  @NonNull
  public final TextView tvTripleClick;

  @NonNull
  public final ShapeTextView tvTripleClickLeft;

  @NonNull
  public final ShapeTextView tvTripleClickRight;

  /**
   * Private, so only bind creates instances and only after all twenty lookups have succeeded; it
   * stores the references in the same order as its parameters without checking them again.
   */
  private ActivityCustomSettingsBinauralBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDoubleClick, @NonNull ConstraintLayout clLongClick,
      @NonNull ConstraintLayout clTripleClick, @NonNull ImageView ivHeadset,
      @NonNull ShapeRelativeLayout rlDoubleClickLeft,
      @NonNull ShapeRelativeLayout rlDoubleClickRight,
      @NonNull ShapeRelativeLayout rlLongClickLeft, @NonNull ShapeRelativeLayout rlLongClickRight,
      @NonNull ShapeRelativeLayout rlTripleClickLeft,
      @NonNull ShapeRelativeLayout rlTripleClickRight, @NonNull BarTopBinding topBarLayout,
      @NonNull ShapeTextView tvDoubleClick, @NonNull ShapeTextView tvDoubleClickLeft,
      @NonNull ShapeTextView tvDoubleClickRight, @NonNull TextView tvLongClick,
      @NonNull ShapeTextView tvLongClickLeft, @NonNull ShapeTextView tvLongClickRight,
      @NonNull TextView tvTripleClick, @NonNull ShapeTextView tvTripleClickLeft,
      @NonNull ShapeTextView tvTripleClickRight) {
    this.rootView = rootView;
    this.clDoubleClick = clDoubleClick;
    this.clLongClick = clLongClick;
    this.clTripleClick = clTripleClick;
    this.ivHeadset = ivHeadset;
    this.rlDoubleClickLeft = rlDoubleClickLeft;
    this.rlDoubleClickRight = rlDoubleClickRight;
    this.rlLongClickLeft = rlLongClickLeft;
    this.rlLongClickRight = rlLongClickRight;
    this.rlTripleClickLeft = rlTripleClickLeft;
    this.rlTripleClickRight = rlTripleClickRight;
    this.topBarLayout = topBarLayout;
    this.tvDoubleClick = tvDoubleClick;
    this.tvDoubleClickLeft = tvDoubleClickLeft;
    this.tvDoubleClickRight = tvDoubleClickRight;
    this.tvLongClick = tvLongClick;
    this.tvLongClickLeft = tvLongClickLeft;
    this.tvLongClickRight = tvLongClickRight;
    this.tvTripleClick = tvTripleClick;
    this.tvTripleClickLeft = tvTripleClickLeft;
    this.tvTripleClickRight = tvTripleClickRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomSettingsBinauralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSettingsBinauralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, which bind needs; with a non-null
    // parent, that parent only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_custom_settings_binaural, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSettingsBinauralBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id set to the lookup that failed, skipping the constructor
    // and reaching the throw; falling through to the return means every view was found.
    missingId: {
      id = R.id.clDoubleClick;
      // The generic lookup returns null when no view under rootView has the id; a view that has
      // the id but the wrong class instead throws ClassCastException at this assignment.
      ConstraintLayout clDoubleClick = ViewBindings.findChildViewById(rootView, id);
      if (clDoubleClick == null) {
        break missingId;
      }

      id = R.id.clLongClick;
      ConstraintLayout clLongClick = ViewBindings.findChildViewById(rootView, id);
      if (clLongClick == null) {
        break missingId;
      }

      id = R.id.clTripleClick;
      ConstraintLayout clTripleClick = ViewBindings.findChildViewById(rootView, id);
      if (clTripleClick == null) {
        break missingId;
      }

      id = R.id.ivHeadset;
      ImageView ivHeadset = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadset == null) {
        break missingId;
      }

      id = R.id.rlDoubleClickLeft;
      ShapeRelativeLayout rlDoubleClickLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlDoubleClickLeft == null) {
        break missingId;
      }

      id = R.id.rlDoubleClickRight;
      ShapeRelativeLayout rlDoubleClickRight = ViewBindings.findChildViewById(rootView, id);
      if (rlDoubleClickRight == null) {
        break missingId;
      }

      id = R.id.rlLongClickLeft;
      ShapeRelativeLayout rlLongClickLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLongClickLeft == null) {
        break missingId;
      }

      id = R.id.rlLongClickRight;
      ShapeRelativeLayout rlLongClickRight = ViewBindings.findChildViewById(rootView, id);
      if (rlLongClickRight == null) {
        break missingId;
      }

      id = R.id.rlTripleClickLeft;
      ShapeRelativeLayout rlTripleClickLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlTripleClickLeft == null) {
        break missingId;
      }

      id = R.id.rlTripleClickRight;
      ShapeRelativeLayout rlTripleClickRight = ViewBindings.findChildViewById(rootView, id);
      if (rlTripleClickRight == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      // Found as a plain View because only the include's root is needed to hand to
      // BarTopBinding.bind.
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // The bar is bound here, in the middle of the lookups, so when a later id is missing this
      // bar binding is simply discarded along with the views found so far.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tvDoubleClick;
      ShapeTextView tvDoubleClick = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleClick == null) {
        break missingId;
      }

      id = R.id.tvDoubleClickLeft;
      ShapeTextView tvDoubleClickLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleClickLeft == null) {
        break missingId;
      }

      id = R.id.tvDoubleClickRight;
      ShapeTextView tvDoubleClickRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleClickRight == null) {
        break missingId;
      }

      id = R.id.tvLongClick;
      // Declared as TextView, so the layout may use TextView or any subclass of it for this id.
      TextView tvLongClick = ViewBindings.findChildViewById(rootView, id);
      if (tvLongClick == null) {
        break missingId;
      }

      id = R.id.tvLongClickLeft;
      ShapeTextView tvLongClickLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLongClickLeft == null) {
        break missingId;
      }

      id = R.id.tvLongClickRight;
      ShapeTextView tvLongClickRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLongClickRight == null) {
        break missingId;
      }

      id = R.id.tvTripleClick;
      TextView tvTripleClick = ViewBindings.findChildViewById(rootView, id);
      if (tvTripleClick == null) {
        break missingId;
      }

      id = R.id.tvTripleClickLeft;
      ShapeTextView tvTripleClickLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTripleClickLeft == null) {
        break missingId;
      }

      id = R.id.tvTripleClickRight;
      // Last lookup: if this id is missing, all nineteen earlier views and the bar binding have
      // already been found and are dropped.
      ShapeTextView tvTripleClickRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTripleClickRight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityCustomSettingsBinauralBinding((LinearLayout) rootView, clDoubleClick,
          clLongClick, clTripleClick, ivHeadset, rlDoubleClickLeft, rlDoubleClickRight,
          rlLongClickLeft, rlLongClickRight, rlTripleClickLeft, rlTripleClickRight,
          binding_topBarLayout, tvDoubleClick, tvDoubleClickLeft, tvDoubleClickRight, tvLongClick,
          tvLongClickLeft, tvLongClickRight, tvTripleClick, tvTripleClickLeft,
          tvTripleClickRight);
    }
    // getResourceName gives the id's package:type/entry name, so a missing tvTripleClickRight is
    // reported by that entry name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
