/*
 * Gives the shortcut actions screen typed references to its views: eight ConstraintLayouts, three
 * ImageViews, five SwitchButtons, the top bar as a nested BarTopBinding, and sixteen TextViews.
 * Both inflate overloads build from R.layout.activity_shortcut_actions and route the root to bind.
 * bind resolves each id in a fixed order and stops at the first one that is absent. Only when all
 * thirty-three lookups succeed does it call the private constructor, so each looked-up view in a
 * returned instance is non-null, and because every field is final none is reassigned afterwards. A
 * missing id surfaces as a NullPointerException carrying its resource name.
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

import com.priderio.music.base.view.SwitchButton;
import com.priderio.music.module.ui.R;
import com.priderio.music.resource.databinding.BarTopBinding;

import hj.tools.jetpack.wrap.view.ConstraintLayout;

/**
 * getRoot returns the LinearLayout cast in bind, the same object for the life of the instance.
 */
public final class ActivityShortcutActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ConstraintLayout here comes from hj.tools.jetpack.wrap.view, not androidx, so a view under any
   * of the eight cl ids must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cl7;

  @NonNull
  public final ConstraintLayout cl8;

  @NonNull
  public final ConstraintLayout clAutoplay;

  @NonNull
  public final ConstraintLayout clEntertainmentMode;

  @NonNull
  public final ConstraintLayout clLDAC;

  @NonNull
  public final ConstraintLayout clSmartHearingBalance;

  @NonNull
  public final ConstraintLayout clSoundQualityStyle;

  @NonNull
  public final ConstraintLayout clSpatialAudio;

  /**
   * Typed as ImageView, so any ImageView subclass placed in the layout under these ids also binds.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  /**
   * Five SwitchButton fields, sm4 through sm8, each bound from the id of the same name.
   */
  @NonNull
  public final SwitchButton sm4;

  @NonNull
  public final SwitchButton sm5;

  @NonNull
  public final SwitchButton sm6;

  @NonNull
  public final SwitchButton sm7;

  @NonNull
  public final SwitchButton sm8;

  /**
   * Holds the nested binding of the included top bar rather than the View, so callers reach the
   * bar's children through it.
   */
  @NonNull
  public final BarTopBinding topBarLayout;

  /**
   * Field names drop the underscore of their ids: tv11 comes from R.id.tv1_1 and tv82 from
   * R.id.tv8_2, so searching the layout for one of these fields needs the underscored form.
   */
  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tv42;

  @NonNull
  public final TextView tv51;

  @NonNull
  public final TextView tv52;

  @NonNull
  public final TextView tv61;

  @NonNull
  public final TextView tv62;

  @NonNull
  public final TextView tv71;

  @NonNull
  public final TextView tv72;

  @NonNull
  public final TextView tv81;

  @NonNull
  public final TextView tv82;

  /**
   * Private so that only bind creates instances, after checking each view argument for null.
   */
  private ActivityShortcutActionsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cl7, @NonNull ConstraintLayout cl8,
      @NonNull ConstraintLayout clAutoplay, @NonNull ConstraintLayout clEntertainmentMode,
      @NonNull ConstraintLayout clLDAC, @NonNull ConstraintLayout clSmartHearingBalance,
      @NonNull ConstraintLayout clSoundQualityStyle, @NonNull ConstraintLayout clSpatialAudio,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull SwitchButton sm4, @NonNull SwitchButton sm5, @NonNull SwitchButton sm6,
      @NonNull SwitchButton sm7, @NonNull SwitchButton sm8, @NonNull BarTopBinding topBarLayout,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv21, @NonNull TextView tv22,
      @NonNull TextView tv31, @NonNull TextView tv32, @NonNull TextView tv41,
      @NonNull TextView tv42, @NonNull TextView tv51, @NonNull TextView tv52,
      @NonNull TextView tv61, @NonNull TextView tv62, @NonNull TextView tv71,
      @NonNull TextView tv72, @NonNull TextView tv81, @NonNull TextView tv82) {
    this.rootView = rootView;
    this.cl7 = cl7;
    this.cl8 = cl8;
    this.clAutoplay = clAutoplay;
    this.clEntertainmentMode = clEntertainmentMode;
    this.clLDAC = clLDAC;
    this.clSmartHearingBalance = clSmartHearingBalance;
    this.clSoundQualityStyle = clSoundQualityStyle;
    this.clSpatialAudio = clSpatialAudio;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.sm4 = sm4;
    this.sm5 = sm5;
    this.sm6 = sm6;
    this.sm7 = sm7;
    this.sm8 = sm8;
    this.topBarLayout = topBarLayout;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv41 = tv41;
    this.tv42 = tv42;
    this.tv51 = tv51;
    this.tv52 = tv52;
    this.tv61 = tv61;
    this.tv62 = tv62;
    this.tv71 = tv71;
    this.tv72 = tv72;
    this.tv81 = tv81;
    this.tv82 = tv82;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortcutActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root is neither given container layout params
    // nor added anywhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortcutActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false because with true the inflater returns the parent instead of the
    // layout root, and bind would then search below and cast the wrong view; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_shortcut_actions, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortcutActionsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported below.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: with cl7 and tv8_2 both absent,
      // the message names cl7 and the later lookups never run.
      id = R.id.cl7;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when nothing matches; the generic result is cast to the declared type on
      // assignment.
      ConstraintLayout cl7 = ViewBindings.findChildViewById(rootView, id);
      if (cl7 == null) {
        break missingId;
      }

      id = R.id.cl8;
      ConstraintLayout cl8 = ViewBindings.findChildViewById(rootView, id);
      if (cl8 == null) {
        break missingId;
      }

      id = R.id.clAutoplay;
      ConstraintLayout clAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (clAutoplay == null) {
        break missingId;
      }

      id = R.id.clEntertainmentMode;
      ConstraintLayout clEntertainmentMode = ViewBindings.findChildViewById(rootView, id);
      if (clEntertainmentMode == null) {
        break missingId;
      }

      id = R.id.clLDAC;
      ConstraintLayout clLDAC = ViewBindings.findChildViewById(rootView, id);
      if (clLDAC == null) {
        break missingId;
      }

      id = R.id.clSmartHearingBalance;
      ConstraintLayout clSmartHearingBalance = ViewBindings.findChildViewById(rootView, id);
      if (clSmartHearingBalance == null) {
        break missingId;
      }

      id = R.id.clSoundQualityStyle;
      ConstraintLayout clSoundQualityStyle = ViewBindings.findChildViewById(rootView, id);
      if (clSoundQualityStyle == null) {
        break missingId;
      }

      id = R.id.clSpatialAudio;
      ConstraintLayout clSpatialAudio = ViewBindings.findChildViewById(rootView, id);
      if (clSpatialAudio == null) {
        break missingId;
      }

      // A lookup that finds a view of an unrelated type throws ClassCastException rather than
      // breaking out, so that case never reaches the missing-id message below.
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.sm4;
      // The same cast rule applies to the com.priderio.music.base.view SwitchButton. Any other
      // switch class under this id fails on assignment.
      SwitchButton sm4 = ViewBindings.findChildViewById(rootView, id);
      if (sm4 == null) {
        break missingId;
      }

      id = R.id.sm5;
      SwitchButton sm5 = ViewBindings.findChildViewById(rootView, id);
      if (sm5 == null) {
        break missingId;
      }

      id = R.id.sm6;
      SwitchButton sm6 = ViewBindings.findChildViewById(rootView, id);
      if (sm6 == null) {
        break missingId;
      }

      id = R.id.sm7;
      SwitchButton sm7 = ViewBindings.findChildViewById(rootView, id);
      if (sm7 == null) {
        break missingId;
      }

      id = R.id.sm8;
      SwitchButton sm8 = ViewBindings.findChildViewById(rootView, id);
      if (sm8 == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      // Looked up as a plain View because its concrete type is left to BarTopBinding.bind.
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so BarTopBinding.bind never receives null from here.
      BarTopBinding binding_topBarLayout = BarTopBinding.bind(topBarLayout);

      // The sixteen text lookups follow in index order, tv1_1 through tv8_2, so a gap late in the
      // list is reported only when every earlier id exists.
      id = R.id.tv1_1;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv1_2;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv2_1;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv2_2;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv3_1;
      TextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv3_2;
      TextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv4_1;
      TextView tv41 = ViewBindings.findChildViewById(rootView, id);
      if (tv41 == null) {
        break missingId;
      }

      id = R.id.tv4_2;
      TextView tv42 = ViewBindings.findChildViewById(rootView, id);
      if (tv42 == null) {
        break missingId;
      }

      id = R.id.tv5_1;
      TextView tv51 = ViewBindings.findChildViewById(rootView, id);
      if (tv51 == null) {
        break missingId;
      }

      id = R.id.tv5_2;
      TextView tv52 = ViewBindings.findChildViewById(rootView, id);
      if (tv52 == null) {
        break missingId;
      }

      id = R.id.tv6_1;
      TextView tv61 = ViewBindings.findChildViewById(rootView, id);
      if (tv61 == null) {
        break missingId;
      }

      id = R.id.tv6_2;
      TextView tv62 = ViewBindings.findChildViewById(rootView, id);
      if (tv62 == null) {
        break missingId;
      }

      id = R.id.tv7_1;
      TextView tv71 = ViewBindings.findChildViewById(rootView, id);
      if (tv71 == null) {
        break missingId;
      }

      id = R.id.tv7_2;
      TextView tv72 = ViewBindings.findChildViewById(rootView, id);
      if (tv72 == null) {
        break missingId;
      }

      id = R.id.tv8_1;
      TextView tv81 = ViewBindings.findChildViewById(rootView, id);
      if (tv81 == null) {
        break missingId;
      }

      id = R.id.tv8_2;
      TextView tv82 = ViewBindings.findChildViewById(rootView, id);
      if (tv82 == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeeded; the LinearLayout cast throws
      // ClassCastException if the layout's root is another type.
      return new ActivityShortcutActionsBinding((LinearLayout) rootView, cl7, cl8, clAutoplay,
          clEntertainmentMode, clLDAC, clSmartHearingBalance, clSoundQualityStyle, clSpatialAudio,
          iv1, iv2, iv3, sm4, sm5, sm6, sm7, sm8, binding_topBarLayout, tv11, tv12, tv21, tv22, tv31,
          tv32, tv41, tv42, tv51, tv52, tv61, tv62, tv71, tv72, tv81, tv82);
    }
    // id still holds the value from the check that broke out, and getResourceName turns it into
    // the package:type/entry form so the message names the id and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
