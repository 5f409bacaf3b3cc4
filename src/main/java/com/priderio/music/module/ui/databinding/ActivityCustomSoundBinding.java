/*
 * Gives typed access to the views of the activity_custom_sound layout. The layout holds ten pd
 * text views, ten EqualizerProgressBar views, two range labels, an add icon, a list, a
 * StudyBendLine, a manage label and an included top bar. inflate builds the tree and hands its
 * root to bind. bind looks up all 27 children in a fixed order, binds the top bar through
 * BarTopBinding, and builds the instance only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

import com.priderio.music.module.ui.R;
import com.priderio.music.module.ui.customui.EqualizerProgressBar;
import com.priderio.music.module.ui.customui.StudyBendLine;
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.RecyclerView;

/**
 * Instances are created only through bind, so every public field refers to a view inside the tree
 * returned by getRoot.
 */
public final class ActivityCustomSoundBinding implements ViewBinding {
  /**
   * bind fills this field by casting the root it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView maxRange;

  @NonNull
  public final TextView minRange;

  /**
   * pd0 to pd9 come from the ids R.id.pd_0 to R.id.pd_9; the field names drop the underscore.
   */
  @NonNull
  public final TextView pd0;

  @NonNull
  public final TextView pd1;

  @NonNull
  public final TextView pd2;

  @NonNull
  public final TextView pd3;

  @NonNull
  public final TextView pd4;

  @NonNull
  public final TextView pd5;

  @NonNull
  public final TextView pd6;

  @NonNull
  public final TextView pd7;

  @NonNull
  public final TextView pd8;

  @NonNull
  public final TextView pd9;

  /**
   * There are ten bars numbered 1 to 10. progressbar10 is declared right after progressbar1 here,
   * and the constructor parameters and bind lookups follow the same order.
   */
  @NonNull
  public final EqualizerProgressBar progressbar1;

  @NonNull
  public final EqualizerProgressBar progressbar10;

  @NonNull
  public final EqualizerProgressBar progressbar2;

  @NonNull
  public final EqualizerProgressBar progressbar3;

  @NonNull
  public final EqualizerProgressBar progressbar4;

  @NonNull
  public final EqualizerProgressBar progressbar5;

  @NonNull
  public final EqualizerProgressBar progressbar6;

  @NonNull
  public final EqualizerProgressBar progressbar7;

  @NonNull
  public final EqualizerProgressBar progressbar8;

  @NonNull
  public final EqualizerProgressBar progressbar9;

  /**
   * This RecyclerView type comes from the hj.tools.jetpack.wrap.view package, so the view declared
   * under R.id.rvCustomSound must be of that class.
   */
  @NonNull
  public final RecyclerView rvCustomSound;

  @NonNull
  public final StudyBendLine sbl;

  /**
   * The included top bar is exposed through its own binding rather than as a View.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  @NonNull
  public final TextView tvManage;

  /**
   * The arguments are positional and many share a type. Swapping two TextView or
   * EqualizerProgressBar arguments would still compile but wire the wrong views, so the order must
   * match the call in bind.
   */
  private ActivityCustomSoundBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull TextView maxRange, @NonNull TextView minRange, @NonNull TextView pd0,
      @NonNull TextView pd1, @NonNull TextView pd2, @NonNull TextView pd3, @NonNull TextView pd4,
      @NonNull TextView pd5, @NonNull TextView pd6, @NonNull TextView pd7, @NonNull TextView pd8,
      @NonNull TextView pd9, @NonNull EqualizerProgressBar progressbar1,
      @NonNull EqualizerProgressBar progressbar10, @NonNull EqualizerProgressBar progressbar2,
      @NonNull EqualizerProgressBar progressbar3, @NonNull EqualizerProgressBar progressbar4,
      @NonNull EqualizerProgressBar progressbar5, @NonNull EqualizerProgressBar progressbar6,
      @NonNull EqualizerProgressBar progressbar7, @NonNull EqualizerProgressBar progressbar8,
      @NonNull EqualizerProgressBar progressbar9, @NonNull RecyclerView rvCustomSound,
      @NonNull StudyBendLine sbl, @NonNull BarTopBinding topBarLayout,
      @NonNull TextView tvManage) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.maxRange = maxRange;
    this.minRange = minRange;
    this.pd0 = pd0;
    this.pd1 = pd1;
    this.pd2 = pd2;
    this.pd3 = pd3;
    this.pd4 = pd4;
    this.pd5 = pd5;
    this.pd6 = pd6;
    this.pd7 = pd7;
    this.pd8 = pd8;
    this.pd9 = pd9;
    this.progressbar1 = progressbar1;
    this.progressbar10 = progressbar10;
    this.progressbar2 = progressbar2;
    this.progressbar3 = progressbar3;
    this.progressbar4 = progressbar4;
    this.progressbar5 = progressbar5;
    this.progressbar6 = progressbar6;
    this.progressbar7 = progressbar7;
    this.progressbar8 = progressbar8;
    this.progressbar9 = progressbar9;
    this.rvCustomSound = rvCustomSound;
    this.sbl = sbl;
    this.topBarLayout = topBarLayout;
    this.tvManage = tvManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is inflated without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, not the parent, while still
    // using parent to build layout params. Attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_custom_sound, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // id is set before each lookup, so when the block is left early it holds exactly the id that
    // was not found. The lookups stop at the first miss, so later missing views go unreported.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // The range labels use the snake_case ids R.id.max_range and R.id.min_range, which map to
      // the camelCase fields maxRange and minRange.
      id = R.id.max_range;
      TextView maxRange = ViewBindings.findChildViewById(rootView, id);
      if (maxRange == null) {
        break missingId;
      }

      id = R.id.min_range;
      TextView minRange = ViewBindings.findChildViewById(rootView, id);
      if (minRange == null) {
        break missingId;
      }

      id = R.id.pd_0;
      TextView pd0 = ViewBindings.findChildViewById(rootView, id);
      if (pd0 == null) {
        break missingId;
      }

      id = R.id.pd_1;
      TextView pd1 = ViewBindings.findChildViewById(rootView, id);
      if (pd1 == null) {
        break missingId;
      }

      id = R.id.pd_2;
      TextView pd2 = ViewBindings.findChildViewById(rootView, id);
      if (pd2 == null) {
        break missingId;
      }

      id = R.id.pd_3;
      TextView pd3 = ViewBindings.findChildViewById(rootView, id);
      if (pd3 == null) {
        break missingId;
      }

      id = R.id.pd_4;
      TextView pd4 = ViewBindings.findChildViewById(rootView, id);
      if (pd4 == null) {
        break missingId;
      }

      id = R.id.pd_5;
      TextView pd5 = ViewBindings.findChildViewById(rootView, id);
      if (pd5 == null) {
        break missingId;
      }

      id = R.id.pd_6;
      TextView pd6 = ViewBindings.findChildViewById(rootView, id);
      if (pd6 == null) {
        break missingId;
      }

      id = R.id.pd_7;
      TextView pd7 = ViewBindings.findChildViewById(rootView, id);
      if (pd7 == null) {
        break missingId;
      }

      id = R.id.pd_8;
      TextView pd8 = ViewBindings.findChildViewById(rootView, id);
      if (pd8 == null) {
        break missingId;
      }

      id = R.id.pd_9;
      TextView pd9 = ViewBindings.findChildViewById(rootView, id);
      if (pd9 == null) {
        break missingId;
      }

      // The bars are checked in the order 1, 10, 2 through 9. If both progressbar10 and
      // progressbar2 are missing, the message names progressbar10.
      id = R.id.progressbar1;
      EqualizerProgressBar progressbar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar1 == null) {
        break missingId;
      }

      id = R.id.progressbar10;
      EqualizerProgressBar progressbar10 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar10 == null) {
        break missingId;
      }

      id = R.id.progressbar2;
      EqualizerProgressBar progressbar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar2 == null) {
        break missingId;
      }

      id = R.id.progressbar3;
      EqualizerProgressBar progressbar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar3 == null) {
        break missingId;
      }

      id = R.id.progressbar4;
      EqualizerProgressBar progressbar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar4 == null) {
        break missingId;
      }

      id = R.id.progressbar5;
      EqualizerProgressBar progressbar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar5 == null) {
        break missingId;
      }

      id = R.id.progressbar6;
      EqualizerProgressBar progressbar6 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar6 == null) {
        break missingId;
      }

      id = R.id.progressbar7;
      EqualizerProgressBar progressbar7 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar7 == null) {
        break missingId;
      }

      id = R.id.progressbar8;
      EqualizerProgressBar progressbar8 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar8 == null) {
        break missingId;
      }

      id = R.id.progressbar9;
      EqualizerProgressBar progressbar9 = ViewBindings.findChildViewById(rootView, id);
      if (progressbar9 == null) {
        break missingId;
      }

      id = R.id.rvCustomSound;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. If
      // the layout puts a view of a different class under this id, that cast throws a
      // ClassCastException rather than leading to the missing-view path.
      RecyclerView rvCustomSound = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomSound == null) {
        break missingId;
      }

      id = R.id.sbl;
      // The StudyBendLine is another custom class from this module's customui package, and the
      // layout must declare it under R.id.sbl.
      StudyBendLine sbl = ViewBindings.findChildViewById(rootView, id);
      if (sbl == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // The top bar is bound as soon as its root is found, before tvManage is looked up.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      id = R.id.tvManage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      // The root cast requires the passed view to be a LinearLayout; every child has already been
      // found at this point.
      return new ActivityCustomSoundBinding((LinearLayout) rootView, ivAdd, maxRange, minRange, pd0,
          pd1, pd2, pd3, pd4, pd5, pd6, pd7, pd8, pd9, progressbar1, progressbar10, progressbar2,
          progressbar3, progressbar4, progressbar5, progressbar6, progressbar7, progressbar8,
          progressbar9, rvCustomSound, sbl, binding_topBarLayout, tvManage);
    }
    // The numeric id is turned into its "package:type/entry" name for the error message; an id
    // these resources do not know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
